/*
 * Loads the user's legal histories cache-first and reads stored company profile data.
 * fetchHistories parses the JSON cached under the user's legal-histories key, returns it at once,
 * and then requests the current list. onHistoriesLoaded hands the result to the listener, stores
 * the raw JSON for next time and ends loading. failureCall reports the error and ends loading.
 * Nothing is reported or cached while no listener is set.
 */
package com.valtevel.woworker.ui.settings.legal;

import android.content.Context;

import app.strings.decoder.StringDecoder;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.mvp.base.UserSessionSource;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.ApiLegalHistoriesRequest;
import com.valtevel.woworker.utils.network.api.requests.ApiLegalHistoriesRequest.ApiLegalHistoriesCallback;

import java.util.ArrayList;

public class SettingsLegalModel implements UserSessionSource, ApiLegalHistoriesCallback {
    private final Context context;
    private final LocalStorage dataManager;
    private SettingsLegalPresenterCallback listener;

    static {
        StringDecoder.decode(-229805585000476L);
    }

    public SettingsLegalModel(Context context) {
        this.context = context;
        this.dataManager = LocalStorage.getInstance(context);
    }

    @Override
    public ProfileResponse getCompanyData() {
        SessionResponse session = getUserData();
        // Stays an empty profile when there is no session or the stored value fails to parse.
        ProfileResponse result = new ProfileResponse();
        if (session != null) {
            String companyResult = dataManager.getLegalResponse(session.getId());
            try {
                result = ResponseParser.parseProfileResponse(companyResult);
            } catch (HappyException e) {
                LogUtils.logError(StringDecoder.decode(-229655261145116L), StringDecoder.decode(-229758340360220L), e);
            }
        }
        return result;
    }

    /**
     * When isLoaded is true, the progress dialog is skipped, which suits refreshes while data is
     * already on screen. Without a session it returns an empty list and sends no request. A parse
     * failure is logged and also yields an empty list, and the request still goes out. The
     * returned list comes from the cache; fresh data arrives only later through the callback.
     */
    public ArrayList<LegalHistory> fetchHistories(boolean isLoaded) {
        SessionResponse session = getUserData();
        ArrayList<LegalHistory> result = new ArrayList<>();
        if (session != null) {
            String value = dataManager.get(CacheKeys.legalHistoriesKey(session.getId()));
            try {
                result = ResponseParser.parseLegalHistories(value);
            } catch (HappyException e) {
                LogUtils.logError(StringDecoder.decode(-229470577551388L), StringDecoder.decode(-229573656766492L), e);
            }

            String url = UrlBuilder.buildLegalHistoriesUrl(session.getSessionId(),
                    DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            if (!isLoaded && listener != null) {
                listener.startLoading(StringResources.getLocalized(StringDecoder.decode(-229620901406748L)), false);
            }
            ApiLegalHistoriesRequest.execute(url, this);
        }
        return result;
    }

    public void setListener(SettingsLegalPresenterCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onHistoriesLoaded(ArrayList<LegalHistory> result, String value) {
        if (listener != null) {
            // The listener gets the list before the raw JSON is written to the cache under the
            // current session's id.
            listener.onHistoriesLoaded(result);
            SessionResponse session = getUserData();
            if (session != null) {
                dataManager.put(CacheKeys.legalHistoriesKey(session.getId()), value);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(dataManager, context);
    }
}
