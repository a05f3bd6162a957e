/*
 * Implements WhatsupModel with LocalStorage and SecurePreferences and also serves as the
 * WhatsupRequest callback. fetchSurveyInfo builds the request URL from the session id, the user's
 * bearer token and the screen size, and fires the request with this as the callback. A loaded
 * response has its request time stored for the user and is then passed to controller.showWhatsup;
 * failures go to controller.errorService. attachController must run before a fetch completes,
 * because results that arrive while no controller is attached are dropped.
 */
package com.valtevel.woworker.ui.whatsup;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.WhatsupRequest;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

class WhatsupPresenter

        implements WhatsupModel,
        WhatsupRequest.Callback {

    private final Context context;
    /**
     * Null until attachController runs; every callback checks it before use.
     */
    private WhatsupController controller;
    private final LocalStorage storage;

    public WhatsupPresenter(Context context) {
        this.context = context;
        storage = LocalStorage.getInstance(context);
    }

    @Override
    public void attachController(WhatsupController controller) {
        this.controller = controller;
    }

    @Override
    public void failureCall(HappyException error) {
        if (controller != null) {
            controller.errorService(error);
        }
    }

    @Override
    public PostponeSurvey getPostponeSurvey() {
        return storage.getPostponeSurvey();
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(storage, context);
    }

    @Override
    public String getStoredKey() {
        SessionResponse userData = getUserData();
        // This default is returned when there is no session; otherwise the result is the secure
        // preference read from a fixed prefix plus the user id.
        String key = StringDecoder.decode(-467463305357340L);
        if (userData != null) {
            key = SecurePreferences.getStringPref(context, StringDecoder.decode(-467467600324636L) + userData.getId());
        }
        return key;
    }

    @Override
    public boolean isEnabled() {
        return SecurePreferences.getBooleanPref(context, StringDecoder.decode(-467583564441628L));
    }

    @Override
    public void fetchSurveyInfo() {
        SessionResponse userData = getUserData();
        // Without a session no request is sent, so neither callback ever runs.
        if (userData != null) {
            String bearerToken = storage.getBearerToken(userData.getId());
            String url = UrlBuilder.whatsupUrl(userData.getSessionId(), bearerToken,
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));
            WhatsupRequest.execute(url, null, this);
        }
    }

    @Override
    public void onError(HappyException error) {
        failureCall(error);
    }

    @Override
    public void savePostponeInfo(ArrayList<PostponeSurveyInfo> postponeSurveyInfoArrayList) {
        storage.savePostponeSurveyInfo(postponeSurveyInfoArrayList);
    }

    @Override
    public void onWhatsupLoaded(WhatsupResponse response, Bundle params, String requestTime) {
        // When no controller is attached, the request time is not stored either.
        if (controller != null) {
            SessionResponse userData = getUserData();
            if (userData != null) {
                storage.putValue(CacheKeys.whatsupRequestTimeKey(userData.getId()), requestTime);
            }
            controller.showWhatsup(response);
        }
    }

    @Override
    public void saveTimestamp(long timestamp) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            // Written under the same per-user key that WhatsupLauncher.isRecentlyShown reads and
            // compares against one hour.
            storage.putValue(
                    CacheKeys.organizationDisconnectedKey(userData.getId()),
                    String.valueOf(timestamp)
            );
        }
    }

}
