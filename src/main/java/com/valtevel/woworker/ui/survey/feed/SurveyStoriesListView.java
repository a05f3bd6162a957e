/*
 * Screen-side contract of the survey feed, implemented by SurveyStoriesFragment. Through it the
 * other side can open screens, popups and dialogs, report errors and install the list adapter
 * without knowing the fragment class.
 */
package com.valtevel.woworker.ui.survey.feed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.ui.wall.content.adapters.StoriesAdapterRecycler;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface SurveyStoriesListView extends LoadingView {
    void showReactionsPopup(View view, ArrayList<PopupItem> reactions);

    void openSurveyDetail(Story story);

    void openSearch(String company, String area);

    /**
     * Gives access to the Fragment behind the interface.
     */
    Fragment asFragment();

    void openAddReaction(Story story, boolean allow);

    void showCommentDialog();

    void errorService(HappyException ex);

    void setProgressVisible(boolean visible);

    void openAddComment(Story story, boolean allow);

    void showShareMenu(View view, String id, String email, String ssoToken, String emailSsoToken, boolean showNativeShare);

    void setStoriesAdapter(StoriesAdapterRecycler recAdapter);

    void openWall(CompanyArea companyArea);

    /**
     * Fragment already has a public getActivity, so the fragment needs no method of its own for
     * this.
     */
    Activity getActivity();
}
