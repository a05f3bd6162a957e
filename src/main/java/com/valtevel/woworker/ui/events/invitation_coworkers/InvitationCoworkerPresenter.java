/*
 * Calls the presenter takes from two sides: the activity forwards setup, searches, saves and
 * invites, and the model reports loading, results, errors and the end of the screen. Both sides
 * hold it by this type, so a change here touches the activity, the model and
 * InvitationCoworkerPresenterImpl.
 */
package com.valtevel.woworker.ui.events.invitation_coworkers;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface InvitationCoworkerPresenter {
    void startLoading(String loadingTitle, boolean showProgress);

    void finishLoading();

    void finishWithStory(Story story);

    void resumeSearch();

    void inviteCoworker(Coworker coworker);

    void onSearchAction(TextView textView, int actionId);

    void onSaveClick(ArrayList<Coworker> selectedItems);

    TextWatcher getSearchWatcher();

    ClearableEditText.OnClearListener getClearListener();

    void initView();

    void readArguments(Bundle arguments);

    void errorService(HappyException e);

    void finishWithResult();

    void setSelectedIds(ArrayList<String> selectedIds);

    void showCoworkers(ArrayList<Coworker> coworkers);
}
