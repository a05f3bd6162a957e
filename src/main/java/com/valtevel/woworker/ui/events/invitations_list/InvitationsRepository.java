/*
 * Runs the invitations network request for the presenter. It builds the URL from the stored
 * session, the ids and page, and the screen size, shows a progress message, then runs
 * InvitationsCall with itself as the listener. Results and failures go to the registered view,
 * each followed by finishLoading so the progress dialog closes.
 */
package com.valtevel.woworker.ui.events.invitations_list;

import android.content.Context;

import com.valtevel.woworker.data.model.InvitationsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.events.InvitationsCall;

import strings.runtime.decoder.StringDecoder;

class InvitationsRepository implements InvitationsDataSource, InvitationsCall.Listener {
    private final LocalStorage dataStore;
    private final Context context;
    /**
     * May be null; each callback checks it before use.
     */
    private InvitationsLoadView view;

    public InvitationsRepository(Context context) {
        this.context = context;
        this.dataStore = LocalStorage.getInstance(context);
    }

    @Override
    public void setView(InvitationsLoadView view) {
        this.view = view;
    }

    @Override
    public void loadInvitations(int areaId, int eventId, int page, int eventDate) {
        SessionResponse session = this.getSession();
        // Without a stored session no request is made and no callback fires, so no progress dialog
        // opens.
        if (session != null) {
            String url = UrlBuilder.eventInvitationsUrl(session.getSessionId(), areaId, eventId, page, eventDate, StringDecoder.decode(-465423195891740L), DimenUtils.getScreenWidth(this.context), DimenUtils.getScreenHeight(this.context));
            if (this.view != null) {
                this.view.startLoading(StringResources.getString(StringDecoder.decode(-465427490859036L)), false);
            }

            InvitationsCall.execute(url, this);
        }

    }

    public SessionResponse getSession() {
        // Read again from local storage on each load.
        return SessionResponse.loadSession(this.dataStore, this.context);
    }

    @Override
    public void failureCall(HappyException happyException) {
        if (this.view != null) {
            this.view.errorService(happyException);
            // Runs after errorService, so the progress dialog closes once the error has been
            // handled.
            this.view.finishLoading();
        }

    }

    @Override
    public void onInvitationsLoaded(InvitationsResponse response) {
        if (this.view != null) {
            this.view.onSuccess(response);
            this.view.finishLoading();
        }

    }
}
