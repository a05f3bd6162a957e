/*
 * Data side of event creation: it takes the callback to notify, then sends a post for a story
 * along with invited coworkers, and exposes session data.
 */
package com.valtevel.woworker.ui.events.event_create;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.model.post.PostData;
import com.valtevel.woworker.mvp.base.UserSessionSource;

import java.util.ArrayList;

public interface EventCreateInteractor extends UserSessionSource {

    void setPresenter(EventCreateCallback callback);

    void sendRequest(String storyId, PostData data, boolean isModerator, ArrayList<Coworker> coworkers);
}
