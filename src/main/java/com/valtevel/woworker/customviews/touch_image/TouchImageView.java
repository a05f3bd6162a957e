/*
 * Zooms and pans the image by editing one Matrix. The ScaleGestureDetector turns pinches into
 * scaling about the focus point, and onTouchEvent turns one-finger moves into translations once
 * zoomed. Both paths go through applyMatrix, which switches the view to MATRIX scale type the
 * first time and falls back to the plain fitted image whenever the total scale returns to 1. scale
 * keeps the total zoom apart from the matrix so it can be clamped.
 */
package com.valtevel.woworker.customviews.touch_image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView that zooms with a pinch (1x to 4x) and pans with one finger while zoomed. */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is clamped through the total scale and then recomputed. For example,
                // at scale 3.5 a factor of 1.5 would give 5.25, which is clamped to 4, so the
                // applied factor becomes 4/3.5, about 1.14.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return scale;
    }

    /** Back to the unzoomed image. */
    public void resetZoom() {
        scale = 1f;
        matrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch and at 1x, so an unzoomed image never shifts.
                if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the last position is taken from a finger still down (index
                // 1 if index 0 lifted, otherwise 0), so the next move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the rest of each gesture after ACTION_DOWN.
        return true;
    }

    private void applyMatrix() {
        if (scale <= MIN_SCALE) {
            resetZoom();
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // Start from the fitted image so zooming continues from what is on screen.
            Matrix fitted = new Matrix(getImageMatrix());
            fitted.postConcat(matrix);
            matrix.set(fitted);
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(matrix);
    }
}
