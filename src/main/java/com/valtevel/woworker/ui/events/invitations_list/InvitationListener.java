/*
 * Callbacks the invitations adapter uses to page further, reach the activity and report row taps.
 */
package com.valtevel.woworker.ui.events.invitations_list;

import android.app.Activity;

import com.valtevel.woworker.beans.Coworker;

public interface InvitationListener {
    void loadMore();

    Activity getContext();

    void onCoworkerClick(Coworker coworker);
}
