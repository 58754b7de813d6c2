/*
 * Stand-in for the sticker library (not served by any registry): a frame that holds the photo view
 * and draws stickers over it. A touch picks the top sticker under it and drags it; the current
 * sticker's handles run their events. setLocked stops touches, setConstrained keeps the stickers'
 * centres inside the frame. save(file) writes what it shows, without handles, as PNG.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stickers here only move and scale, each kept as a centre and a scale factor rather than the
 * library's transformation matrix, so nothing is rotated or flipped.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker current;
    private BitmapStickerIcon activeIcon;
    private boolean locked;
    private boolean constrained;
    private boolean saving;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    /**
     * Puts the sticker in the middle, at most half the frame wide, shifted down and right for each
     * sticker already there so that none hides another; it becomes the current sticker.
     */
    public StickerView addSticker(Sticker sticker) {
        float fit = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        sticker.scale = Math.min(1, fit);
        float shift = stickers.size() * sticker.getWidth() * sticker.scale / 3;
        sticker.x = getWidth() / 2f + shift;
        sticker.y = getHeight() / 2f + shift;
        keepInside(sticker);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        return this;
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    /**
     * Only the scale changes here, while the library's zoom handle also rotates the sticker as it
     * is dragged.
     */
    void zoomCurrentSticker(float x, float y) {
        if (current != null) {
            double corner = Math.hypot(current.getWidth(), current.getHeight()) / 2;
            current.scale = (float) Math.max(0.1, Math.hypot(x - current.x, y - current.y) / corner);
            invalidate();
        }
    }

    private void keepInside(Sticker sticker) {
        if (constrained) {
            sticker.x = Math.max(0, Math.min(getWidth(), sticker.x));
            sticker.y = Math.max(0, Math.min(getHeight(), sticker.y));
        }
    }

    private void placeIcon(BitmapStickerIcon icon) {
        icon.x = current.x + (icon.gravity % 2 == 0 ? -1 : 1) * current.getWidth() * current.scale / 2;
        icon.y = current.y + (icon.gravity < 2 ? -1 : 1) * current.getHeight() * current.scale / 2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && !locked && !saving) {
            for (BitmapStickerIcon icon : icons) {
                placeIcon(icon);
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While unlocked, every touch is taken from the children, so the photo view gets none; the
        // library intercepts only a down that lands on a sticker or a handle.
        return !locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        // Only single-finger down, move and up are handled, unlike the library, which also zooms
        // and rotates with a two-finger pinch.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeIcon = null;
                for (BitmapStickerIcon icon : icons) {
                    if (current != null) {
                        placeIcon(icon);
                        activeIcon = icon.contains(event.getX(), event.getY()) ? icon : activeIcon;
                    }
                }
                if (activeIcon == null) {
                    current = null;
                    for (Sticker sticker : stickers) {
                        if (sticker.contains(event.getX(), event.getY())) {
                            current = sticker;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null && activeIcon.iconEvent != null) {
                    activeIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    current.x += event.getX() - lastX;
                    current.y += event.getY() - lastY;
                    keepInside(current);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null && activeIcon.iconEvent != null) {
                    activeIcon.iconEvent.onActionUp(this, event);
                }
                activeIcon = null;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    public void save(File file) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        saving = true;
        draw(new Canvas(bitmap));
        saving = false;
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + file, e);
        }
    }
}
