/*
 * Draws a filled, anti-aliased circle centred in the area left inside the padding, with a diameter
 * equal to that area's shorter side; setColor changes the paint and asks for a redraw.
 */
package com.prilania.tranmission.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle of one colour, inside the view's padding.
 */
public class CicleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 100 × 60 view with 10 padding on each side leaves an 80 × 40 area, so the
        // centre is (50, 30) and the radius is 20.
        canvas.drawCircle(getPaddingLeft() + width / 2, getPaddingTop() + height / 2, Math.min(width, height) / 2, paint);
    }
}
