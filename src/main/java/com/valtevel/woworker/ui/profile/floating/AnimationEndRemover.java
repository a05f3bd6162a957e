/*
 * Animation listener that removes the ImagePlacer's image from that placer's container once the
 * animation reports its end. Start and repeat events do nothing.
 */
package com.valtevel.woworker.ui.profile.floating;

import android.view.animation.Animation;

class AnimationEndRemover implements Animation.AnimationListener{

    final ImagePlacer placer;

    AnimationEndRemover(ImagePlacer placer) {
        this.placer = placer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        placer.container.removeView(placer.image);
    }

    @Override public void onAnimationStart(Animation animation) {}
    @Override public void onAnimationRepeat(Animation animation) {}
}
