package com.valtevel.woworker.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/** Colours read from the current theme. */
public final class ThemeColors {

    private ThemeColors() {
    }

    /** The theme's colorControlNormal (icon tint), dark grey when the theme has none. */
    public static int getTintColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        try {
            return a.getColor(0, Color.DKGRAY);
        } finally {
            a.recycle();
        }
    }
}
