/*
 * Places a floating image once it has been laid out, then starts its rise through
 * FloatingImages.animateTranslation. The image is centred horizontally with random start and end
 * drift. It rises by its starting offset plus its own height, so it finishes just above the
 * container.
 */
package com.valtevel.woworker.ui.profile.floating;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.valtevel.woworker.utils.DimenUtils;

import java.security.SecureRandom;

final class ImagePlacer implements ViewTreeObserver.OnGlobalLayoutListener{

    final ImageView image;
    final int containerWidth;
    final int yOffset;
    final ViewGroup container;

    ImagePlacer(ImageView image, int containerWidth, int yOffset, ViewGroup container) {
        this.image = image;
        this.containerWidth = containerWidth;
        this.yOffset = yOffset;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so the listener removes itself first and
        // positions the image only once.
        image.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        SecureRandom random = new SecureRandom();

        // Definir aleatoriamente el punto inicial y final
        int startX = random.nextInt(300) - 150;
        // nextInt(300) - 150 gives values from -150 to 149, which animateTranslation converts with
        // dpToPx.
        int endX = random.nextInt(300) - 150;

        // Definir la pocisión inicial de la imagen
        int initialX = (containerWidth / 2) - (image.getWidth() / 2);
        image.setX(initialX);
        image.setY(yOffset + DimenUtils.dpToPx(15));
        // Moving by the negative of the start Y plus the height leaves the image's top at -height,
        // fully above the container.
        int endY = -(yOffset + DimenUtils.dpToPx(15) + image.getHeight());

        // Animar imagen
        FloatingImages.animateTranslation(image, startX, endX, 0, endY, new AnimationEndRemover(this));
    }
}
