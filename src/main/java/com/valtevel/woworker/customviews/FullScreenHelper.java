/*
 * Switches an activity between immersive full screen and normal display, hiding or showing a
 * caller-supplied set of views along with the system bars. hideUi and showUi each replace the
 * decor view's system UI flags outright rather than adding to them. They then set every given view
 * GONE or VISIBLE and invalidate it.
 */
package com.valtevel.woworker.customviews;

import android.app.Activity;
import android.view.View;

public class FullScreenHelper {

    private Activity activity;
    private View[] views;

    /**
     * The varargs array is kept as passed; with no views, only the system bars change.
     */
    public FullScreenHelper(Activity activity, View ...views){
        this.activity = activity;
        this.views = views;
    }

    private void applyImmersiveFlags(View decorView){
        // Sticky immersive lets a swipe reveal the bars briefly without clearing these flags, and
        // the LAYOUT_ flags lay content out as if the bars were absent, so it does not jump when
        // they hide.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(flags);
    }

    private void applyStableFlags(View decorView){
        // Replacing all earlier flags with LAYOUT_STABLE alone brings the status and navigation
        // bars back.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void hideUi(){
        applyImmersiveFlags(activity.getWindow().getDecorView());
        for (View view: views){
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    public void showUi(){
        applyStableFlags(activity.getWindow().getDecorView());
        for(View view: views){
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }

}
