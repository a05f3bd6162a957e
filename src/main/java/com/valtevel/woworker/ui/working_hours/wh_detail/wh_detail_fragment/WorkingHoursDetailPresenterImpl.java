package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailListener;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.adapters.IntervalsAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import secure.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Intervals of one working-hours page. As a tab page (WorkingHoursDetailFragment) it reads its
 * title, page type (0 current, 1 daily, 2 weekly), paging flag and entry from the arguments; as
 * the stand-alone screen (WorkingHoursDetailActivity) it reads the interval and its entry from
 * the intent and lists the intervals of that interval.
 * <p>
 * Pages are requested by page type, page size and the number already shown, starting after the
 * last shown interval (its start date and id).
 */
public class WorkingHoursDetailPresenterImpl implements WorkingHoursDetailPresenter {

    private static final int PAGE_SIZE = 20;

    private final WorkingHoursDetailView view;
    private final WorkingHoursDetailModel model;
    private final WorkingHoursListener editListener;
    private final WorkingHoursDetailListener detailListener;

    private String title;
    private int pageType;
    private boolean pagingEnabled;
    private WorkingHours item;
    private Interval interval;
    private IntervalsAdapter adapter;
    private boolean loading;
    private boolean lastPageReached;

    public WorkingHoursDetailPresenterImpl(WorkingHoursDetailView view, WorkingHoursListener editListener,
                                           WorkingHoursDetailListener detailListener, Bundle arguments,
                                           Intent intent) {
        this.view = view;
        this.editListener = editListener;
        this.detailListener = detailListener;
        this.model = new WorkingHoursDetailModelImpl(view.getContext());
        this.model.setPresenter(this);

        if (arguments != null) {
            // Keys of WorkingHoursDetailFragment.newInstance.
            title = arguments.getString(StringDecoder.decode(-302639640406044L));
            pageType = arguments.getInt(StringDecoder.decode(-302682590079004L));
            pagingEnabled = arguments.getBoolean(StringDecoder.decode(-302721244784668L));
            item = (WorkingHours) arguments.getSerializable(StringDecoder.decode(-302781374326812L));
        }
        if (intent != null) {
            // Keys of WorkingHoursDetailFragment.openIntervalDetail.
            interval = (Interval) intent.getSerializableExtra(StringDecoder.decode(-302871568640028L));
            item = (WorkingHours) intent.getSerializableExtra(StringDecoder.decode(-302910223345692L));
            pagingEnabled = true;
            if (interval != null) {
                title = interval.getDay();
            }
        }
        if (title != null && !title.isEmpty()) {
            view.setTitle(title);
        }

        // The first row (position 1, after the header) offers the clock actions on the current
        // page only.
        adapter = new IntervalsAdapter(view.getHostActivity(), model.getUserData(), new ArrayList<>(), item,
                pageType == 0 && interval == null, editListener, pagingEnabled ? v -> loadMore() : null);
        view.getRecyclerView().setAdapter(adapter);
        requestPage(false, true);
    }

    /**
     * Asks the model for a page: the first one (isFirstLoad) replaces the list, later ones follow
     * the last shown interval.
     */
    private void requestPage(boolean loadMore, boolean isFirstLoad) {
        loading = true;
        String startDate = null;
        String startId = interval != null ? interval.getId() : null;
        if (!isFirstLoad && !adapter.getIntervals().isEmpty()) {
            Interval last = adapter.getLastInterval();
            startDate = last.getDateIn();
            startId = last.getId();
        }
        int shown = isFirstLoad ? 0 : adapter.getIntervals().size();
        model.requestIntervals(pageType, PAGE_SIZE, shown, startDate, startId, loadMore, isFirstLoad);
    }

    @Override
    public WorkingHours getItem() {
        return item;
    }

    /**
     * True while another page may be asked for: paging is on, no page is on its way and the last
     * page was not reached yet.
     */
    @Override
    public boolean canLoadMore() {
        return pagingEnabled && !loading && !lastPageReached;
    }

    /**
     * The entry changed (edited or pulled to refresh): the list is loaded again from the start.
     */
    @Override
    public void updateItem(WorkingHours parent) {
        if (parent != null) {
            item = parent;
        }
        lastPageReached = false;
        requestPage(false, true);
    }

    /**
     * An entry edited in the stand-alone screen: the tab host gets it and refreshes every page.
     */
    public void refreshItem(WorkingHours updated) {
        item = updated;
        if (detailListener != null) {
            detailListener.setData(updated);
            detailListener.refresh();
        } else {
            updateItem(updated);
        }
    }

    @Override
    public void showIntervals(ArrayList<Interval> intervals, boolean isFirstLoad) {
        if (isFirstLoad) {
            adapter.clearIntervals();
        }
        // An empty page ends paging.
        lastPageReached = intervals.isEmpty();
        adapter.addIntervals(item, intervals);
        view.showEmptyView(adapter.getIntervals().isEmpty());
        view.setCanLoadMore(pagingEnabled && !lastPageReached);
    }

    @Override
    public void loadMore() {
        if (canLoadMore()) {
            requestPage(true, false);
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
        // A failed page may be asked for again.
        view.setCanLoadMore(pagingEnabled && !lastPageReached);
    }

    @Override
    public void finishLoading() {
        loading = false;
        adapter.setLoading(false);
        view.hideRefreshing();
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean loadMore) {
        view.showTitle(message);
    }
}
