/*
 * Adds up to twenty images to a container and animates each one rising from below its start point
 * to just above the container's top. Each image is positioned only after its first layout pass,
 * through an ImagePlacer attached as a global layout listener. The placer then calls
 * animateTranslation with random horizontal drift, passing an AnimationEndRemover as the listener.
 * The static staggerIndex is shared by every call, including calls from separate addFloatingImages
 * runs, and it spaces the animation start times.
 */
package com.valtevel.woworker.ui.profile.floating;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.valtevel.woworker.utils.DimenUtils;

import security.strings.decoder.StringDecoder;

public class FloatingImages {

    static {
        StringDecoder.decode(-282595028035612L);
    }

    /**
     * Drawable resources cycled in order by addFloatingImages, wrapping back to the first entry
     * when the array is exhausted.
     */
    private static int[] drawableIds = {};

    /**
     * Position in a 19-step stagger cycle, kept across calls, so consecutive images start 150 ms
     * apart.
     */
    private static int staggerIndex = 0;

    /**
     * Anima la traslación de la imagen
     */
    static void animateTranslation(View fallingImage, int startX, int endX, int startY, int endY, Animation.AnimationListener animationEndListener) {
        // Horizontal deltas pass through DimenUtils.dpToPx, while the vertical deltas are used
        // exactly as the caller computed them.
        TranslateAnimation translateAnimation = new TranslateAnimation(DimenUtils.dpToPx(startX), DimenUtils.dpToPx(endX), startY, endY);
        translateAnimation.setDuration(3000);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setFillAfter(true);
        // Offset grows by 150 ms per call: the first call gets 0, the second 150, and the
        // nineteenth 2700.
        translateAnimation.setStartOffset(staggerIndex * 150);
        staggerIndex++;

        // After the nineteenth call the index wraps to zero, so in a batch of twenty the last
        // image starts with no delay, like the first.
        if (staggerIndex == 19) {
            staggerIndex = 0;
        }

        translateAnimation.setAnimationListener(animationEndListener);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        fallingImage.startAnimation(translateAnimation);
    }

    /**
     * Agrega las imágenes que animaran por la parte superior
     */
    public static void addFloatingImages(ViewGroup container, int containerSize, int yOffset) {
        Context context = container.getContext();

        // Agregar 20 imágenes, recorriendo los drawables disponibles; sin drawables no se agrega ninguna
        int i = 0;
        // With three drawables, the twenty images use them in the order 0,1,2,0,1,2 and so on,
        // because i wraps back to zero.
        for (int ix = 0; ix < 20 && drawableIds.length > 0; ix++) {
            if (i >= drawableIds.length) {
                i = 0;
            }
            ImageView image = createImageView(context, drawableIds[i++]);
            // Placement has to wait for layout, because ImagePlacer needs the image's measured
            // width and height.
            image.getViewTreeObserver().addOnGlobalLayoutListener(new ImagePlacer(image, containerSize, yOffset, container));

            // Agregar Imagen a Contenedor
            container.addView(image, container.getChildCount());
        }
    }

    /**
     * Crea la ImageView con la que se trabajara
     */
    private static ImageView createImageView(Context context, int resId) {
        ImageView imageView = new ImageView(context);
        // WRAP_CONTENT makes the view's measured size come from the drawable, which ImagePlacer
        // later reads.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(context.getResources().getDrawable(resId));
        return imageView;
    }
}
