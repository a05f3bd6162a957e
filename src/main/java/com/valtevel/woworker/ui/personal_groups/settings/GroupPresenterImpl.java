/*
 * Implements the group presenter on top of LocalStorage and asynchronous network requests, and
 * registers itself as the listener for every request it starts. Each public operation first loads
 * the session through getUserData and starts no request when there is none. Otherwise it builds a
 * URL from the session id, language and app version and fires a request whose outcome returns
 * through the callback methods. Those callbacks reach the GroupView only when one has been
 * attached with setView, and all of them except onGroupFetched call finishLoading. Cached group
 * JSON is read synchronously, so loadGroup can return data before the network reply arrives.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.ActionRequest;
import com.valtevel.woworker.utils.network.api.requests.CreateGroupRequest;
import com.valtevel.woworker.utils.network.api.requests.LeaveGroupRequest;

import decoder.StringDecoder;

class GroupPresenterImpl implements GroupPresenter, ActionRequest.ActionRequestListener, LeaveGroupRequest.ResultListener, CreateGroupRequest.ResponseListener {

    /**
     * Used to load the session and to get the language and app version that each URL carries.
     */
    private final Context context;
    /**
     * Null until setView is called; every callback checks it, so results that arrive without a
     * view are dropped.
     */
    private GroupView view;
    /**
     * Storage instance obtained once in the constructor; it holds both the cached group JSON and
     * the saved user.
     */
    private final LocalStorage preferences;

    static {
        StringDecoder.decode(-233237263869980L);
    }

    public GroupPresenterImpl(Context context) {
        this.context = context;
        this.preferences = LocalStorage.getInstance(context);
    }

    /**
     * Only tells the view the group is ready and ends loading; the result bundle itself is not
     * read.
     */
    @Override
    public void onDataLoaded(Bundle result) {
        if (view != null) {
            view.onGroupReady();
            view.finishLoading();
        }
    }

    @Override
    public void onAreaLoaded(CompanyArea area) {
        if (view != null) {
            view.onAreaReady(area);
            view.finishLoading();
        }
    }

    /**
     * Returns the cached copy at once and starts a network refresh whose result arrives later in
     * onGroupFetched. Without a session it returns a new blank ProfileResponse and starts nothing.
     * With a session it returns null when the cache holds no entry with a non-empty id.
     */
    @Override
    public ProfileResponse loadGroup(String groupId) {

        ProfileResponse groupFetched = new ProfileResponse();

        SessionResponse user = getUserData();

        if (user != null) {

            //First check local cache
            final String key = CacheKeys.groupKey(groupId);

            // The cache key is derived from the group id, so each group has its own entry.
            String jsonString = preferences.getString(key);

            // When parsing throws, the error is only logged and groupFetched keeps the blank
            // instance created above, so the id check below decides the result.
            try {
                groupFetched = ResponseParser.parseProfileResponse(jsonString);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-233086940014620L), StringDecoder.decode(-233190019229724L), e);
            }

            // Treats a parsed profile without an id as a cache miss, so callers get null instead
            // of an empty profile.
            if (groupFetched == null || TextUtils.isEmpty(groupFetched.getId())) {
                groupFetched = null;
            }

            //Then bring new data
            String url = UrlBuilder.getGroupUrl(groupId, user.getSessionId(), DimenUtils.getLanguage(context), DimenUtils.getAppVersion(context));
            // Runs asynchronously and this method returns before the reply, so the refreshed group
            // reaches the view only through onGroupFetched.
            ActionRequest.execute(url, GroupPresenterImpl.this);
        }

        return groupFetched;
    }

    /**
     * Sends every setting in one URL built with the session. UrlBuilder takes the cover before the
     * avatar and the name near the end, not in this method's order. The loading message is shown
     * before the request starts, so a failure reply, which calls finishLoading, closes it.
     */
    @Override
    public void createGroup(String name, String description, String areaId, String avatarUrl, String coverUrl, int approvalOption, int notificationsOption, int autoJoinOption) {

        SessionResponse user = getUserData();

        if (user != null) {

            //Compose for save request
            String url = UrlBuilder.createGroupUrl(user.getSessionId(), description, areaId, coverUrl, avatarUrl, approvalOption, notificationsOption, autoJoinOption, name, DimenUtils.getLanguage(context), DimenUtils.getAppVersion(context));


            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-233013925570588L)), false);
            }
            CreateGroupRequest.execute(url, this);
        }

    }


    /**
     * Stores the user as Gson JSON wrapped between two fixed strings, under a key derived from the
     * user id. userHappy must not be null, because its id is read first.
     */
    @Override
    public void saveUser(SessionResponse userHappy) {

        Gson gson = new Gson();
        String key = CacheKeys.userKey(userHappy.getId());
        String json = StringDecoder.decode(-232902256420892L) + gson.toJson(userHappy) + StringDecoder.decode(-233005335635996L);
        preferences.putString(key, json);
    }

    /**
     * Puts the session, group and user ids in the URL and shows a non-cancellable loading message
     * before sending. Without a session nothing is shown or sent.
     */
    @Override
    public void leaveGroup(String groupId) {

        SessionResponse userData = getUserData();

        if (userData != null) {

            String sessionId = userData.getSessionId();
            String userId = userData.getId();

            String url = UrlBuilder.leaveGroupUrl(sessionId, groupId, userId, DimenUtils.getLanguage(context), DimenUtils.getAppVersion(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-233048285308956L)), false);
            }
            LeaveGroupRequest.execute(url, null, this);
        }
    }

    /**
     * Failure path: shows the error and ends loading, which closes any indicator that createGroup
     * or leaveGroup opened.
     */
    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void setView(GroupView view) {
        this.view = view;
    }

    /**
     * Loads the session from storage on each call; nothing is kept in a field.
     */
    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(preferences, context);
    }

    /**
     * Delivers refreshed group data only when a view is attached and the profile has a non-empty
     * id. Unlike the other callbacks, it does not call finishLoading.
     */
    @Override
    public void onGroupFetched(ProfileResponse profile, String groupId) {

        if (view != null && profile != null && !TextUtils.isEmpty(profile.getId())) {
            view.onGroupLoaded(profile);

        }
    }

}
