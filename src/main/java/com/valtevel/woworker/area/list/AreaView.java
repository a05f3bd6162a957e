/*
 * Screen contract the presenter drives: it reads the activity, search query and admin flag from it
 * and pushes back lists, empty states, create options, errors and navigation. finishLoading and
 * getContext, which the presenter also calls, come from LoadingView.
 */
package com.valtevel.woworker.area.list;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import com.hlab.fabrevealmenu.model.FABMenuItem;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.gallery.grid.AttachmentGridView;
import com.valtevel.woworker.ui.areas.AreaListAdapter;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface AreaView extends LoadingView {
    Activity getActivity();

    /**
     * icon may be 0 and listener null; AreaPresenter passes both for filters other than -8.
     */
    void showEmptyMessage(SpannableString message, int icon, View.OnClickListener listener);
    void hideEmptyMessage();
    void showWelcome(String completeName);
    void refreshView();

    void setScrollable(boolean shouldScroll);

    void setAdapter(AreaListAdapter adapter);
    /**
     * AreaPresenter passes true for hasCreatePermission only when its filter type is -8.
     */
    void openAreaScreen(CompanyArea area, boolean hasCreatePermission);
    void openAreaInfo(CompanyArea area);

    void showCreateOptions(ArrayList<FABMenuItem> items);

    void openCreateForm();
    void showNoPermission();
    void showCreatedNotice();
    void openMeetingRoom(Bundle bundle);
    void openCreateAreaScreen();
    /**
     * When false, the presenter fetches areas of type 8 after showing an empty list outside filter
     * -8.
     */
    boolean isAdmin();

    void openSearchFor(String message);

    String getSearchQuery();

    void errorService(HappyException exception);

    void hideLoading();

    /**
     * AreaPresenter passes at most eight entries and a listener that opens the create form.
     */
    void showRecommended(ArrayList<AttachmentGridView.GridAttachment> list, View.OnClickListener listener);
}
