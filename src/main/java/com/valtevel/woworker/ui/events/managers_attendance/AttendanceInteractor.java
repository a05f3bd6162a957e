/*
 * Turns presenter requests into network calls and passes their results back to one attached
 * AttendanceView. Each request first loads the stored session, and without a session nothing is
 * sent. loadInvitations builds a paged, searchable URL and sends it with InvitationsRequest, whose
 * result arrives in onInvitationsLoaded. changeAssistance builds an attendance URL, packs the user
 * id and a scan flag into a Bundle and sends it with CoworkerInviteRequest; onResponse reads the
 * same keys back from its Bundle. Every callback does nothing while no view is set, and each one
 * ends by calling finishLoading on the view.
 */
package com.valtevel.woworker.ui.events.managers_attendance;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.InvitationsPage;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.network.calls.invitations.CoworkerInviteRequest;
import com.valtevel.woworker.utils.network.calls.invitations.InvitationsRequest;

public class AttendanceInteractor implements AttendanceDataSource, InvitationsRequest.Callback, CoworkerInviteRequest.Callback {

    private final Context context;
    private final LocalStorage session;
    /**
     * Null until setView runs; every callback checks it, so results that arrive with no view
     * attached are dropped.
     */
    private AttendanceView view;

    public AttendanceInteractor(Context context) {
        this.context = context;
        this.session = LocalStorage.getInstance(context);
    }

    @Override
    public void showException(HappyException e) {
        if (view != null) {
            view.showException(e);
            view.finishLoading();
        }
    }

    @Override
    public void changeAssistance(String userId, int eventId, int eventDateId, int assistance, boolean fromScan) {
        SessionResponse session = getCurrentEvent();
        if (session != null) {

            // The screen width and height are sent along with the session, user, event, date and
            // requested attendance value.
            String url = UrlBuilder.buildAssistanceUrl(session.getSessionId(), userId, eventId, eventDateId, assistance, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            Bundle bundle = new Bundle();
            // The user id travels in the Bundle so that onResponse can tell the view which user
            // changed without keeping state here.
            bundle.putString("invitation_user", userId);

            if (view != null) {
                // Only scans show the "VALIDATING" message and set the flag; onResponse reads a
                // missing flag as false, so a tap on a row's icon is reported with fromScan false.
                if (fromScan) {
                    view.showLoadingMessage(StringUtils.getString("VALIDATING"));
                    bundle.putBoolean("adding_assistance", true);
                }
            }

            CoworkerInviteRequest.send(url, bundle, this);
        }
    }

    @Override
    public void loadInvitations(int eventId, int eventDateId, int page, int limit, String search) {
        SessionResponse session = getCurrentEvent();
        if (session != null) {

            String url = UrlBuilder.buildInvitationsUrl(session.getSessionId(), eventId, eventDateId, page, limit, search, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            if (view != null) {
                view.showLoadingMessage(StringUtils.getString("LOADING"));
            }

            InvitationsRequest.send(url, this);
        }
    }

    @Override
    public void setView(AttendanceView view) {
        this.view = view;
    }

    public SessionResponse getCurrentEvent() {
        // Reads the stored session through LocalStorage; a null result makes both request methods
        // return without sending anything.
        return SessionResponse.loadSession(session, context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onResponse(ApiResponse response, Bundle data) {
        if (view != null) {

            // A reply that is not OK becomes a ServiceBadResponseException carrying the server
            // message, and goes to showException rather than errorService.
            if (response.isStatusOk()) {

                String userId = data.getString("invitation_user", "");
                boolean fromScan = data.getBoolean("adding_assistance", false);
                view.onAssistanceChanged(userId, fromScan);

            } else {
                view.showException(new ServiceBadResponseException(response.getMsg()));
            }

            view.finishLoading();

        }
    }

    @Override
    public void onInvitationsLoaded(InvitationsPage page) {
        if (view != null) {
            view.onInvitationsLoaded(page);
            view.finishLoading();
        }
    }
}
