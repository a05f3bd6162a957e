/*
 * Builds a ContentLoader by passing the context, user-agent text, user name and session unchanged
 * to its superclass, adding nothing else.
 */
package com.valtevel.woworker.ui.external_content;

import android.content.Context;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.webcontent.ContentLoader;

public class ExternalContentPresenter extends ContentLoader {


    public ExternalContentPresenter(Context context, String userAgentInfo, String username, SessionResponse session) {
        super(context, userAgentInfo, username, session);
    }
}
