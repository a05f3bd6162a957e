/*
 * Serves pages of wiki records for a category, using the local cache and the network. loadRecords
 * reads the cached first page for the current user and category, sends a request with the session,
 * page, page size and screen dimensions, and returns the cached result at once. The request's
 * callback then either passes the fresh page to the view or reports an error, and in both cases
 * ends loading when a view is set.
 */
package com.valtevel.woworker.ui.wall.wiki;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.RecordsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.calls.ApiCallHelper;

import strings.encryption.runtime.StringDecoder;

/**
 * Loads records cache-first: the cached first page is returned at once and a network request goes
 * out; onSuccess shows the response only if it differs, and stores it only for the first page.
 */
public class WikiPresenter implements WikiContract, ApiCallHelper.ApiCallback {

    private final Context context;
    private WikiListPresenterContract view;
    private final LocalStorage repository;

    public WikiPresenter(Context context) {
        this.context = context;
        repository = LocalStorage.getInstance(context);
    }

    @Override
    public void onSuccess(RecordsResponse result, Bundle data, String key) {
        // Without a view, the response is dropped and nothing is cached.
        if (view != null) {
            // Only a response that differs from the cached copy is shown, and stored if it is
            // the first page
            if (!key.equals(data.getString(StringDecoder.decode(-380374253496348L)))) {
                String categoryId = data.getString(StringDecoder.decode(-380400023300124L));
                String userId = data.getString(StringDecoder.decode(-380451562907676L));
                String cacheKey = CacheKeys.buildKey(categoryId, userId);
                int page = data.getInt(StringDecoder.decode(-380485922646044L), 0);
                // The raw text in key is what loadRecords later parses with
                // ResponseParser.parseRecords, so only page 0 may overwrite the cached first page.
                // A page 2 response is shown but not stored.
                if (page == 0) {
                    repository.save(cacheKey, key);
                }
                view.onPageLoaded(result, page);
            }
            view.finishLoading();
        }
    }

    @Override
    public void setView(WikiListPresenterContract view) {
        this.view = view;
    }

    @Override
    public RecordsResponse loadRecords(String category, int page, int pageSize) {
        SessionResponse session = getSession();
        // Fallback ids used when no session is stored; the request is still sent with them.
        String sessionId = StringDecoder.decode(-380198159837212L);
        String userId = StringDecoder.decode(-380202454804508L);
        if (session != null) {
            sessionId = session.getSessionId();
            userId = session.getId();
        }
        RecordsResponse result = new RecordsResponse();
        // The cache key does not depend on the page, so every page request reads and carries the
        // cached first page.
        String record = repository.read(CacheKeys.buildKey(category, userId));
        if (!TextUtils.isEmpty(record)) {
            try {
                result = ResponseParser.parseRecords(record);
            } catch (HappyException e) {
                // an unreadable cached copy leaves the result empty
            }
        } else {
            // When there is no cached copy, the view is told before the network request goes out.
            if (view != null)
                view.showMessage(StringResources.translate(StringDecoder.decode(-380206749771804L)));
        }

        String url = UrlBuilder.buildRecordsUrl(sessionId, category, page, pageSize, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-380241109510172L), userId);
        bundle.putString(StringDecoder.decode(-380275469248540L), record);
        bundle.putString(StringDecoder.decode(-380301239052316L), category);
        bundle.putInt(StringDecoder.decode(-380352778659868L), page);
        ApiCallHelper.request(url, bundle, this);

        // Returns before the network answers; the fresh page arrives later through onSuccess.
        return result;
    }

    public SessionResponse getSession() {
        return SessionResponse.loadSession(repository, context);
    }

    @Override
    public void failureCall(HappyException err) {
        if (view != null) {
            view.errorService(err);
            view.finishLoading();
        }
    }
}
