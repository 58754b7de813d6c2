/*
 * Stand-in for the sticker library (not served by any registry): what a handle on the current
 * sticker does while it is dragged and when it is let go.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
