/*
 * Builds search and filter URLs from the stored session, sends them, and reports progress and
 * results to the presenter. requestSearch resolves tokens in the query, adds the user's stored
 * token and the screen size, and sends the URL with ApiPostRequest. requestFilter sends its URL
 * with ApiRequest. Both send nothing when no session is stored. Replies arrive in onSearchLoaded
 * or onPageLoaded and failures in failureCall, and each of these ends with finishLoading so the
 * progress dialog closes.
 */
package com.valtevel.woworker.ui.search;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.CategoryResponse;
import com.valtevel.woworker.data.model.SearchResults;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.ApiPostRequest;
import com.valtevel.woworker.utils.network.ApiRequest;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.DimenUtils;

import decoder.StringDecoder;

public class SearchModelImpl implements SearchModel, ApiRequest.ApiCallback,
        ApiPostRequest.ApiPostCallback {

    private final Context context;
    private final LocalStorage store;
    /**
     * May stay null; every use checks it first, so a request sent before setPresenter still runs
     * but reports nothing.
     */
    private SearchPresenter presenter;

    public SearchModelImpl(Context context) {
        this.context = context;
        this.store = LocalStorage.getInstance(context);
    }

    // Replaces every delimited token found in the query with its resolved value.
    private String resolveTokens(String path) {
        int index = 0;
        String newQuery = path;
        while (newQuery.indexOf(StringDecoder.decode(-308497975797788L), index) != -1) {
            // start is where the second StringDecoder marker next occurs; index then becomes the
            // position of the third marker after start, or the query's length when there is none,
            // so a token with no closing marker runs to the end of the query.
            int start = newQuery.indexOf(StringDecoder.decode(-308506565732380L), index);
            index = newQuery.indexOf(StringDecoder.decode(-308515155666972L), start);
            if (index == -1) {
                index = newQuery.length();
            }

            String tokenKey = newQuery.substring(start, index);
            String tokenValue = TextFormatUtils.resolveToken(tokenKey);
            // String.replace swaps every occurrence of the key, not only the one found at start.
            newQuery = newQuery.replace(tokenKey, tokenValue);
        }

        return newQuery;
    }

    @Override
    public void setPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestSearch(String query, String uuid, int entityType) {
        // A null or empty query sends nothing and never touches the presenter, so no progress
        // dialog is opened.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        SessionResponse session = getUserData();
        if (session != null) {
            String newQuery = resolveTokens(query);

            // The URL carries the area or type id, the resolved query, the stored token for the
            // session's user id, the entity type and the screen dimensions.
            String url = UrlBuilder.buildSearchUrl(session.getApiUrl(),
                    uuid,
                    newQuery,
                    store.getTokenForUser(session.getId()),
                    entityType,
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));

            if (presenter != null) {
                // The message is shown before the request starts, so the dialog is up before any
                // callback can call finishLoading.
                presenter.showMessage(StringResources.getString(StringDecoder.decode(-308455026124828L)));
            }

            ApiPostRequest.execute(url, this);
        }
    }

    @Override
    public void requestFilter(String uuid, int entityType) {
        SessionResponse session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildFilterUrl(session.getApiUrl(),
                    uuid,
                    entityType,
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));

            if (presenter != null) {
                presenter.showMessage(StringResources.getString(StringDecoder.decode(-308412076451868L)));
            }

            // Unlike the search, the filter request goes through ApiRequest, with its boolean
            // argument set to true.
            ApiRequest.execute(url, true, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // Reports the error and then closes the progress dialog; without a presenter the failure
        // is dropped.
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    @Override
    public void onPageLoaded(CategoryResponse category) {
        if (presenter != null) {
            presenter.onResults(category);
            presenter.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        // Loaded through SessionResponse.loadSession on each call; this class keeps no copy of the
        // session.
        return SessionResponse.loadSession(store, context);
    }

    @Override
    public void onSearchLoaded(SearchResults results) {
        if (presenter != null) {
            presenter.onFilteredResults(results);
            presenter.finishLoading();
        }
    }
}
