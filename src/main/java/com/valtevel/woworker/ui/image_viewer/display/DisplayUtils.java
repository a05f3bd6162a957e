/*
 * Static helpers that turn density-independent pixels into pixels and read the default display's
 * size. Each helper returns 0 when given a null context.
 */
package com.valtevel.woworker.ui.image_viewer.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import strings.decoder.runtime.StringDecoder;

public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        if (context != null) {
            WindowManager wm = (WindowManager)context.getSystemService(StringDecoder.decode(-351877145487388L));
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28 px.
            return (int) (dp * metrics.density + 0.5F);
        }
        return 0;
    }

    /**
     * Casts the context to Activity, so a non-null context that is not an Activity throws
     * ClassCastException; screenWidth follows the same rule.
     */
    public static int screenHeight(Context context) {
        if (context != null) {
            Point size = new Point();
            ((Activity)context).getWindowManager().getDefaultDisplay().getSize(size);
            return size.y;
        }
        return 0;
    }

    public static int screenWidth(Context context) {
        if (context != null) {
            Point size = new Point();
            ((Activity)context).getWindowManager().getDefaultDisplay().getSize(size);
            return size.x;
        }
        return 0;
    }

    /**
     * The name the profile card, awards and incidence screens use for screenWidth.
     */
    public static int getScreenWidth(Context context) {
        // Only delegates, so it follows the same null and Activity rules as screenWidth.
        return screenWidth(context);
    }

}
