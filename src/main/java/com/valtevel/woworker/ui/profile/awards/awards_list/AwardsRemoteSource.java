/*
 * Fetches a user's awards over the network and keeps the raw response text in LocalStorage under a
 * per-user key. loadAwards needs a stored session and builds the request URL from its session id
 * and screen-derived image sizes. It passes the user id in a Bundle so successCall can cache under
 * the same key. A loading message appears only when nothing is cached for that user.
 * getCachedAwards parses the cached text back into a response for immediate display, and outcomes
 * are reported through the callback set with setCallback.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.AwardsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.client.NetworkRequest;

import decoder.StringDecoder;

class AwardsRemoteSource implements AwardsSource, NetworkRequest.NetworkCallback {

    /**
     * Needs to be set before loadAwards for results to reach the presenter; with no callback set,
     * successCall neither reports nor caches.
     */
    private AwardsSourceCallback callback;
    private final Context context;
    private final LocalStorage localStorage;

    static {
        StringDecoder.decode(-283617230252060L);
    }

    public AwardsRemoteSource(Context context) {
        this.context = context;
        localStorage = LocalStorage.getInstance(context);

    }

    @Override
    public void loadAwards(String userId) {
        SessionResponse userData = getUserData();

        if (userData == null) {
            // Without a session, no request is made and no callback fires.
            return;
        }

        String sessionId = userData.getSessionId();
        String heightImage = DimenUtils.getImageHeight(context);
        String widthImage = DimenUtils.getImageWidth(context);
        String url = UrlBuilder.getAwardsUrl(sessionId, userId, heightImage, widthImage);
        // Loading feedback appears only on a first load for this user, when no cached text exists.
        boolean isCachedCatalogs = !TextUtils.isEmpty(localStorage.getString(CacheKeys.awards(userId)));
        if (callback != null && !isCachedCatalogs) {
            callback.startLoading(StringResources.getString(StringDecoder.decode(-283514151036956L)), false);
        }

        Bundle b = new Bundle();
        b.putString(StringDecoder.decode(-283548510775324L), userId);

        NetworkRequest.call(url, b, this);
    }

    @Override
    public AwardsResponse getCachedAwards(String userId) {
        String response = localStorage.getString(CacheKeys.awards(userId));
        // Falls back to a new empty AwardsResponse when parsing throws; the presenter then checks
        // its status.
        AwardsResponse result = new AwardsResponse();

        try {
            result = ResponseParser.parseAwards(response);
        } catch (HappyException e) {
            LogUtils.error(StringDecoder.decode(-283393891952668L), StringDecoder.decode(-283466906396700L), e);
        }

        return result;
    }

    @Override
    public void setCallback(AwardsSourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void failureCall(HappyException e) {
        // The error is reported first, then loading is ended.
        if (this.callback != null) {
            this.callback.errorService(e);
            this.callback.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(localStorage, context);
    }

    @Override
    public void successCall(AwardsResponse response, Bundle b, String responseString) {
        if (this.callback != null) {
            // The callback runs before the raw text is cached under the user id carried in the
            // request bundle, then loading is finished.
            this.callback.onAwardsLoaded(response);
            localStorage.putString(CacheKeys.awards(b.getString(StringDecoder.decode(-283582870513692L))), responseString);
            this.callback.finishLoading();
        }
    }
}
