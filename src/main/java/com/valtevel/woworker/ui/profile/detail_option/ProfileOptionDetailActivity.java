/*
 * Shows the detail screen for one profile option inside a collapsing app bar with a list and a
 * floating action button. onCreate inflates the layout, then builds ProfileOptionDetailPresenter
 * from the launch intent. That constructor themes the header through setHeaderColors and builds
 * the type-keyed ProfileOptionPresenters, and the DetailOptionPresenter for the intent's type is
 * taken from it. The chosen presenter drives the screen through the ProfileOptionDetailView
 * methods here (dialogs, progress, FAB, app bar) and handles FAB taps. initPresenter starts its
 * work either at once or after the shared-element enter transition ends. Leaving by back or the
 * home arrow runs resetToolbar before the exit transition.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityProfileOptionDetailBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.decoder.runtime.StringDecoder;

public class ProfileOptionDetailActivity extends BaseActivity implements ProfileOptionDetailView {

    private ActivityProfileOptionDetailBinding binding;
    private ProfileOptionDetailState detailPresenter;
    /**
     * Read only by resetToolbar; presenters may turn it off through setShowHomeButton.
     */
    private boolean showHomeButton = true;
    private ProfileOptionPresenters presenterMap;
    /**
     * Taken from presenterMap for the intent's type; it stays null if that type has no entry in
     * the map.
     */
    private DetailOptionPresenter presenter;

    /**
     * Runs before the exit transition: it tints the back arrow with the primary color, makes both
     * scrims transparent, and hides the toolbar and the FAB. Does nothing when showHomeButton is
     * false.
     */
    private void resetToolbar(){

        //region Back button
        if (showHomeButton) {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
            setFabVisible(false);
        }
        //endregion

    }

    @Override
    public void setShowHomeButton(boolean show) {
        this.showHomeButton = show;
    }

    @Override
    public void reauthenticate(String message) {
        super.reauthenticate(message);
    }

    @Override
    public void openStore() {
        super.openStore();
    }

    @Override
    public void showMessage(String title, String message) {
        // A dialog cannot be attached to a window that is finishing or destroyed, so the message
        // is dropped in that case.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    @Override
    public void showTitle(String title) {
        // The title becomes the progress dialog's message.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Callers get the application context, not this activity; code that needs the activity
        // uses getActivity.
        return getApplicationContext();
    }

    @Override
    public void collapseAppBar() {
        binding.appBar.setExpanded(false);
        // Turning off nested scrolling stops list scrolls from expanding the app bar again.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then the same toolbar reset and finish-after-transition
        // path as the home arrow.
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityProfileOptionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        //region Initializing Presenters
        Intent intent = getIntent();
        // The binding and action bar must exist before this, because the presenter's constructor
        // calls setHeaderColors and getRecyclerView on this view.
        detailPresenter = new ProfileOptionDetailPresenter(this, intent);

        presenterMap = detailPresenter.getPresenters();
        presenter = presenterMap.getPresenter(detailPresenter.getType());
        // Hidden until a presenter calls setFabVisible(true).
        binding.fab.hide();
        binding.fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.addActionButton();
                }
        });
        //endregion


        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-279103219623964L))) {
            final Transition enterTransition = getWindow().getSharedElementEnterTransition();

            enterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The 1 ms post moves initPresenter to a later main-loop pass, after the
                    // transition's end callbacks have returned.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.initPresenter();
                        }
                    }, 1);

                    // Removed so the listener fires only once per launch.
                    enterTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition still starts the presenter, by taking the same path
                    // as a finished one.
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
            presenter.initPresenter();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow gets the same reset and transition-aware finish as back, and the
            // event is consumed.
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setToolbarColor(@ColorInt int color) {
        // Only the FAB background tint changes.
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void setFabVisible(boolean visible) {
        if (visible) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    @Override
    public void setHeaderColors(String titleStringRes, int[] colors) {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The app bar background must be a GradientDrawable, or this cast throws; its colors run
        // from bottom-left to top-right.
        GradientDrawable gradient = (GradientDrawable) binding.appBar.getBackground();
        gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradient.setColors(colors);

        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        // colors[0] colors both scrims, so the array needs at least one element.
        binding.collapsingToolbar.setStatusBarScrimColor(colors[0]);
        binding.collapsingToolbar.setContentScrimColor(colors[0]);
        binding.collapsingToolbar.setTitle(titleStringRes);
        resetStatusBarColor();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
