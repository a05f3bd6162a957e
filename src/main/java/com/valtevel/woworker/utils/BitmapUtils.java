package com.valtevel.woworker.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurred window backgrounds made from a stored picture. */
public class BitmapUtils {

    /** Width, in px, the picture is scaled down to before blurring. */
    private static final int BLUR_WIDTH = 200;
    private static final int BLUR_RADIUS = 8;

    /**
     * A blurred copy of the bitmap at the size of the original: it is scaled down, box-blurred
     * three times (close to a gaussian blur) and scaled back up. The source is left as it is.
     */
    public static Bitmap blur(Context context, Bitmap source) {
        int width = Math.min(BLUR_WIDTH, source.getWidth());
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, width, height, BLUR_RADIUS, true);
            pixels = boxBlur(pixels, width, height, BLUR_RADIUS, false);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }

    /** The background of a screen shown over the stored picture: the picture blurred. */
    public static Bitmap prepareBackground(Context context, Bitmap source) {
        return blur(context, source);
    }

    /** One pass of a running-average blur along rows (horizontal) or columns. */
    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[horizontal ? line * width + k : k * width + line];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        return out;
    }
}
