/*
 * Declares what the evaluations list presenter needs from its screen beyond LoadingView: titles,
 * list or empty state, group expansion, opening a period, enabling refresh and installing the
 * adapter.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.app.Activity;

import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface EvaluationsListView extends LoadingView {

    Activity getActivity();

    void setTabTitle(int evaluationType, String subtitle);

    void errorService(HappyException exception);

    void showList();

    void expandGroups(int groupCount);

    void showEmptyView();

    void openPeriod(int evaluationId, int evaluationType, boolean fromNotification);

    void enableRefresh();

    void setAdapter(EvaluationsListAdapter adapter);
}
