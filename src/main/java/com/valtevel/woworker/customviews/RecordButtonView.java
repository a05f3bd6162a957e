/*
 * Draws a red circle centred in the view whose radius rises and falls once per second, and redraws
 * itself about every 16 ms for as long as it is drawn.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording indicator: a red dot that pulses while the view is shown (added while recording).
 */
public class RecordButtonView extends View {

    private static final long PERIOD_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long start;

    public RecordButtonView(Context context) {
        this(context, null);
    }

    public RecordButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarting the clock on each attach makes the pulse begin at phase 0.
        start = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float phase = ((System.currentTimeMillis() - start) % PERIOD_MS) / (float) PERIOD_MS;
        // The scale swings between 0.6 and 1.0; e.g. 250 ms in, phase 0.25 gives sin 1 and so the
        // full 1.0, and at 750 ms it is 0.6.
        float pulse = 0.8f + 0.2f * (float) Math.sin(phase * 2 * Math.PI);
        float radius = Math.min(getWidth(), getHeight()) / 2f * pulse;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        postInvalidateDelayed(16);
    }
}
