/*
 * Shows evaluations to review in a RecyclerView under a collapsing gradient toolbar, with a
 * floating button that toggles a pending-only filter. The presenter is created in onCreate, or, on
 * a fresh start with a particular Intent extra, only after the shared-element enter transition
 * ends or is cancelled. The filter button is wired at that same moment because its click handler
 * calls the presenter. The presenter drives the screen through the view methods. Opening an
 * evaluation starts DetailPeriodActivity for a result that can trigger a refresh, and leaving
 * restores a plain toolbar before finishing after the transition.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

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
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class EvaluationsReviewActivity extends BaseActivity
        implements EvaluationsReviewView {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.filter_button)
    FloatingActionButton filterButton;

    /**
     * This stays null until onCreate runs, or until the enter transition finishes, so the view
     * callbacks that use it must not run before then.
     */
    private EvaluationsReviewPresenterView presenter;
    private LinearLayoutManager layoutManager;
    /**
     * It starts false, so the button first shows a white background with a tinted icon.
     */
    boolean filterActive = false;

    /**
     * The colors for the current state are applied first. Each click then flips filterActive,
     * passes it to the presenter and repaints the button, which is why the presenter must exist
     * before this is called.
     */
    private void setupFilterButton() {
        updateFilterColors();
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterActive = !filterActive;
                presenter.setPendingOnly(filterActive);
                updateFilterColors();
            }
        });
    }

    private void resetToolbar() {
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        // The arrow takes the primary color and the scrims go transparent, and the toolbar and
        // list are hidden before the Activity finishes after its transition.
        upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
        toolbarLayout.setContentScrimColor(Color.TRANSPARENT);
        toolbar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void updateFilterColors() {
        // The two colors swap: when active, a tinted background with a white icon; when inactive,
        // a white background with a tinted icon.
        if (filterActive) {
            filterButton.setBackgroundTintList(ColorStateList.valueOf(
                    getResources().getColor(R.color.other_evaluations_1)
            ));
            filterButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        } else {
            filterButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            filterButton.setColorFilter(getResources().getColor(R.color.other_evaluations_1)
                    , PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void openEvaluation(final int userPeriodId) {
        // The request code 424 must match the check in onActivityResult for the list to refresh on
        // return.
        Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra(f.b.a.a_2.a(-250803680110620L), userPeriodId);
        intent.putExtra(f.b.a.a_2.a(-250868104620060L), false);
        intent.putExtra(f.b.a.a_2.a(-250958298933276L), 210);
        startActivityForResult(
                intent,
                424);
    }

    @Override
    public void showMessage(String title, String message) {
        // The dialog is skipped once the Activity is finishing or destroyed, since a dialog needs
        // a live window.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showDialog(this, title, message);
        }
    }

    @Override
    public void showTitle(String message) {
        // The text is set before the dialog is shown, so the dialog opens with this message
        // already in place.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void setAdapter(EvaluationsReviewAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        // This returns the application context, not the Activity; callers that need the Activity
        // use getActivity.
        return getApplicationContext();
    }

    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Configura los colores y el título del toolbar.
     */
    public void setupToolbar() {
        // colorStart is used for both the gradient and the collapsed scrims, so the bar keeps the
        // same color once it collapses.
        int colorStart = this.getResources().getColor(R.color.other_evaluations_1);
        int colorEnd = this.getResources().getColor(R.color.other_evaluations_2);
        String evaluationTitle = StringUtils.getText(f.b.a.a_2.a(-250722075731996L));

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // getSupportActionBar is non-null here only because onCreate calls setSupportActionBar
        // before setupToolbar.
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The app bar background must be a GradientDrawable for this cast to succeed; its colors
        // then run from bottom-left to top-right.
        GradientDrawable gradientDrawable = (GradientDrawable) appBar.getBackground();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(new int[]{colorStart, colorEnd});

        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setStatusBarScrimColor(colorStart);
        toolbarLayout.setContentScrimColor(colorStart);
        toolbarLayout.setTitle(evaluationTitle);
        resetStatusBarColor();
    }

    /**
     * Actualiza la lista al volver del detalle del período
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list refreshes only for request 424 from openEvaluation combined with result code
        // 141; any other result, including a cancelled one, leaves the list as it is.
        if (requestCode == 424 &&
                resultCode == 141) {
            presenter.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // The same cleanup as the Up button runs here, after the default back handling.
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions have to be requested before setContentView, otherwise requestFeature
        // throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_list_reviews);
        // The @BindView fields are filled here, and the toolbar is used on the next line, so
        // binding must come first.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setupToolbar();
        getActivity();
        // The divider follows the manager's orientation, which is vertical by default.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration =
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);
        Intent intent = getIntent();
        // Only a fresh start that carries the extra defers the presenter; after recreation,
        // savedInstanceState is non-null and the presenter is created at once.
        if (savedInstanceState == null && intent.hasExtra(f.b.a.a_2.a(-250657651222556L))) {
            final Transition sharedTransition =
                    getWindow().getSharedElementEnterTransition();

            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {

                    // Posting to the main looper with a 1 ms delay makes the presenter get created
                    // after this transition callback has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter = new EvaluationsReviewPresenter(
                                    EvaluationsReviewActivity.this,
                                    getIntent());
                             setupFilterButton();
                        }
                    }, 1);

                    // The listener is removed so that a later run of this transition does not
                    // create a second presenter.
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition is treated as finished, so the presenter and filter
                    // button are still set up.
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
            this.presenter = new EvaluationsReviewPresenter(this, intent);
            setupFilterButton();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up resets the toolbar and finishes with the return transition, and it returns true to
        // consume the event.
        if (id == android.R.id.home) {
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
