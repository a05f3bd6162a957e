/*
 * Reacts to the card entrance animation started by CardBounceRunnable, reading the activity and
 * the indicator flag from that runnable. At start it makes the cards visible, and the indicator
 * only when the flag is set. At end it fades the indicator and the code area to full opacity over
 * 400 ms.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.animation.Animator;
import android.view.View;

class CardBounceAnimatorListener implements Animator.AnimatorListener {
    final CardBounceRunnable runnable;

    CardBounceAnimatorListener(CardBounceRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        runnable.activity.binding.cards.setVisibility(View.VISIBLE);
        if (runnable.visible) {
            runnable.activity.binding.indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        runnable.activity.binding.indicator.animate()
                .alpha(1f)
                .setDuration(400);

        runnable.activity.binding.imageCodeContainer.animate()
                .alpha(1f)
                .setDuration(400);
    }

    @Override
    public void onAnimationCancel(Animator animator) { }
    @Override
    public void onAnimationRepeat(Animator animator) { }
}
