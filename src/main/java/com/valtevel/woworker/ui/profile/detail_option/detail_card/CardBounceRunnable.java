/*
 * Plays the card entrance bounce. It animates the property of the cards view named by the decoded
 * string through the container height, 0, 10 and back to 0 over 400 ms, and hands the visible flag
 * to its listener. The container height is read when run executes, so layout must be done by then.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.animation.ObjectAnimator;

import strings.decoder.runtime.StringDecoder;

class CardBounceRunnable implements Runnable {
    final ProfileCardActivity activity;
    final boolean visible;

    CardBounceRunnable(ProfileCardActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(activity.binding.cards,
                StringDecoder.decode(-273141805017116L),
                activity.binding.cardContainer.getHeight(), 0f, 10f, 0f);
        translationAnimator.setDuration(400);
        translationAnimator.addListener(new CardBounceAnimatorListener(this));
        translationAnimator.start();
    }
}
