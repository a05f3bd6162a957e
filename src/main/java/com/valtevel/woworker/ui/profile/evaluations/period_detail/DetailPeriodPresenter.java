/*
 * Presenter operations called by the activity and the repository: menu button updates, cancel
 * handling, loading and error forwarding, back navigation, link opening, and receiving or
 * replacing the period.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface DetailPeriodPresenter {
    void onCancelClicked();
    void updateHelpButton();
    void errorService(HappyException e);
    UserPeriodComplete getPeriod();
    void navigateBack();
    void openLinkFromView(String url);
    void startLoading(String message, boolean cancel);
    void finishLoading();
    void onPeriodLoaded(UserPeriodComplete complete);
    void updateCancelButton();
    void setPeriod(UserPeriodComplete period);
}
