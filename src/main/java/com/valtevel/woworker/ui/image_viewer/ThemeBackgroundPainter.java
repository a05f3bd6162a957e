/*
 * Picks one color from an androidx Palette and paints it, mostly transparent, behind a view group.
 * applyBackground asks resolveColor for a color. resolveColor walks the palette's six swatch
 * colors in an order set by the status style. The view is only changed when a color was found.
 */
package com.valtevel.woworker.ui.image_viewer;

import android.view.ViewGroup;

import androidx.palette.graphics.Palette;

public class ThemeBackgroundPainter {

    /**
     * Final and set to LIGHT, so resolveColor always takes the LIGHT branch: vibrant, light muted,
     * dark vibrant, muted, dominant, then dark muted.
     */
    private final BackgroundStyle status = BackgroundStyle.LIGHT;

    private int resolveColor(Palette ta) {
        // Cada estilo prueba primero su color y después el resto en orden fijo; -1 si ninguno está disponible
        int light = ta.getVibrantColor(0);
        int dark = ta.getLightMutedColor(0);
        int invertible_light = ta.getDarkVibrantColor(0);
        int light_low = ta.getMutedColor(0);
        int dark_high = ta.getDominantColor(0);
        int very_dark = ta.getDarkMutedColor(0);
        switch (status) {
            case LIGHT:
                if (light != 0) return light;
                if (dark != 0) return dark;
                if (invertible_light != 0) return invertible_light;
                if (light_low != 0) return light_low;
                if (dark_high != 0) return dark_high;
                if (very_dark != 0) return very_dark;
                return -1;
            case DARK:
                if (dark != 0) return dark;
                if (light != 0) return light;
                if (invertible_light != 0) return invertible_light;
                if (light_low != 0) return light_low;
                if (dark_high != 0) return dark_high;
                if (very_dark != 0) return very_dark;
                return -1;
            case INVERTIBLE_LIGHT:
                if (invertible_light != 0) return invertible_light;
                if (light != 0) return light;
                if (dark != 0) return dark;
                if (light_low != 0) return light_low;
                if (dark_high != 0) return dark_high;
                if (very_dark != 0) return very_dark;
                return -1;
            case LIGHT_LOW:
                if (light_low != 0) return light_low;
                if (dark_high != 0) return dark_high;
                if (very_dark != 0) return very_dark;
                if (light != 0) return light;
                if (dark != 0) return dark;
                if (invertible_light != 0) return invertible_light;
                return -1;
            case DARK_HIGH:
                if (dark_high != 0) return dark_high;
                if (light_low != 0) return light_low;
                if (very_dark != 0) return very_dark;
                if (light != 0) return light;
                if (dark != 0) return dark;
                if (invertible_light != 0) return invertible_light;
                return -1;
            case VERY_DARK:
                if (very_dark != 0) return very_dark;
                if (light_low != 0) return light_low;
                if (dark_high != 0) return dark_high;
                if (light != 0) return light;
                if (dark != 0) return dark;
                if (invertible_light != 0) return invertible_light;
                return -1;
        }
        // Reached only if status matches none of the cases above; as in every branch, -1 here
        // means no color.
        return -1;
    }

    /**
     * Does nothing when resolveColor returns -1, so root keeps its current background.
     */
    public void applyBackground(Palette ta, ViewGroup root) {

        int final_bg = resolveColor(ta);
        if (final_bg != -1) {
            root.setBackgroundColor(final_bg);
            if (root.getBackground() != null) {
                // setBackgroundColor gives root a color drawable. An alpha of 35 out of 255 leaves
                // it about 14% opaque (35 / 255 ≈ 0.137), so the palette color only tints the
                // view.
                root.getBackground().setAlpha(35);
            }
        }
    }

}
