/*
 * Runs the network and cache side of the notes screen for the presenter. A save request is sent in
 * one of two ways. Level notes go through ApiClient, and the cache then stores the response under
 * the session id, ticket guid and level id. Period notes go through ServiceRequest, with a Bundle
 * carrying the observations id, and the result is cached under that id. Callbacks report back only
 * after setPresenter has been called, and each one ends the loading state.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.service.ServiceRequest;
import com.valtevel.woworker.utils.network.api.client.ApiClient;

class AddNotesModelImpl implements AddNotesModel, ServiceRequest.ServiceCallback, ApiClient.ApiCallback {

    private final Context context;
    private final LocalStorage database;
    /**
     * Set after construction by setPresenter. Every callback and loading call checks it for null,
     * so responses that arrive without a presenter are dropped.
     */
    private AddNotesPresenter presenter;

    public AddNotesModelImpl(Context context) {
        this.context = context;
        this.database = LocalStorage.getInstance(context);
    }

    /**
     * Caches the raw response under a key made of the session id, ticket guid and ticket level id.
     * The presenter then refreshes its ticket, and the progress dialog is dismissed last.
     */
    @Override
    public void onLevelTicketSaved(EvaluationTicket ticket, String result) {
        if (presenter != null) {
            SessionResponse session = getSession();
            database.putString(
                    CacheKeys.levelNotesKey(session.getId(),
                            ticket.getDetail().getGuid(),
                            ticket.getDetail().getLevelId()),
                    result);
            presenter.onTicketSaved(ticket);
            presenter.finishLoading();
        }
    }

    /**
     * The cache and presenter are updated only when the notes differ from the string held in the
     * bundle. The cache key comes from the int the request put in the bundle. Loading ends either
     * way.
     */
    @Override
    public void onNotesSaved(UserPeriodComplete userPeriod, Bundle savedInstanceState, String notes) {
        if (presenter != null) {
            if (!notes.equals(savedInstanceState.getString(f.b.a.a_2.a(-261742961813532L)))) {
                database.putString(CacheKeys.notesKey(String.valueOf(savedInstanceState.getInt(f.b.a.a_2.a(-261768731617308L)))), notes);
                presenter.onNotesUpdated(userPeriod);
            }
            presenter.finishLoading();
        }
    }

    /**
     * Reads the same key that onNotesSaved writes, so the presenter's constructor sees the last
     * saved value for that period id.
     */
    @Override
    public String getCachedNotes(String periodId) {
        return database.getString(CacheKeys.notesKey(periodId));
    }

    @Override
    public void sendLevelNotes(String guid,
                               String observationId,
                               int deptLevelId,
                               int levelId,
                               boolean approved) {

        // With no stored session, nothing is sent and no progress is shown.
        SessionResponse sessionResponse = getSession();
        if (sessionResponse != null) {
            String url = UrlBuilder.buildLevelNotesUrl(
                    sessionResponse.getSessionId(),
                    guid,
                    observationId,
                    deptLevelId,
                    levelId,
                    approved,
                    DimenUtils.screenWidth(context),
                    DimenUtils.screenHeight(context)
            );

            if (presenter != null) {
                // The animate flag is false here, and the presenter ignores it anyway.
                presenter.startLoading(StringResources.getString(f.b.a.a_2.a(-261833156126748L)), false);
            }

            ApiClient.send(url, this);
        }
    }

    /**
     * Builds the update URL from the session id, observations id, note text and screen size.
     */
    @Override
    public void sendUpdateNotes(int observationsId, String note) {
        SessionResponse sessionResponse = getSession();
        if (sessionResponse != null) {
            String url = UrlBuilder.buildUpdateNotesUrl(
                    sessionResponse.getSessionId(),
                    observationsId,
                    note,
                    DimenUtils.screenWidth(context),
                    DimenUtils.screenHeight(context)
            );

            if (presenter != null) {
                presenter.startLoading(StringResources.getString(f.b.a.a_2.a(-261648472533020L)), false);
            }

            // This bundle travels with the request so that onNotesSaved knows which period id to
            // cache under.
            Bundle savedInstanceState = new Bundle();
            savedInstanceState.putInt(f.b.a.a_2.a(-261678537304092L), observationsId);

            ServiceRequest.send(url, savedInstanceState, this);
        }
    }

    @Override
    public void setPresenter(AddNotesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reloaded from local storage on every call rather than kept in a field.
     */
    public SessionResponse getSession() {
        return SessionResponse.loadSession(database, context);
    }

    /**
     * Shows the error through the view first, then dismisses the progress dialog.
     */
    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }
}
