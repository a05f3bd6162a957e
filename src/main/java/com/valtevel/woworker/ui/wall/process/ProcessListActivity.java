/*
 * Hosts the process list fragment under a collapsing toolbar tinted with the app's primary colour.
 * When started with a particular extra, it adds the fragment only after the shared-element enter
 * transition ends or is cancelled. Otherwise it adds the fragment only on a fresh start and relies
 * on the fragment manager to restore it after recreation. Leaving through back or the up button
 * first tints the arrow, clears the scrims and hides the toolbar, then finishes with the reverse
 * transition.
 */
package com.valtevel.woworker.ui.wall.process;

import android.graphics.Color;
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
import com.valtevel.woworker.binding.ActivityProcessListBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

import obfuscation.strings.decoder.StringDecoder;

public class ProcessListActivity extends BaseActivity {

    private ActivityProcessListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView(); the window throws if it
        // is called later.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ActivityProcessListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        setupToolbar();
        if (getIntent().hasExtra(StringDecoder.decode(-400955736778780L))) {
            // The fragment is added only after the shared-element enter transition has finished.
            Transition enterTransition = getWindow().getSharedElementEnterTransition();
            enterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The 1 ms post runs the fragment transaction in a later main-thread message,
                    // outside the transition callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showListFragment();
                        }
                    }, 1);
                    // Removing the listener keeps a later transition on this window from adding a
                    // second fragment.
                    enterTransition.removeListener(this);
                }

                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition still adds the fragment, so the list appears even if
                    // the animation is interrupted.
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        } else if (savedInstanceState == null) {
            // After recreation the fragment manager restores the fragment already added, so adding
            // it again would create a duplicate.
            showListFragment();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        makeToolbarTransparent();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            makeToolbarTransparent();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The app bar background must be a GradientDrawable or the cast throws. It becomes a
            // bottom-left to top-right gradient from the primary colour to the same colour at
            // alpha 150 of 255.
            GradientDrawable gd = (GradientDrawable) binding.appBar.getBackground();
            gd.setOrientation(GradientDrawable.Orientation.BL_TR);
            gd.setColors(new int[]{
                    CommonUtils.colorPrimary,
                    androidx.core.graphics.ColorUtils.setAlphaComponent(CommonUtils.colorPrimary, 150)});
            binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
            binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
            binding.toolbarLayout.setStatusBarScrimColor(CommonUtils.colorPrimary);
            binding.toolbarLayout.setContentScrimColor(CommonUtils.colorPrimary);
            binding.toolbarLayout.setTitle(StringUtils.translate(StringDecoder.decode(-401024456255516L)));
            resetStatusBarColor();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arrow is tinted white again on each resume, since makeToolbarTransparent() tints it
        // with the primary colour.
        restoreToolbar();
    }

    public void restoreToolbar() {
        if (getSupportActionBar() != null) {
            Drawable upArrow;
            upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Runs just before the activity finishes with a transition: it tints the arrow with the
     * primary colour, clears both scrims and hides the toolbar, so the toolbar is not drawn over
     * the return animation.
     */
    private void makeToolbarTransparent() {
        Drawable upArrow;
        upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
        binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);
        binding.toolbar.setVisibility(View.GONE);
    }

    private void showListFragment() {
        ProcessListFragment fragment = ProcessListFragment.newInstance(StringDecoder.decode(-401020161288220L));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(binding.container.getId(), fragment);
        transaction.commit();
    }
}
