package com.valtevel.woworker.ui.personal_groups.join_group;

import android.app.Activity;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.areas.AreaListAdapter;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen-side contract for the join flow, adding result return, paging gate, adapter setup,
 * confirmation and empty state to the shared loading display.
 */
public interface JoinGroupView extends LoadingView {

    void returnResult(CompanyArea data);

    void errorService(HappyException ex);

    /**
     * Reopened by the presenter after each response so scrolling can trigger the next load.
     */
    void setHasMore(boolean hasMore);

    void setAdapter(AreaListAdapter adapter);

    void confirmArea(CompanyArea area);

    void showEmptyState(boolean hasEmpty);

    /**
     * The screen itself, for presenters that need an Activity.
     */
    Activity getActivity();
}
