/*
 * Paints two stroked arcs on one rectangle: a full circle in the external paint, then a sweep from
 * the top in the progress paint. The constructor sets stroke style and width once. Each setter
 * changes only a colour or the progress, then calls invalidate so onDraw repaints with the new
 * state.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: an outer ring in the external colour and, over it, an arc from the top whose
 * sweep is the progress (0-100) in the progress colour.
 */
public class CircularProgressBar extends View {

    private static final int MAX = 100;

    private final Paint externalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp in pixels, e.g. 18 px at density 3. Both paints share it, so the
        // progress arc lies exactly over the ring.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        externalPaint.setStyle(Paint.Style.STROKE);
        externalPaint.setStrokeWidth(stroke);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        reset();
    }

    /** Back to an empty ring in the default colours. */
    public void reset() {
        progress = 0;
        externalPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.GRAY);
        invalidate();
    }

    public void setExternalColor(int color) {
        externalPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** Progress in percent, kept within 0-100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so half of it is inset on each side; without this the
        // outer half of the ring would be clipped at the edges.
        float inset = externalPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, externalPaint);
        // -90 degrees is the top. Progress 25 sweeps 360f * 25 / 100 = 90 degrees, ending at the
        // right side; the float factor keeps the division from truncating.
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, progressPaint);
    }
}
