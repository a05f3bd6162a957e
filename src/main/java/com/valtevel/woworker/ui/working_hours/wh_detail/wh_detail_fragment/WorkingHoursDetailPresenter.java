package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Operations the view and the model call on the presenter: item access, paging, reloading, and the
 * loading and error callbacks from the model.
 */
public interface WorkingHoursDetailPresenter {

    WorkingHours getItem();

    boolean canLoadMore();

    void updateItem(WorkingHours parent);

    void showIntervals(ArrayList<Interval> intervals, boolean isFirstLoad);

    void loadMore();

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean loadMore);
}
