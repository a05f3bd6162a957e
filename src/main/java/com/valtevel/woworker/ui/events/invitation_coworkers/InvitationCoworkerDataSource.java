/*
 * Server requests the coworker screen needs, plus the session lookup from UserSessionSource. None
 * of them return a result; results reach the presenter given to setPresenter, which must be set
 * before any request.
 */
package com.valtevel.woworker.ui.events.invitation_coworkers;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.model.post.PostData;
import com.valtevel.woworker.mvp.base.UserSessionSource;

import java.util.ArrayList;

public interface InvitationCoworkerDataSource extends UserSessionSource {
    void setPresenter(InvitationCoworkerPresenter presenter);

    void requestCoworkersList(int eventId, int offset, ArrayList<Coworker> coworkers);

    void requestCount(int eventId, int page);

    void requestCoworkers(String option, PostData filter, boolean isMyEvent, ArrayList<Coworker> selectedCoworkers);

    void requestInvite(String coworkerId, int eventId, int page, int typeFilter);

    void requestSearch(int eventId, String search, boolean showLoading);
}
