package com.valtevel.woworker.data.entities;

import android.content.Context;

import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;

/**
 * The signed-in user's session as the card and survey screens read it: a view on the stored
 * {@link SessionResponse}.
 */
public class UserSession {

    private final SessionResponse session;

    private UserSession(SessionResponse session) {
        this.session = session;
    }

    /**
     * The stored session, or null when no one is signed in.
     */
    public static UserSession load(LocalStorage storage, Context context) {
        SessionResponse session = SessionResponse.loadSession(storage, context);
        return session != null ? new UserSession(session) : null;
    }

    /**
     * The session already loaded in this process, or null when none is.
     */
    public static UserSession getCurrentUser() {
        SessionResponse session = SessionResponse.getCachedSession();
        return session != null ? new UserSession(session) : null;
    }

    public String getId() {
        return session.getId();
    }

    public String getToken() {
        return session.getToken();
    }

    public Company getCompany() {
        return session.getCompany();
    }
}
