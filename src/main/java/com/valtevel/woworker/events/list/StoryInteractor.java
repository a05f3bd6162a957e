/*
 * Loads one month of stories for an area in two phases: it first returns whatever is cached under
 * a key built from area id, month, year and user id, then requests fresh data and carries the same
 * four values in a Bundle. When the response arrives, the callback rebuilds the key from that
 * Bundle, stores the body and pushes the parsed stories to the listener only if the body differs
 * from the cache. The listener from setListener must be set before loadStories, or the loading
 * indicator and callbacks reach no view.
 */
package com.valtevel.woworker.events.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.calls.TicketActionListener;

import text.secure.decoder.StringDecoder;

import java.util.ArrayList;

public class StoryInteractor implements StoryRepository, TicketActionListener.Callback {
    static {
        StringDecoder.decode(-461750998853660L);
    }

    private final Context context;
    private EventsView view;
    private final LocalStorage storage;

    public StoryInteractor(Context context) {
        this.context = context;
        storage = LocalStorage.getInstance(context);
    }

    /**
     * With no session, or when the cached profile fails to parse, this returns an empty
     * ProfileResponse; parse errors are logged, not thrown.
     */
    @Override
    public ProfileResponse getCompanyData() {
        SessionResponse sessionResponse = getUserData();
        ProfileResponse profileData = new ProfileResponse();
        if (sessionResponse != null) {
            // La cache
            String jsonProfile = storage.getProfile(sessionResponse.getId());
            try {
                profileData = ResponseParser.parseProfile(jsonProfile);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-461068099053596L), StringDecoder.decode(-461171178268700L), e);
            }
        }

        return profileData;
    }

    /**
     * Delivers the second phase of loadStories. Nothing happens when no listener is set, so a
     * response that arrives before setListener is dropped without being cached.
     */
    @Override
    public void onStoriesReceived(ArrayList<Story> stories, Bundle params, String response) {
        if (view != null) {
            // La cache
            String paramsId = CacheKeys.build(params.getString(StringDecoder.decode(-461519070619676L)),
                    params.getString(StringDecoder.decode(-461553430358044L)),
                    params.getString(StringDecoder.decode(-461579200161820L)),
                    params.getString(StringDecoder.decode(-461600674998300L)));
            String localStories = storage.get(paramsId);

            // An identical body means the view already shows these stories from the cache, so
            // nothing is stored or redrawn. A first fetch with no cache entry always differs,
            // because equals against a null entry returns false.
            if (!response.equals(localStories)) {
                storage.put(CacheKeys.build(params.getString(StringDecoder.decode(-461635034736668L)),
                        params.getString(StringDecoder.decode(-461669394475036L)),
                        params.getString(StringDecoder.decode(-461695164278812L)),
                        params.getString(StringDecoder.decode(-461716639115292L))), response);

                view.showStories(stories);
            }
            view.finishLoading();
        }
    }

    /**
     * Errors are passed to the listener together with finishLoading, so a spinner started in
     * loadStories is closed on failure too.
     */
    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(storage, context);
    }

    @Override
    public void setListener(EventsView view) {
        this.view = view;
    }

    /**
     * Returns the cached list at once; it is null when there is no session, and may be null when
     * the cache is empty or cannot be parsed. Fresh data arrives later through onStoriesReceived.
     * The month goes into the key and the URL unchanged, so callers must use the same month
     * numbering each time.
     */
    @Override
    public ArrayList<Story> loadStories(String areaId, int month, int year, boolean onlyFuture) {
        ArrayList<Story> stories = null;
        SessionResponse sessionData = getUserData();
        if (sessionData != null) {
            // La cache
            String keyCache = CacheKeys.build(areaId,
                    String.valueOf(month),
                    String.valueOf(year),
                    sessionData.getId());
            String cache = storage.get(keyCache);
            try {
                stories = ResponseParser.parseStories(cache);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-461218422908956L), StringDecoder.decode(-461321502124060L), e);
            }

            // Preparar la llamada al servicio
            String url = UrlBuilder.getStoriesUrl(sessionData.getSessionId(),
                    areaId,
                    month,
                    year,
                    onlyFuture,
                    DimenUtils.getWidth(context),
                    DimenUtils.getHeight(context));

            if (view != null) {
                // The loading indicator appears only when nothing is cached, so a month that was
                // seen before shows at once while it refreshes in the background.
                if (TextUtils.isEmpty(cache)) {
                    view.startLoading(StringResources.get(StringDecoder.decode(-461368746764316L)), false);
                }
            }
            // These four values let the callback rebuild the same cache key once the response
            // arrives.
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(-461403106502684L), areaId);
            params.putString(StringDecoder.decode(-461437466241052L), String.valueOf(month));
            params.putString(StringDecoder.decode(-461463236044828L), String.valueOf(year));
            params.putString(StringDecoder.decode(-461484710881308L), sessionData.getId());
            TicketActionListener.call(url, params, this);
        }
        return stories;
    }
}
