/*
 * Screen operations the presenter can perform; it is implemented by both
 * WorkingHoursDetailActivity and WorkingHoursDetailFragment, which share the same paging flag and
 * empty-view handling.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface WorkingHoursDetailView extends LoadingView {

    void hideRefreshing();

    void setTitle(String title);

    RecyclerView getRecyclerView();

    void errorService(HappyException e);

    void showEmptyView(boolean show);

    void setCanLoadMore(boolean canLoadMore);

    void openIntervalDetail(Interval interval);

    android.app.Activity getActivity();
}
