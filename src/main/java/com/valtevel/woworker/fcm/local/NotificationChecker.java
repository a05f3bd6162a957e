/*
 * Asks the server for the current working hours and hands the answer to one ResultListener.
 * checkAndNotify loads the stored session. With a session, it saves the listener and starts a
 * request for the working-hours URL built from the session id and screen size. The request's
 * onSuccess or onError callback later passes the result, or null, to that listener.
 */
package com.valtevel.woworker.fcm.local;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.request.HttpRequest;

public class NotificationChecker implements HttpRequest.ApiCallback {

    private final Context context;
    private final LocalStorage repository;
    /**
     * Set only when a request is started, and read by the request callbacks.
     */
    private ResultListener listener;

    public NotificationChecker(Context context) {
        this.context = context;
        this.repository = LocalStorage.getInstance(context);
    }

    /**
     * With no session the listener is not stored and is called at once with null. Only the most
     * recent listener is kept.
     */
    public void checkAndNotify(ResultListener listener) {
        SessionResponse session = getSession();
        if (session != null) {
            this.listener = listener;
            HttpRequest.execute(
                    UrlBuilder.buildWorkingHoursUrl(
                            null,
                            session.getSessionId(),
                            DimenUtils.getScreenWidth(context),
                            DimenUtils.getScreenHeight(context)
                    ), null,
                    this);
        } else {
            listener.onResult(null);
        }
    }

    /**
     * Loads the session from storage on each call; nothing is cached here.
     */
    public SessionResponse getSession() {
        return SessionResponse.loadSession(repository, context);
    }

    @Override
    public void onSuccess(WorkingHours workingHours, Bundle resp) {
        // Passes the parsed working hours on; the response bundle is not used.
        listener.onResult(workingHours);
    }

    /**
     * A failed request gives the listener a null result, so nothing is posted.
     */
    @Override
    public void onError(HappyException ex) {
        listener.onResult(null);
    }

    @Override
    public void failureCall(HappyException cause) {}
}
