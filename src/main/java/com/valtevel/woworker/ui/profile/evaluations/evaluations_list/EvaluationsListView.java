package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen showing evaluations as expandable groups, with optional refresh and period detail.
 */
interface EvaluationsListView extends LoadingView {

    Activity getActivity();

    void setTabTitle(int tabPosition, String newValue);

    void errorService(HappyException exception);

    void showList();

    void expandGroups(int groupCount);

    void showEmptyView();

    /**
     * Opens a period directly, without going through the list.
     */
    void openPeriod(int pos, int modo, boolean fromNotification);

    void enableRefresh();

    void setAdapter(EvaluationsListAdapter adapter);
}
