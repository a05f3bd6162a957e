/*
 * Screen that shows a user's awards, either as a list or as a grid of award-type tiles, and acts
 * as the passive view for an AwardsPresenter. onCreate builds the layout and toolbar, then creates
 * the presenter. That happens right away, or, when there is no saved state and the intent carries
 * a particular extra, only after the shared-element enter transition ends or is cancelled. The
 * presenter then fills the screen through setAdapter, showTypeTabs, addTypeTab, showCoinHeader and
 * the other view methods, and onResume asks it to refresh interactivity. Tapping a type opens
 * another instance of this activity with a user id and type in its intent.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.binding.ActivityListAwardsBinding;
import com.valtevel.woworker.customviews.dashboard.menu.MenuItemView;
import com.valtevel.woworker.model.ui.menu.MenuEntry;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.encoded.runtime.StringDecoder;

public class AwardsActivity extends BaseActivity implements AwardsView {

    /**
     * Null until onCreate creates it, and still null while a deferred enter transition runs, so
     * setupBackButton and onResume check it before use.
     */
    private AwardsSourceCallback presenter;

    private ActivityListAwardsBinding binding;

    /**
     * Grid column count and usable width, set by showTypeTabs and read by addTypeTab to size each
     * tile, so showTypeTabs has to run before tiles are added.
     */
    private int columnCount;
    private int itemWidth;

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; code that needs the activity
        // itself, such as the layout manager and dialogs, uses getActivity or this.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ActivityListAwardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showToolbarTitle(StringResources.getString(StringDecoder.decode(-282650862610460L)));

        // Presenter creation is deferred only on first creation and only when this extra is
        // present, so loading starts after the shared-element animation instead of during it.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-282715287119900L))) {

            final Transition shared = getWindow().getSharedElementEnterTransition();

            shared.addListener(new Transition.TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting to the main looper with a 1 ms delay runs the setup after this
                    // transition callback has returned rather than inside it.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        presenter = new AwardsPresenter(AwardsActivity.this, getIntent());
                        // onResume may already have run while presenter was still null, so the
                        // first refresh is triggered here.
                        presenter.updateInteractive();
                    }, 1);
                    // Removing the listener keeps it from firing again for later transitions on
                    // the same window.
                    shared.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition still creates the presenter, so cancelling does not
                    // leave the screen without data.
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
            // Only the constructor runs here; the refresh comes from onResume, which follows
            // onCreate.
            presenter = new AwardsPresenter(this, getIntent());
        }

        binding.catalogButton.setColorButton(getResources().getColor(R.color.profile_awards_1));
        binding.catalogButton.setOnButtonClickListener(view -> startActivity(new Intent(AwardsActivity.this, TabsCatalogActivity.class)));
    }

    @Override
    public void setAdapter(AwardsAdapter adapter) {
        // Each call builds a new vertical RecyclerView and replaces whatever containerList held,
        // including a type grid, so the list and the grid are not shown together.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView rvAwards = new RecyclerView(this);
        rvAwards.setLayoutManager(layoutManager);
        binding.containerList.removeAllViews();
        binding.containerList.addView(rvAwards);
        rvAwards.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adjusts the views for the all-types mode before the return transition finishes the
        // activity.
        setupBackButton();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow takes the same exit path as back: adjust the views, then finish
        // with the return transition.
        if (id == android.R.id.home) {
            setupBackButton();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * In the all-types mode only, this tints the up arrow with the primary text color, makes both
     * collapsing-toolbar scrims transparent, and hides the toolbar and catalog button. The view
     * changes are applied only when an action bar exists.
     */
    private void setupBackButton() {
        if (presenter != null && presenter.isAllTypes()) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            }
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(upArrow);
                binding.toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
                binding.toolbarLayout.setContentScrimColor(Color.TRANSPARENT);
                binding.toolbar.setVisibility(View.GONE);
                binding.catalogButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Still null while a deferred enter transition is running; the transition callback does
        // the first refresh in that case.
        if (presenter != null) {
            presenter.updateInteractive();
        }
    }

    @Override
    public void finishLoading() {
        // Closes the progress dialog opened by showTitle.
        dismissProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    /**
     * Shows the progress indicator with this message. The bar title is set by showToolbarTitle.
     */
    @Override
    public void showTitle(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showToolbarTitle(String message) {

        // Uses a white up arrow, a bottom-left to top-right gradient of the two award colors,
        // white titles and the first award color as scrim. The cast requires the app bar
        // background to be a GradientDrawable, otherwise it throws ClassCastException.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
        if (upArrow != null) {
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            GradientDrawable background = (GradientDrawable) binding.appBar.getBackground();
            background.setOrientation(GradientDrawable.Orientation.BL_TR);
            background.setColors(new int[]{getResources().getColor(R.color.profile_awards_1), getResources().getColor(R.color.profile_awards_2)});

            // Rebuilds the options menu after the home-as-up settings change.
            supportInvalidateOptionsMenu();
        }

        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
        binding.toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.profile_awards_1));
        binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.profile_awards_1));
        binding.toolbarLayout.setTitle(message);
    }

    @Override
    public void showMessage(String title, String message) {
        // Showing a dialog on a finishing or destroyed activity fails, so the message is dropped
        // in that case.
        if (!(isFinishing() || isDestroyed())) {
            DialogUtils.showMessageDialog(AwardsActivity.this, title, message);
        }
    }

    @Override
    public void showContent() {
        // Collapses the app bar without animation and turns off nested scrolling, so scrolling the
        // content no longer expands or collapses the toolbar.
        binding.appBar.setExpanded(false, false);
        ViewCompat.setNestedScrollingEnabled(binding.nestedScroll, false);
    }

    @Override
    public void showTypeTabs() {
        // The grid is built only once: if a view with the grid id already exists, nothing happens.
        // For example, if dpToPx(12) gives 36 and dpToPx(350) gives 1050, a 1080 px wide screen
        // yields itemWidth 1044, which is not above 1050, so the grid gets 2 columns.
        GridLayout gridLayout = binding.getRoot().findViewById(R.id.grid_view);
        if (getContext() != null && gridLayout == null) {
            binding.containerList.removeAllViews();
            int width = DisplayUtils.screenWidth(this);
            int container_margin = DimenUtils.dpToPx(12);
            itemWidth = width - container_margin;
            columnCount = calculateColumns(itemWidth);
            GridLayout grid = new GridLayout(this);
            grid.setColumnCount(columnCount);
            grid.setRowCount(2);
            // The fixed id lets clearTypeTabs, addTypeTab and later showTypeTabs calls find this
            // grid.
            grid.setId(R.id.grid_view);
            binding.containerList.addView(grid);
        }
    }

    /**
     * Returns 3 when the width is above 350 dp converted to pixels, otherwise 2, and also 2 when
     * no context is available.
     */
    private int calculateColumns(int width) {
        if (getContext() != null) {
            int padding = DimenUtils.dpToPx(350);
            if (width > padding) {
                return 3;
            }
        }
        return 2;
    }

    @Override
    public void clearTypeTabs() {
        GridLayout gridLayout = binding.getRoot().findViewById(R.id.grid_view);
        // Empties the grid but keeps it in place, so showTypeTabs will not rebuild it and new
        // tiles keep the same column settings.
        gridLayout.removeAllViews();
    }

    @Override
    public void setInteractive(boolean interactive) {
        if (interactive) {
            binding.catalogButton.setVisibility(View.VISIBLE);
        } else {
            binding.catalogButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoinHeader(boolean isVisible, String message, Coin coin) {
        // When visible, the empty-state icon and message are shown and the button gets a fixed
        // label. When hidden, the button label is a template filled with the coin's plural name,
        // so coin must be non-null in that branch.
        if (isVisible) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyIcon.setVisibility(View.VISIBLE);
            binding.textViewEmpty.setText(message);
            binding.catalogButton.setText(StringResources.getString(StringDecoder.decode(-282779711629340L)));
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.emptyIcon.setVisibility(View.GONE);
            binding.catalogButton.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-282831251236892L)), coin.getCoinNamePlural()));
        }
    }

    @Override
    public void openAward(Award item, Coin coin, boolean interactive) {
        // The dialog is tinted with the first award color, and the interactive flag is passed
        // through to it.
        int color = getResources().getColor(R.color.profile_awards_1);
        DialogUtils.showAwardDialog(AwardsActivity.this, item, coin, color, interactive);
    }

    @Override
    public void addTypeTab(MenuEntry item, int pos) {
        GridLayout gridLayout = binding.getRoot().findViewById(R.id.grid_view);

        // Reuses a view in the grid whose id equals pos, otherwise creates a new tile; either way
        // the tile is bound and added to the grid.
        MenuItemView view = gridLayout.findViewById(pos);

        if (view == null) {
            view = new MenuItemView(getContext());
        }

        view.bind(item);
        // Each tile is one column wide, itemWidth / columnCount; for example 1044 / 2 = 522 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        gridLayout.addView(view);
    }

    @Override
    public void openTypeAwards(String userId, int type) {
        // Opens a new instance of this activity for one type; onCreate hands this intent to the
        // new presenter.
        Intent intent = new Intent(AwardsActivity.this, AwardsActivity.class);
        intent.putExtra(StringDecoder.decode(-282895675746332L), userId);
        intent.putExtra(StringDecoder.decode(-282942920386588L), type);
        startActivity(intent);
    }
}
