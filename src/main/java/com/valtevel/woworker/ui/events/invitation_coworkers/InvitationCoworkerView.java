/*
 * Operations the presenter uses to update the coworker screen, implemented by
 * InvitationCoworkerActivity. The presenter also calls showTitle, finishLoading and getContext,
 * which are not declared here, so they come through LoadingView. getActivity and getRecyclerView
 * expose Android objects the presenter needs to build and update list adapters.
 */
package com.valtevel.woworker.ui.events.invitation_coworkers;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberListener;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.coworkers.CoworkerAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface InvitationCoworkerView extends LoadingView {
    TextViewCF getEmptyView();

    void setHeaderText(String headerText);

    void errorService(HappyException e);

    RecyclerView getRecyclerView();

    void setInviteButtonVisible(boolean visible);

    void setToolbarTitle(String title);

    void setEmptyVisible(boolean visible);

    void addCoworker(Coworker coworker);

    void setCoworkersAdapter(CoworkerAdapter coworkersAdapter);

    void setAddMemberStatus(AddMemberListener changeStatus, String defaultTextCounter);

    void showMessage(String title, String message);

    /**
     * Asks the user to confirm an invite; the presenter sends it only from the dialog's callback.
     */
    void showInviteDialog(Coworker selectedItem);

    void showEmptyError();

    void finishWithResult();

    /**
     * The member viewer's live selection, sent with save requests.
     */
    ArrayList<Coworker> getSelectedCoworkers();

    void finishWithStory(Story story);

    Activity getActivity();
}
