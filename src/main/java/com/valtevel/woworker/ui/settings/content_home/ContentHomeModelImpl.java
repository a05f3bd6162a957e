/*
 * Loads the content groups for the signed-in user cache-first and changes a group's visibility on
 * the server. getGroups returns the JSON stored under the user's groups key at once, then starts a
 * network request whose success rewrites that cache and pushes the result to the listener.
 * updateGroup sends a visibility change and, on success, stores the returned list as the new
 * cache. Every network outcome ends with finishLoading, and every listener call is skipped while
 * no listener is set.
 */
package com.valtevel.woworker.ui.settings.content_home;

import android.content.Context;

import app.strings.decoder.StringDecoder;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.data.model.GroupContentResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.ApiGetRequest;
import com.valtevel.woworker.utils.network.api.requests.ApiGetRequest.ApiGetCallback;
import com.valtevel.woworker.utils.network.api.requests.ApiUpdateRequest;
import com.valtevel.woworker.utils.network.api.requests.ApiUpdateRequest.ApiUpdateCallback;

public class ContentHomeModelImpl implements ContentHomeModel, ApiUpdateCallback, ApiGetCallback {

    private final Context context;
    /**
     * Null until setListener is called. Results that arrive while it is null are dropped,
     * including the cache write.
     */
    private ContentHomeModelCallback listener;
    private final LocalStorage dataManager;

    static {
        StringDecoder.decode(-227366043576348L);
    }

    public ContentHomeModelImpl(Context context) {
        this.context = context;
        this.dataManager = LocalStorage.getInstance(context);
    }

    @Override
    public GroupContentResponse getGroups() {
        SessionResponse user = getUserData();
        GroupContentResponse groups = new GroupContentResponse();
        // Without a session nothing is read or requested, and an empty response is returned.
        if (user != null) {
            String groupResult = dataManager.get(CacheKeys.groupsKey(user.getId()));
            if (groupResult != null) {
                try {
                    groups = ResponseParser.parseGroupContentsResult(groupResult);
                } catch (HappyException e) {
                    // A corrupt cache is only logged. groups stays the empty response and the
                    // network load fills it later.
                    LogUtils.logError(StringDecoder.decode(-227151295211548L), StringDecoder.decode(-227245784492060L), e);
                }
            }
            String url = UrlBuilder.buildGroupsUrl(user.getSessionId(),
                    DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            // The progress dialog appears only when there is nothing cached to show. With cached
            // groups the refresh runs silently.
            if (listener != null && groups.getGroupContent().isEmpty()) {
                listener.showLoading(StringResources.getLocalized(StringDecoder.decode(-227293029132316L)));
            }
            // Asynchronous: the method returns the cached groups before onGroupsLoaded or
            // failureCall runs.
            ApiGetRequest.execute(url, this);
        }
        return groups;
    }

    @Override
    public void updateGroup(GroupContentHome group, boolean isVisible) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            // The URL carries the session, the group id, the new visibility and the screen size.
            String url = UrlBuilder.buildUpdateGroupUrl(userData.getSessionId(), group.getId(),
                    isVisible, DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));
            if (listener != null) {
                listener.showLoading(StringResources.getLocalized(StringDecoder.decode(-227327388870684L)));
            }
            ApiUpdateRequest.execute(url, this);
        }
    }

    @Override
    public void setListener(ContentHomeModelCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onGroupsLoaded(GroupContentResponse result, String jsonResponse) {
        if (listener != null) {
            SessionResponse session = getUserData();
            if (session != null) {
                // The raw JSON is cached, not the parsed object, so getGroups can parse it again
                // next time.
                dataManager.put(CacheKeys.groupsKey(session.getId()), jsonResponse);
            }
            listener.onGroupsLoaded(result);
            listener.finishLoading();
        }
    }

    public SessionResponse getUserData() {
        return SessionResponse.loadSession(dataManager, context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    @Override
    public void onUpdateSuccess(GroupContentResponse result, String jsonResponse) {
        if (listener != null) {
            SessionResponse session = getUserData();
            if (session != null) {
                // The returned list becomes the cache for the next getGroups. The cells on screen
                // already show the user's toggle and are not rebuilt here.
                dataManager.put(CacheKeys.groupsKey(session.getId()), jsonResponse);
            }
            listener.finishLoading();
        }
    }
}
