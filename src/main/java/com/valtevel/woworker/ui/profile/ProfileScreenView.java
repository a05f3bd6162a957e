/*
 * Declares the UI contract for a profile screen on top of LoadingView: popup menus and option
 * sheets, dialogs and confirmations, company and area detail, story detail with like and favorite
 * state, user lists, search and snackbar feedback, enabled state and service errors. getActivity
 * exposes the hosting Activity. ProfileDataSourceImpl drives ProfileView, not this interface.
 */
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

interface ProfileScreenView extends LoadingView {

    void showPopupMenu(View view, ArrayList<PopupItem> items);

    /**
     * Receives what an options menu for one item needs: the anchor view, the item type and title,
     * a share URL, the story id and a dynamic-link flag.
     */
    void showOptions(View anchor, String type, String title, String shareUrl, String storyId, boolean dynamicLink);

    void showDialog(String title);

    void showEmptyView();

    void setChatOptionTitle(String description);

    void showCompanyInfo(ProfileResponse detailData);

    void showStatus(boolean show, String statusMessage, int statusIcon);


    void showFilter(ProfileAdapter adapter);

    void showConfirm(String userId, String name, String lastName);

    void showStoryDetail(Story story);

    void setStoryLiked(Story story, boolean isFromLongClick);

    void setStoryFavorite(Story story, boolean isFromLongClick);

    void errorService(HappyException serviceException);

    void dismissProgress();

    void showUsers(ArrayList<SessionResponse> users);

    void showLoading();

    void showSnackbar(String query);

    void setEnabled(boolean isEnabled);

    void refreshAdapter();

    void showCompanyDetail(ProfileResponse detailData);

    void hideMenu();

    void showCategory(Category category, CompanyArea area);

    void showAreaInfo(CompanyArea area);

    void clearSearch();

    void updateComment(Story story, String defaultText, boolean showKeyboard);

    void showConfirmDialog(String errorMessage);

    Activity getActivity();
}
