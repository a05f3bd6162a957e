package com.valtevel.woworker.utils.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Small attention animations. */
public class AttentionAnimations {

    private static final long PULSE_MILLIS = 600;

    /**
     * The view grows by a third and back while a round halo of the colour fades out behind it.
     * The view's own background is put back at the end.
     */
    public static void pulse(final View view, int color) {
        final Drawable background = view.getBackground();
        final GradientDrawable halo = new GradientDrawable();
        halo.setShape(GradientDrawable.OVAL);
        halo.setColor(color);
        view.setBackground(halo);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PULSE_MILLIS);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            float scale = 1f + (1f / 3f) * (float) Math.sin(Math.PI * fraction);
            view.setScaleX(scale);
            view.setScaleY(scale);
            halo.setAlpha(Math.round(255 * (1f - fraction)));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setBackground(background);
            }
        });
        animator.start();
    }
}
