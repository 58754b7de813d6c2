/*
 * Clips everything the image view draws to the view's full bounds, with corners rounded by 8 dp,
 * and rebuilds the clip path on each draw so it follows size changes.
 */
package com.prilania.tranmission.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class RadiusImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This converts 8 dp to pixels; at density 2 the radius is 16 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset first because it is reused across draws and would otherwise collect
        // one more rectangle on every draw.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw, because only drawing done after it is
        // clipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
