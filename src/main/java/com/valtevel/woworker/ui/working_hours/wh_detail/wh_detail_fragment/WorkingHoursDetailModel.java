/*
 * Data source for the interval list; results go to the presenter registered through setPresenter.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import com.valtevel.woworker.mvp.base.UserSessionSource;

public interface WorkingHoursDetailModel extends UserSessionSource {

    /**
     * loadMore controls whether a loading message is shown, and isFirstLoad is carried through to
     * the result.
     */
    void requestIntervals(int orgId, int appId, int wfId, String typeStart, String id,
                          boolean loadMore, boolean isFirstLoad);

    void setPresenter(WorkingHoursDetailPresenter presenter);
}
