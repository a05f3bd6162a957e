/*
 * Clips the image's drawing to a rounded rectangle the size of the view. The rectangle is rebuilt
 * on every draw, from either one radius for all corners or four separate corner radii.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView drawn clipped to rounded corners. */
public class RoundedImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float radius;
    /** Per-corner radii (top-left, top-right, bottom-right, bottom-left, x and y each); null for one radius. */
    private float[] radii;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 8 dp converted to pixels.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    /**
     * Takes pixels, not dp, and drops any per-corner radii so the single radius applies again.
     */
    public void setCornerRadius(float radius) {
        this.radius = radius;
        this.radii = null;
        invalidate();
    }

    /**
     * A radius for each corner, in dp.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float density = getResources().getDisplayMetrics().density;
        // The arguments arrive as top-left, top-right, bottom-left, bottom-right, but Path takes
        // the corners in clockwise order, so bottom-right is placed before bottom-left.
        radii = new float[]{topLeft * density, topLeft * density, topRight * density, topRight * density,
                bottomRight * density, bottomRight * density, bottomLeft * density, bottomLeft * density};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        if (radii != null) {
            clip.addRoundRect(rect, radii, Path.Direction.CW);
        } else {
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // save and restore keep the clip from applying to anything drawn after the image.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
