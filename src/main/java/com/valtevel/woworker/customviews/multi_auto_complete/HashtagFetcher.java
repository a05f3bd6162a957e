/*
 * Loads hashtags for a group over the API and reports the result to a presenter. fetchHashtags
 * reads the stored session and falls back to the group cached for that session when none is given.
 * It builds the hashtags URL with the screen size and starts the request with this object as
 * callback. On success the response's hashtags go to the presenter; on failure null does, so
 * setPresenter must be called before any result arrives.
 */
package com.valtevel.woworker.customviews.multi_auto_complete;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.CategoryResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.request.ApiRequest;

public class HashtagFetcher implements HashtagSource, ApiRequest.ApiCallback{
    private final Context context;
    private final LocalStorage repository;
    private HashtagPresenter presenter;

    public HashtagFetcher(Context context) {
        this.context = context;
        repository = LocalStorage.getInstance(context);
    }

    @Override
    public void onHashtagsLoaded(CategoryResponse response) {
        presenter.setHashtags(response.getHashtags());
    }

    @Override
    public void setPresenter(HashtagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void fetchHashtags(String requestedGroup) {
        SessionResponse session = getSession();
        // Without a stored session, no request is made and the presenter receives no callback.
        if (session != null) {
            String group = requestedGroup;
            // TextUtils.isEmpty treats both null and the empty string as missing.
            if(TextUtils.isEmpty(group)) {
                group = repository.getString(CacheKeys.groupKey(session.getId()));
            }
            // The URL combines the session's server, the resolved group, a fixed 0 and the screen
            // width and height in pixels.
            String path = UrlBuilder.buildHashtagsUrl(session.getServerUrl(), group, 0, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            ApiRequest.execute(path, false, this);
        }
    }

    /**
     * Loads the session from storage on every call; nothing is cached here.
     */
    public SessionResponse getSession(){
        return SessionResponse.loadSession(repository, context);
    }

    @Override
    public void failureCall(HappyException ex) {
        // Reporting null lets the presenter re-enable fetching without installing suggestions.
        presenter.setHashtags(null);
    }


}
