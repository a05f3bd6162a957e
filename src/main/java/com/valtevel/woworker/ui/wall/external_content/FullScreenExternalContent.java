/*
 * Shows the shared WebView from ExternalWebViewHolder full screen and only borrows it while
 * visible. onResume adds the view to the content layout, and onPause removes it from its parent
 * again. If no web view is held, the activity finishes. A close button, placed in a corner chosen
 * by a position extra from 1 to 4, ends the screen. Back presses go back through the web view's
 * history before leaving the activity.
 */
package com.valtevel.woworker.ui.wall.external_content;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ExternalContentBinding;

import java.util.HashMap;

import strings.encoding.decoder.StringDecoder;

public class FullScreenExternalContent extends BaseActivity {

    private ExternalContentBinding binding;
    private int contentPosition;
    /**
     * Maps a position code to two RelativeLayout rules: 1 is top-left, 2 top-right, 3 bottom-right
     * and 4 bottom-left.
     */
    private HashMap<Integer, int[]> positionRules;

    private void initPositionRules() {
        positionRules = new HashMap<>();
        positionRules.put(1, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT});
        positionRules.put(2, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        positionRules.put(3, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        positionRules.put(4, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT});
    }

    /**
     * Any position outside 1 to 4, including the default 0, makes the close button invisible while
     * still keeping its space. Rules are added on top of the button's existing layout params
     * rather than replacing them.
     */
    private void applyPosition(int position) {
        binding.contentLayout.getChildAt(1).bringToFront();
        // get the rules for the current view
        if (position > 0 && position < 5) {
            int[] rules = positionRules.get(position);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.fullscreenLayout.getLayoutParams();
            for (int rule : rules) {
                params.addRule(rule);
            }
            binding.fullscreenLayout.setLayoutParams(params);
            binding.fullscreenLayout.setVisibility(View.VISIBLE);
        } else {
            binding.fullscreenLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True only when a web view is held and it has history to go back to.
     */
    public boolean canGoBack() {
        return ExternalWebViewHolder.getInstance().getWebView() != null && ExternalWebViewHolder.getInstance().getWebView().canGoBack();
    }

    @Override
    public void onBackPressed() {
        if (canGoBack()) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android only accepts window features before
        // content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        binding = ExternalContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // If the extras are missing, the position defaults to 0, which hides the close button, and
        // the orientation defaults to portrait. When the boolean extra is true, the screen follows
        // the sensor in all orientations.
        contentPosition = getIntent().getIntExtra(StringDecoder.decode(-424535107233820L), 0);
        if (getIntent().getBooleanExtra(StringDecoder.decode(-424599531743260L), false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        binding.fullscreenImage.setImageDrawable(getResources().getDrawable(R.drawable.menucell_icon_normalscreen));
        binding.fullscreenLayout.setOnClickListener(v -> FullScreenExternalContent.this.finish());
        initPositionRules();
    }

    /**
     * The web view is detached on every pause, so it has no parent when onResume adds it again.
     * ViewGroup.addView throws if the child already has a parent.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ExternalWebViewHolder.getInstance().getWebView() == null) {
            finish();
        } else {
            ((ViewGroup) ExternalWebViewHolder.getInstance().getWebView().getParent()).removeView(ExternalWebViewHolder.getInstance().getWebView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no web view held there is nothing to show, so the screen closes.
        if (ExternalWebViewHolder.getInstance().getWebView() == null) {
            finish();
        } else {
            binding.contentLayout.addView(ExternalWebViewHolder.getInstance().getWebView());
            applyPosition(contentPosition);
            // bringToFront moves a child to the end of the child list, so the child indices shift
            // after the call made inside applyPosition.
            binding.contentLayout.getChildAt(0).bringToFront();
        }
    }

    public void goBack() {
        if (ExternalWebViewHolder.getInstance().getWebView() != null) {
            ExternalWebViewHolder.getInstance().getWebView().goBack();
        }
    }
}
