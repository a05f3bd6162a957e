/*
 * Shows an expandable list of evaluation headers with their periods. The list is filled by an
 * EvaluationsListPresenterImpl built from the launch intent, which calls back through the view
 * methods here. Tapping a period opens SearchPeriodActivity for a result, and a result code of 142
 * makes the presenter reload. After the presenter calls enableRefresh, every return to the screen
 * after its first display reloads the evaluations. openPeriod starts DetailPeriodActivity and
 * closes this list unless the request came from a notification.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.binding.ActivityListEvaluationsBinding;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.profile.evaluations.search_period.SearchPeriodActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The evaluations of one kind, grouped by evaluation (from the profile, a period's link or push
 * 14). A period opens the search of its evaluations; a push with an evaluation id opens that
 * period at once.
 */
public class EvaluationsListActivity extends BaseActivity implements EvaluationsListView {

    /** My own evaluations; the others (207 evaluator, ...) use the other evaluations' colours. */
    private static final int TYPE_OWN = 206;
    /**
     * Request code of the period search; result 142 is acted on only when it comes with this code.
     */
    private static final int REQUEST_SEARCH = 425;
    private static final int RESULT_SEARCH_CHANGED = 142;

    private ActivityListEvaluationsBinding binding;
    private EvaluationsListPresenter presenter;
    /**
     * False until the presenter calls enableRefresh; it gates the reload in onResume.
     */
    private boolean refreshEnabled;
    /**
     * Set by the first onResume, so only later resumes can reload.
     */
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListEvaluationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);

        presenter = new EvaluationsListPresenterImpl(this, getIntent());

        // Group taps keep the periods shown.
        binding.list.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        binding.list.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // The child is cast to Period and the group to EvaluationHeader, so the adapter given
            // to setAdapter must hold these types.
            EvaluationsListAdapter adapter = (EvaluationsListAdapter) parent.getExpandableListAdapter();
            Period period = (Period) adapter.getChild(groupPosition, childPosition);
            EvaluationHeader header = (EvaluationHeader) adapter.getGroup(groupPosition);
            openSearch(period, header.getTitle());
            return true;
        });
        presenter.refresh();
    }

    /**
     * The search of the period's evaluations, under the keys SearchPeriodActivity reads.
     */
    private void openSearch(Period period, String title) {
        Intent intent = new Intent(this, SearchPeriodActivity.class);
        intent.putExtra(SearchPeriodActivity.keyPeriod(), period);
        intent.putExtra(SearchPeriodActivity.keyTitle(), title);
        // The search receives the same evaluation type the presenter holds for this list.
        intent.putExtra(SearchPeriodActivity.keyType(), presenter.getEvaluationType());
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to a list that can be refreshed loads it again.
        if (shown && refreshEnabled) {
            // The first onResume follows onCreate, whose refresh already loads the list, so only
            // later resumes reload it.
            presenter.loadEvaluations();
        }
        shown = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_SEARCH_CHANGED) {
            presenter.loadEvaluations();
        }
    }

    @Override
    public void setTabTitle(int evaluationType, String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        // Type 206 takes the own-evaluations colour pair; every other type takes the
        // other-evaluations pair.
        int colorStart = getResources().getColor(evaluationType == TYPE_OWN ? R.color.my_evaluations_1 : R.color.other_evaluations_1);
        int colorEnd = getResources().getColor(evaluationType == TYPE_OWN ? R.color.my_evaluations_2 : R.color.other_evaluations_2);
        if (actionBar != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The gradient is used only when the app bar background is a GradientDrawable; any other
        // background gets the flat start colour.
        if (binding.appBar.getBackground() instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) binding.appBar.getBackground();
            gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradient.setColors(new int[]{colorStart, colorEnd});
        } else {
            binding.appBar.setBackgroundColor(colorStart);
        }
        binding.collapsingToolbar.setContentScrimColor(colorStart);
        binding.collapsingToolbar.setStatusBarScrimColor(colorStart);
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        // A null or empty subtitle gives an empty title.
        binding.collapsingToolbar.setTitle(TextUtils.isEmpty(subtitle) ? "" : subtitle);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void expandGroups(int groupCount) {
        // Expands groups 0 to groupCount - 1; with 3, groups 0, 1 and 2 open.
        for (int i = 0; i < groupCount; i++) {
            binding.list.expandGroup(i);
        }
    }

    @Override
    public void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.GONE);
    }

    /**
     * Opens the period's detail, under the keys DetailPeriodActivity reads.
     */
    @Override
    public void openPeriod(int evaluationId, int evaluationType, boolean fromNotification) {
        Intent intent = new Intent(this, DetailPeriodActivity.class);
        intent.putExtra(f.b.a.a_2.a(-262026429655068L), evaluationId);
        intent.putExtra(f.b.a.a_2.a(-262279832725532L), evaluationType);
        startActivity(intent);
        if (!fromNotification) {
            // The list was only a way to the period.
            finish();
        }
    }

    @Override
    public void enableRefresh() {
        refreshEnabled = true;
    }

    @Override
    public void setAdapter(EvaluationsListAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    @Override
    public void showTitle(String message) {
        // The message appears in the progress dialog, which finishLoading dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showMessage(String title, String message) {
        // No dialog is shown on an activity that is finishing or already destroyed.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; getActivity gives the activity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
