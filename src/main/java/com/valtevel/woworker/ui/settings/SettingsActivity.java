/*
 * Hosts the settings screen: it sets up a collapsing toolbar tinted with the app's primary color
 * and adds SettingsFragment into settings_container. When started with a particular intent extra,
 * the fragment is added only after the shared-element enter transition ends or is cancelled;
 * otherwise it is added at once. Leaving through back or the home button first hides the toolbar
 * and clears its scrims, then finishes after the exit transition.
 */
package com.valtevel.woworker.ui.settings;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.SettingsBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

public class SettingsActivity extends BaseActivity {

    private SettingsBinding binding;

    @Override
    public void onBackPressed() {
        // The super call runs before the toolbar changes and supportFinishAfterTransition.
        super.onBackPressed();
        makeToolbarTransparent();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // setupToolbar reads the support action bar, so it has to run after setSupportActionBar.
        setupToolbar();

        if (getIntent().hasExtra(f.b.a.a_2.a(-223165565560860L))) {
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting with a 1 ms delay adds the fragment on a later pass of the main
                    // looper instead of inside the transition callback.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        SettingsFragment settingsFragment = SettingsFragment.newInstance();
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.settings_container, settingsFragment)
                                .commit();
                    }, 1);
                    // Removing the listener makes sure the fragment is added only once for this
                    // transition.
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition takes the same path as a finished one, so the
                    // fragment is still added.
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        } else {
            SettingsFragment settingsFragment = SettingsFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.settings_container, settingsFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button takes the same exit path as onBackPressed but without calling super.
        if(id == android.R.id.home) {
            makeToolbarTransparent();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches the back icon to the primary color, makes both scrims transparent and hides the
     * toolbar before the exit transition runs.
     */
    private void makeToolbarTransparent() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
        drawable.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        binding.toolbarLayout.setStatusBarScrimColor(android.graphics.Color.TRANSPARENT);
        binding.toolbarLayout.setContentScrimColor(android.graphics.Color.TRANSPARENT);
        binding.toolbar.setVisibility(View.GONE);

    }

    public void updateTitle() {
        // The title comes from StringUtils.translate on a fixed key, so calling this again picks
        // up a changed language.
        binding.toolbarLayout.setTitle(StringUtils.translate(f.b.a.a_2.a(-223268644775964L)));
    }

    public void setupToolbar() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
        drawable.setColorFilter(android.graphics.Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cast assumes the app bar background is a GradientDrawable; any other drawable type
        // throws ClassCastException.
        GradientDrawable gradient = (GradientDrawable) binding.appBar.getBackground();
        gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
        // The gradient runs from bottom-left to top-right, from the opaque primary color to the
        // same color at alpha 150 out of 255.
        gradient.setColors(new int[]{CommonUtils.colorPrimary, androidx.core.graphics.ColorUtils.setAlphaComponent(CommonUtils.colorPrimary, 150)});

        binding.toolbarLayout.setCollapsedTitleTextColor(android.graphics.Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(android.graphics.Color.WHITE);
        binding.toolbarLayout.setStatusBarScrimColor(CommonUtils.colorPrimary);
        binding.toolbarLayout.setContentScrimColor(CommonUtils.colorPrimary);
        binding.toolbarLayout.setTitle(StringUtils.translate(f.b.a.a_2.a(-223229990070300L)));
        // resetStatusBarColor is inherited from BaseActivity.
        resetStatusBarColor();

    }
}
