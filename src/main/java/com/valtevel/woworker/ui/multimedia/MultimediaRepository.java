/*
 * Fetches media pages for a chat id and keeps the latest first page as cached JSON.
 * requestMultimedia builds the URL from the session, chat id, page settings and screen size. It
 * hands the request to NetworkClient with a bundle carrying the chat id, user id and cached text.
 * Results return through onSuccess or failureCall, which forward them to the single listener.
 * Without a saved session, nothing is requested or cached.
 */
package com.valtevel.woworker.ui.multimedia;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.MultimediaPage;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.client.NetworkClient;

import strings.obfuscated.decoder.StringDecoder;

public class MultimediaRepository implements MultimediaModel, NetworkClient.NetworkCallback {
    private final Context context;
    /**
     * Set by the presenter right after construction; callbacks are dropped while it is null.
     */
    private MultimediaListener listener;
    private final LocalStorage prefs;

    static {
        StringDecoder.decode(-311409963624476L);
    }

    public MultimediaRepository(Context context) {
        this.context = context;
        prefs = LocalStorage.getInstance(context);
    }


    @Override
    public ProfileResponse getCompanyData() {
        SessionResponse userData = getUserData();
        ProfileResponse companyProfile = new ProfileResponse();
        if (userData != null) {
            String companyData = prefs.getCompanyJson(userData.getId());

            try {
                companyProfile = ResponseParser.parseProfile(companyData);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-311178035390492L), StringDecoder.decode(-311268229703708L), e);
            }
        }
        return companyProfile;
    }

    @Override
    public void onSuccess(MultimediaPage result, Bundle parameters, String jsonResult) {
        if (listener != null) {
            // Solo se guarda en cache la primera pagina cuando ha cambiado
            if (!jsonResult.equals(parameters.getString(StringDecoder.decode(-311315474343964L))) && result.getPage() == 0) {
                String chatId = CacheKeys.build(parameters.getString(StringDecoder.decode(-311341244147740L)), parameters.getString(StringDecoder.decode(-311375603886108L)));
                prefs.saveCache(chatId, jsonResult);
            }

            // The data is delivered before finishLoading, so the list is filled before the
            // progress dialog closes.
            listener.onDataLoaded(result);
            listener.finishLoading();
        }
    }

    @Override
    public void requestMultimedia(boolean shouldExecute, String chatId, int page, int pageSize, boolean fromBottom) {
        SessionResponse userData = getUserData();
        // Without a session, the method returns with no request and no callback.
        if (userData != null) {
            int width = DimenUtils.getScreenWidth(context);
            int height = DimenUtils.getScreenHeight(context);
            String url = UrlBuilder.getMultimediaUrl(userData.getSessionId(), chatId, page, pageSize, fromBottom, width, height);
            // When shouldExecute is true, no progress message is shown; the presenter passes true
            // while a cached page is on screen.
            if (listener != null && !shouldExecute) {
                listener.startLoading(StringResources.get(StringDecoder.decode(-311044891404316L)), false);
            }
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(-311079251142684L), chatId);
            params.putString(StringDecoder.decode(-311113610881052L), userData.getId());
            // buildUrl yields the cached text for this chat, not the request URL.
            params.putString(StringDecoder.decode(-311147970619420L), buildUrl(chatId));
            NetworkClient.request(url, params, this);
        }
    }

    @Override
    public String buildUrl(String chatId) {
        // Looks up the cache under a key built from the chat id and user id. Without a session,
        // the initial constant string is returned unchanged.
        String url = StringDecoder.decode(-311173740423196L);
        SessionResponse userData = getUserData();
        if (userData != null) {
            String chatIdWithCache = CacheKeys.build(chatId, userData.getId());
            url = prefs.getCache(chatIdWithCache);
        }
        return url;
    }

    @Override
    public void setListener(MultimediaListener listener) {
        this.listener = listener;
    }

    @Override
    public void failureCall(HappyException he) {
        if (listener != null) {
            // The error is reported first and then loading ends, so the progress dialog the view
            // shows is dismissed.
            listener.errorService(he);
            listener.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(prefs, context);
    }
}
