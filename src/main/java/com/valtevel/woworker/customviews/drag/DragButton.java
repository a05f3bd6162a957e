package com.valtevel.woworker.customviews.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valtevel.woworker.binding.ButtonSwipeViewBinding;

/**
 * Slide-to-confirm button (button_swipe_view): a track showing the title (shimmering while it
 * waits) with a handle (the given drawable) at its start, and the subtitle below. Dragging the
 * handle to the end of the track confirms; letting go earlier sends it back. reset() puts it back
 * after a confirmation.
 */
public class DragButton extends FrameLayout {

    /** Told once the handle reached the end of the track. */
    public interface DragSuccessListener {
        void onDragSuccess();
    }

    private final ButtonSwipeViewBinding binding;
    private DragSuccessListener listener;
    private float downX;
    private boolean done;

    public DragButton(Context context) {
        this(context, (AttributeSet) null);
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ButtonSwipeViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.layoutImage.setOnTouchListener((v, event) -> onHandleTouch(event));
        binding.shimmerViewContainer.startShimmer();
    }

    public DragButton(Context context, String title, String subtitle, int handleDrawable) {
        this(context, (AttributeSet) null);
        binding.textShimmer.setText(title);
        binding.text.setText(title);
        binding.swipeText.setText(subtitle);
        binding.image.setImageResource(handleDrawable);
    }

    public void setOnDragSuccessListener(DragSuccessListener listener) {
        this.listener = listener;
    }

    /** Handle back at the start, ready for another drag. */
    public void reset() {
        done = false;
        binding.layoutImage.setTranslationX(0);
        binding.text.setVisibility(View.GONE);
        binding.shimmerViewContainer.setVisibility(View.VISIBLE);
        binding.shimmerViewContainer.startShimmer();
    }

    private boolean onHandleTouch(MotionEvent event) {
        if (done) {
            return true;
        }
        View handle = binding.layoutImage;
        float max = binding.layoutButton.getWidth() - handle.getWidth();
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
                    // Confirmed: the title stays still in the track.
                    binding.shimmerViewContainer.stopShimmer();
                    binding.shimmerViewContainer.setVisibility(View.GONE);
                    binding.text.setVisibility(View.VISIBLE);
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
