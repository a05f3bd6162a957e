package com.valtevel.woworker.customviews.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Slide-to-confirm button: a track showing a title and a subtitle, and a handle (the given
 * drawable) at its start. Dragging the handle to the end of the track confirms; letting go
 * earlier sends it back. reset() puts it back after a confirmation.
 */
public class DragButton extends FrameLayout {

    /** Told once the handle reached the end of the track. */
    public interface DragSuccessListener {
        void onDragSuccess();
    }

    private final ImageView handle;
    private DragSuccessListener listener;
    private float downX;
    private boolean done;

    public DragButton(Context context) {
        this(context, (AttributeSet) null);
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        handle = new ImageView(context);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(handle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        handle.setOnTouchListener((v, event) -> onHandleTouch(event));
    }

    public DragButton(Context context, String title, String subtitle, int handleDrawable) {
        this(context, (AttributeSet) null);
        LinearLayout texts = (LinearLayout) getChildAt(0);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        texts.addView(titleView);
        TextView subtitleView = new TextView(context);
        subtitleView.setText(subtitle);
        subtitleView.setGravity(Gravity.CENTER);
        texts.addView(subtitleView);
        handle.setImageResource(handleDrawable);
    }

    public void setOnDragSuccessListener(DragSuccessListener listener) {
        this.listener = listener;
    }

    /** Handle back at the start, ready for another drag. */
    public void reset() {
        done = false;
        handle.setTranslationX(0);
    }

    private boolean onHandleTouch(MotionEvent event) {
        if (done) {
            return true;
        }
        float max = getWidth() - handle.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX() - handle.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                handle.setTranslationX(Math.max(0, Math.min(max, event.getRawX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (max > 0 && handle.getTranslationX() >= max * 0.9f) {
                    handle.setTranslationX(max);
                    done = true;
                    if (listener != null) {
                        listener.onDragSuccess();
                    }
                } else {
                    handle.animate().translationX(0).start();
                }
                return true;
            default:
                return false;
        }
    }
}
