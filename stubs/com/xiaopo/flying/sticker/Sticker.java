/*
 * Stand-in for the sticker library (not served by any registry): one sticker, drawn at its
 * centre (x, y) and scale over the sticker view.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {
    float x;
    float y;
    float scale = 1;

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the sticker with its top left corner at 0, 0 and its own size.
     */
    protected abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x - getWidth() * scale / 2, y - getHeight() * scale / 2);
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restore();
    }

    boolean contains(float px, float py) {
        return Math.abs(px - x) <= getWidth() * scale / 2 && Math.abs(py - y) <= getHeight() * scale / 2;
    }
}
