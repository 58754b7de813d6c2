/*
 * Stand-in for the EasyPhotos album library (not served by any registry): how the album draws a
 * picture; the app hands in its Glide engine.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String path, ImageView imageView);
}
