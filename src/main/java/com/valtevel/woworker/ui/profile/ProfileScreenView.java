package com.valtevel.woworker.ui.profile;

import android.app.Activity;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Screen-level view contract layered on LoadingView. The profile data source does not call it and
 * reports only through ProfileView.
 */
interface ProfileScreenView extends LoadingView {

    void showPopupMenu(View view, ArrayList<PopupItem> stringArrayList);

    void showOptions(View view, String getlan_options_comment, String getlan_options_all_comment, String getLan_options_report, String getlan_options_delete, boolean isDeletingProfile);

    void showDialog(String title);

    void showEmptyView();

    void showTitle3(String description);

    void showCompanyInfo(ProfileResponse detailData);

    void showStatus(boolean isOnline, String code, int date);


    void showFilter(ProfileAdapter answers);

    void showConfirm(String code, String data, String message);

    void showStoryDetail(Story detailData);

    void setStoryLiked(Story item, boolean isDeletingProfile);

    void setStoryFavorite(Story item, boolean isDeletingProfile);

    /**
     * Same signature as in ProfileView, so one screen can implement both with a single method.
     */
    void errorService(HappyException serviceException);

    /**
     * Pairs with showLoading. Callers should dismiss on every outcome so progress is not left
     * showing.
     */
    void dismissProgress();

    void showUsers(ArrayList<SessionResponse> session);

    void showLoading();

    void showSnackbar(String postId);

    void setEnabled(boolean isDeletingProfile);

    void refreshAdapter();

    void showCompanyDetail(ProfileResponse detailData);

    void hideMenu();

    void showCategory(Category category, CompanyArea area);

    void showAreaInfo(CompanyArea area);

    void clearSearch();

    void updateComment(Story item, String id, boolean isDeletingProfile);

    void showConfirmDialog(String errorMessage);

    Activity getActivity();
}
