/*
 * Screen-side contract the presenter drives: list setup, adapter attachment, empty-state switching
 * and error display. It also inherits LoadingView, through which the presenter reaches showTitle,
 * finishLoading and getContext.
 */
package com.valtevel.woworker.ui.wall.counter;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DayCounterView extends LoadingView {
    void showAdapter(DayCounterAdapter adapter);
    void setupList();
    void clearData();
    void errorService(HappyException exc);
    void setEmptyState(boolean isEmpty);
    /** The activity the counters list is shown in. */
    Activity getActivity();
}
