/*
 * Declares the callbacks ProfileDataSourceImpl uses to drive the profile UI: progress and loading
 * state, empty and no-data states, company, area and story display, area options and service
 * errors. getActivity supplies the Activity on which AreaFilter is built.
 */
package com.valtevel.woworker.ui.profile;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface ProfileView {

    void showEmpty();

    void dismissDialog();

    void restoreState(Bundle savedInstanceState);

    void showProgress(String message);

    void showArea(CompanyArea companyArea);

    void refreshList();

    void reset();

    void showNoData();

    boolean isAttached();

    boolean isVisible();

    /**
     * ProfileDataSourceImpl calls this after most responses, including errors and empty results,
     * even when no progress was shown.
     */
    void finishLoading();

    ArrayList<PopupItem> getFilteredItems();

    ArrayList<PopupItem> getItems();

    void showCompany(ProfileResponse detailData);

    void showStories(ArrayList<Story> stories);

    void updateStory(Story item);

    void showAreaOptions(CompanyArea companyArea, boolean isAdmin, boolean isCreator, boolean isMember);

    void clearItems();

    void errorService(HappyException serviceException);

    void setRefreshing(boolean isRefreshing);

    void showStory(Story story);

    boolean validate(String tag, String itemId);

    void showToast(String storyId);

    void showResult(Object coworker);

    Activity getActivity();
}
