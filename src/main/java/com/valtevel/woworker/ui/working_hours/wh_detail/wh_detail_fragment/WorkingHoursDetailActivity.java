/*
 * Screen that shows the intervals of one working-hours item, opened from
 * WorkingHoursDetailFragment.openIntervalDetail and built from the launching Intent rather than
 * from fragment arguments. In onCreate it creates a WorkingHoursDetailPresenterImpl and serves as
 * that presenter's view and working-hours listener. The presenter then drives the screen through
 * the view callbacks. Swipe-to-refresh and scrolling to the bottom send requests back to the
 * presenter. Pressing back returns the presenter's current item to the caller as the activity
 * result.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.binding.WorkingHoursDetailActivityBinding;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.adapters.IntervalsAdapter;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import secure.strings.decoder.StringDecoder;

public class WorkingHoursDetailActivity extends BaseActivity implements WorkingHoursDetailView, WorkingHoursListener {

    private WorkingHoursDetailPresenter presenter;
    private WorkingHoursDetailActivityBinding binding;


    /*
    This boolean allows to start only one LoadMore request.

    Set to false when we have not more data to download
     */
    private boolean canLoadMore = true;

    /**
     * An edited item from the listener is passed straight to the presenter, which reloads the
     * screen with it.
     */
    @Override
    public void onWorkingHoursSet(WorkingHours workingHours) {
        presenter.updateItem(workingHours);
    }

    @Override
    public void onWorkingHoursDismissed() {
        // Do nothing, we don't change anything here
    }

    @Override
    public void hideRefreshing() {
        binding.layoutRoot.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String title, String message) {

        // Once the activity is finishing or destroyed its window is going away, so the message is
        // dropped instead of being attached to a dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void setTitle(String title) {
        // The toolbar becomes the action bar here, so getSupportActionBar returns it only after
        // this call.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Title with its first letter in upper case
            actionBar.setTitle(title.substring(0, 1).toUpperCase() + title.substring(1));
            Drawable backIcon = getResources().getDrawable(R.drawable.ic_action_back);
            // SRC_ATOP paints the primary colour only where the icon has pixels, so the arrow
            // keeps its shape.
            backIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backIcon);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0F);
        }
    }

    @Override
    public void showTitle(String itemTitle) {

        // Despite the name, this shows the progress indicator with the given text and does not
        // touch the toolbar.
        setProgressMessage(itemTitle);
        showProgress();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.layoutRoot.recyclerView;
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showEmptyView(boolean show) {

        if (show) {
            binding.layoutRoot.recyclerView.setVisibility(View.GONE);
            binding.layoutRoot.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRoot.recyclerView.setVisibility(View.VISIBLE);
            binding.layoutRoot.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void openIntervalDetail(Interval interval) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; anything that needs the activity
        // itself, such as a dialog, uses getActivity.
        return getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        // The activity does not call super and finishes itself, always with RESULT_OK and the
        // presenter's current item, even when nothing was edited.
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(-301308200544284L), presenter.getItem());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before any use of binding.layoutRoot
        // below.
        binding = WorkingHoursDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        binding.layoutRoot.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        Intent intent = getIntent();

        // The presenter gets this activity as both view and listener, no detail listener and no
        // arguments, and reads its input from the launching Intent instead.
        presenter = new WorkingHoursDetailPresenterImpl(this, this, null, null, intent);

        binding.layoutRoot.swipeRefreshLayout.setColorSchemeColors(CommonUtils.colorPrimary);

        // A pull-to-refresh reloads the presenter's current item.
        binding.layoutRoot.swipeRefreshLayout.setOnRefreshListener(() -> presenter.updateItem(presenter.getItem()));

        binding.layoutRoot.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger paging; dy is zero or negative otherwise.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // The end of the list is reached when the visible rows plus the first visible
                    // position cover every item; for example, 5 visible from position 15 out of 20
                    // gives 20 >= 20.
                    if ((canLoadMore) && (visibleItemCount + pastVisibleItems >= totalItemCount)) {
                        // The flag is cleared before asking the presenter, so further scroll
                        // events cannot start a second request; only setCanLoadMore turns it back
                        // on.
                        canLoadMore = false;

                        if (presenter.canLoadMore()) {
                            presenter.loadMore();

                            IntervalsAdapter adapter = (IntervalsAdapter) recyclerView.getAdapter();
                            // Tells the adapter to show its loading state while the next page is
                            // fetched.
                            adapter.setLoading(true);
                        }
                    }
                }
            }
        });
    }
}
