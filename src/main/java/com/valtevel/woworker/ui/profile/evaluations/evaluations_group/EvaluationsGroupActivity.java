/*
 * Runs the screen that lists evaluation groups, each expandable into its periods, and serves as
 * the view for a presenter it creates itself. onCreate inflates the binding and styles the
 * collapsing toolbar. It then builds the presenter at once, or, on a first launch whose intent
 * carries a certain extra, only after the shared-element enter transition ends. The presenter
 * pushes progress, errors, the adapter and the list or empty state back through the view
 * callbacks. Tapping a period opens the search-period screen with request code 425, and a changed
 * result on return makes the presenter reload.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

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
import android.view.Window;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.binding.ActivityListEvaluationsBinding;
import com.valtevel.woworker.ui.profile.evaluations.search_period.SearchPeriodActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.CommonUtils;

import protection.strings.decoder.StringDecoder;

public class EvaluationsGroupActivity extends BaseActivity implements EvaluationsGroupView {

    /**
     * Set first thing in onCreate; every view callback below reads it.
     */
    private ActivityListEvaluationsBinding binding;
    /**
     * Null until onCreate creates it, or on the deferred path until one millisecond after the
     * enter transition ends.
     */
    private EvaluationsGroupPresenter presenter;

    /**
     * Runs just before supportFinishAfterTransition on both exit paths. It recolors the up arrow,
     * makes both scrims transparent and hides the toolbar and list. Nothing happens when no action
     * bar is set.
     */
    private void resetToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);

            binding.collapsingToolbar.setStatusBarScrimColor(0);
            binding.collapsingToolbar.setContentScrimColor(0);

            binding.toolbar.setVisibility(View.GONE);
            binding.list.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // Showing a dialog needs a live window, so it is skipped once the activity is finishing or
        // already destroyed.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showDialog(this, title, message);
        }
    }

    @Override
    public void showTitle(String title) {
        // The text becomes the message of the progress dialog; finishLoading dismisses that dialog
        // again.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the loader uses for storage and session. Work
        // that needs the activity itself goes through getActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showEmptyState() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(EvaluationsGroupAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    @Override
    public void expandGroups(int amount) {
        // Expands groups 0 to amount - 1. The presenter passes the adapter's group count, so all
        // groups open, and the group click handler below keeps them open.
        for (int i = 0; i < amount; i++) {
            binding.list.expandGroup(i);
        }
    }

    /**
     * Paints the app bar background as a gradient between two color resources, from bottom-left to
     * top-right. It uses the start color as the collapsed scrim so the collapsed bar matches one
     * end of the gradient. The cast needs the app bar background in the layout to be a
     * GradientDrawable.
     */
    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            int colorStart = getResources().getColor(R.color.other_evaluations_1);
            int colorEnd = getResources().getColor(R.color.other_evaluations_2);

            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            GradientDrawable grad = (GradientDrawable) binding.appBar.getBackground();
            grad.setOrientation(GradientDrawable.Orientation.BL_TR);
            grad.setColors(new int[]{colorStart, colorEnd});

            binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
            binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);

            binding.collapsingToolbar.setStatusBarScrimColor(colorStart);
            binding.collapsingToolbar.setContentScrimColor(colorStart);
            // The title text is looked up through StringUtils.translate with a decoded key.
            binding.collapsingToolbar.setTitle(StringUtils.translate(StringDecoder.decode(-257731462359068L)));

            resetStatusBarColor();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 425 is the request code used when a period is tapped; only RESULT_CHANGED from the
        // search-period screen triggers a reload.
        if (requestCode == 425 && resultCode == SearchPeriodActivity.RESULT_CHANGED) {
            presenter.loadData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityListEvaluationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setupToolbar();

        // A recreated activity has no enter transition to wait for, and neither does an intent
        // without this extra, so in those cases the presenter is built at once.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-257667037849628L))) {
            final Transition sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();

            sharedElementEnterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Posting to the main looper lets the transition callback return first. The
                    // presenter constructor then renders cached data and starts a request after
                    // the animation is over.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter = new EvaluationsGroupPresenterImpl(EvaluationsGroupActivity.this, getIntent());
                        }
                    }, 1);
                    // Removing the listener stops a later run of the same transition from building
                    // a second presenter.
                    sharedElementEnterTransition.removeListener(this);

                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition is handled like a finished one, so the presenter is
                    // still created.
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
            presenter = new EvaluationsGroupPresenterImpl(EvaluationsGroupActivity.this, getIntent());
        }

        binding.list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes every group click, so groups cannot be collapsed or
                // expanded by tapping.
                return true;
            }
        });

        binding.list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Children are Period objects taken from the adapter the presenter installed.
                EvaluationsGroupAdapter adapterLocal = (EvaluationsGroupAdapter) parent.getExpandableListAdapter();
                Period period = (Period) adapterLocal.getChild(groupPosition, childPosition);
                Intent intent = new Intent(getContext(), SearchPeriodActivity.class);
                intent.putExtra(StringDecoder.decode(-259178866337820L), period);
                // The header title comes from the presenter's headers list, which is the same list
                // the adapter draws groups from, so the group position matches.
                intent.putExtra(StringDecoder.decode(-259208931108892L), presenter.getHeaderTitle(groupPosition));
                // Passes the presenter's fixed request code, 207, on to the search-period screen.
                intent.putExtra(StringDecoder.decode(-259281945552924L), presenter.getRequestCode());
                startActivityForResult(intent, 425);

                // Returning false leaves the default child click handling in place.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response;
        switch (item.getItemId()) {

            case android.R.id.home:
                // Mirrors the back path without calling super.onBackPressed.
                resetToolbar();
                supportFinishAfterTransition();
                response = true;
                break;

            default:
                response = super.onOptionsItemSelected(item);
                break;
        }
        return response;
    }

}
