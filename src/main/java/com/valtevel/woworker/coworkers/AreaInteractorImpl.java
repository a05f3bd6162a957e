/*
 * Serves the area screen's data needs by reading the stored session and cached company profile,
 * then sending one of three kinds of request. Each request URL is built from session values, the
 * app version and the language code. Every request reports back to this object as its listener,
 * and each callback forwards the result to the attached AreaView, so results that arrive while no
 * view is set are dropped. Each public action does nothing when no session is stored. When fresh
 * company data arrives, its raw body is cached under a key built from the profile id.
 */
package com.valtevel.woworker.coworkers;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.ActionRequest;
import com.valtevel.woworker.utils.network.api.requests.BundleRequest;
import com.valtevel.woworker.utils.network.api.requests.SimpleRequest;

import strings.encoded.decoder.StringDecoder;

class AreaInteractorImpl implements AreaInteractor, SimpleRequest.Listener,
        BundleRequest.Listener, ActionRequest.Listener {
    /**
     * Shared storage that holds both the session and the cached company profile bodies.
     */
    private final LocalStorage appData;
    private final Context context;

    /**
     * Receives every callback result; it is null until setView is called, and each callback checks
     * it first.
     */
    private AreaView view;

    static {
        StringDecoder.decode(-292855704905756L);
    }

    public AreaInteractorImpl(Context context) {
        this.context = context;

        this.appData = LocalStorage.getInstance(context);
    }

    /**
     * Starts from an empty ProfileResponse, which is returned unchanged when no session is stored
     * or when parsing the cached body throws.
     */
    @Override
    public ProfileResponse getCompanyData() {
        final SessionResponse userData = getUserData();
        ProfileResponse response = new ProfileResponse();

        if (userData != null) {

            final String body = appData.readCompanyData(userData.getId());
            try {
                response = ResponseParser.parseProfileResponse(body);

            } catch (HappyException exception) {
                // A parse failure is logged and swallowed, so the caller still gets the empty
                // response.
                LogUtils.logError(StringDecoder.decode(-292576532031516L),
                        StringDecoder.decode(-292662431377436L), exception);
            }
        }

        return response;
    }

    //<editor-fold desc="AreaInteractor methods">
    @Override
    public void setView(AreaView view) {
        this.view = view;
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(appData, context);
    }

    /**
     * Requests the company data URL for the stored user; the outcome arrives through
     * onCompanyDataLoaded or failureCall. With no session, no request is sent and no loading
     * indicator is started.
     */
    @Override
    public void loadCoworkers() {
        SessionResponse userData = getUserData();

        if (userData != null) {

            final String userId = userData.getId();
            final String sessionKey = userData.getSessionId();

            final String url = UrlBuilder.companyDataUrl(userId, sessionKey,
                    DimenUtils.getAppVersion(context), DimenUtils.getLanguageCode(context));

            ActionRequest.execute(url, this);
        }
    }
    //</editor-fold>

    //<editor-fold desc="ActionRequest.Listener methods">
    @Override
    public void onCompanyDataLoaded(ProfileResponse response, String body) {
        if (view != null) {
            view.applyStatus(response);
            final String key = CacheKeys.companyDataKey(response.getId());

            appData.save(key, body);
            view.finishLoading();
        }
    }

    /**
     * Shared failure path for all three request kinds; finishLoading runs after the error is
     * reported so the progress indicator always closes.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }
    //</editor-fold>

    //<editor-fold desc="BundleRequest.Listener and SimpleRequest.Listener methods">
    @Override
    public void onBundleRequestSuccess(Bundle extras) {
        // Reads back the Coworker that addCoworker put into the extras and hands it to the view.
        if (view != null) {
            final Coworker coworker = (Coworker) extras.getSerializable(StringDecoder.decode(-292817050200092L));
            view.updateCoworker(coworker);
            view.finishLoading();
        }
    }

    @Override
    public void onRequestSuccess() {
        if (view != null) {
            view.refreshList();
            view.finishLoading();
        }
    }
    //</editor-fold>

    //<editor-fold desc="AreaInteractor methods">
    @Override
    public void addCoworker(String areaId, String userId, Coworker coworker) {
        SessionResponse userData = getUserData();

        if (userData != null) {
            final String sessionKey = userData.getSessionId();
            final String url = UrlBuilder.addAreaMemberUrl(sessionKey, areaId, userId,
                    DimenUtils.getAppVersion(context), DimenUtils.getLanguageCode(context));

            if (view != null) {
                view.startLoading(StringResources.getString(StringDecoder.decode(-292709676017692L)), false);
            }

            Bundle extras = new Bundle();
            extras.putSerializable(StringDecoder.decode(-292744035756060L), coworker);
            BundleRequest.execute(url, extras, this);
        }
    }

    /**
     * Works like addCoworker but carries no extras, because success leads to a full list refresh
     * instead of a single-entry update.
     */
    @Override
    public void removeCoworker(String areaId, String userId) {
        SessionResponse userData = getUserData();

        if (userData != null) {
            final String sessionKey = userData.getSessionId();
            final String url = UrlBuilder.removeAreaMemberUrl(sessionKey, areaId, userId,
                    DimenUtils.getAppVersion(context), DimenUtils.getLanguageCode(context));

            if (view != null) {
                view.startLoading(StringResources.getString(StringDecoder.decode(-292782690461724L)), false);
            }

            SimpleRequest.execute(url, this);
        }
    }
    //</editor-fold>
}
