/*
 * Screen contract the invitations presenter drives. It adds installing the adapter, showing
 * errors, opening a coworker profile and supplying the activity to LoadingView.
 */
package com.valtevel.woworker.ui.events.invitations_list;

import android.app.Activity;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface InvitationsView extends LoadingView {
    void setAdapter(InvitationsAdapter adapter);

    void errorService(HappyException e);

    void openProfile(Coworker coworker);

    Activity getActivity();
}
