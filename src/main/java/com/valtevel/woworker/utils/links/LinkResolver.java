/*
 * Adds resolve as another entry into LinkHandler's open, with no state or behaviour of its own.
 */
package com.valtevel.woworker.utils.links;

import android.content.Context;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.callbacks.ResultCallback;

/**
 * The chat's name for {@link LinkHandler}: resolves a link's placeholders.
 */
public class LinkResolver extends LinkHandler {

    public LinkResolver(Context context, String userName, String userEmail, SessionResponse session) {
        super(context, userName, userEmail, session);
    }

    /**
     * Same path as handleLink: open parses the placeholders, replaces them, then hands the link to
     * the callback.
     */
    public void resolve(ResultCallback callback, String link) {
        open(callback, link);
    }
}
