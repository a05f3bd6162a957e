/*
 * Loads the documents of a category in two steps: loadDocuments returns the cached copy at once
 * and starts a network request. The request's outcome comes back through onSuccess or failureCall
 * to the listener set with setListener. The cached JSON travels in the request bundle so onSuccess
 * can skip responses equal to what is already stored.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.DocumentsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.documents.DocumentsRequest;

import decoder.StringDecoder;

class DocumentaryAreaDataSource implements DocumentaryAreaRepository, DocumentsRequest.Callback {

    private final Context context;
    private final LocalStorage storage;
    /**
     * Set by the presenter before loading; while it is null, results are neither delivered nor
     * saved.
     */
    private DocumentaryAreaContract listener;

    static {
        StringDecoder.decode(-371947527661596L);
    }

    public DocumentaryAreaDataSource(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    @Override
    public void setListener(DocumentaryAreaContract listener) {
        this.listener = listener;
    }

    @Override
    public DocumentsResponse loadDocuments(String categoryId, String categoryExternalId) {
        DocumentsResponse wall = null;
        SessionResponse userData = getUserData();

        // Without a session, nothing is read or requested and null is returned.
        if (userData != null) {
            String json = storage.getCached(categoryId, userData.getId(), categoryExternalId);

            // A parse failure is only logged, so the caller gets null and waits for the network
            // result.
            try {
                wall = ResponseParser.parseDocumentsResponse(json);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-371346232240156L), StringDecoder.decode(-371457901389852L), e);
            }

            String url = UrlBuilder.buildUrl(userData.getSessionId(), categoryId, categoryExternalId, DimenUtils.getWidth(context),
                    DimenUtils.getHeight(context));

            // The progress message is shown only when there is no cached copy, so cached content
            // is not covered by a dialog.
            if (listener != null && json == null) {
                listener.startLoading(StringResources.getString(
                        StringDecoder.decode(-371505146030108L)
                ), false);
            }

            // The bundle carries the cached JSON, user id, category id and external id to
            // onSuccess. onSuccess compares the response against the cached JSON and builds the
            // cache key from the other values.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-371539505768476L), json);
            bundle.putString(StringDecoder.decode(-371565275572252L), userData.getId());
            bundle.putString(StringDecoder.decode(-371599635310620L), categoryId);
            bundle.putString(StringDecoder.decode(-371651174918172L)
            , categoryExternalId);

            DocumentsRequest.execute(url, bundle, this);
        }

        return wall;
    }

    @Override
    public void onSuccess(DocumentsResponse data, Bundle bundle, String cache) {
        // If the response text equals the cached JSON, for example on a reload with no server
        // changes, only finishLoading runs.
        if (listener != null) {
            // Only update and store the data when the response differs from the stored one.
            if (!cache.equals(bundle.getString(StringDecoder.decode(-371741369231388L)
            , StringDecoder.decode(-371767139035164L)))) {
                listener.onDataLoaded(data);
                storage.save(
                        CacheKeys.buildKey(bundle.getString(StringDecoder.decode(-371771434002460L)), bundle.getString(StringDecoder.decode(-371822973610012L)), bundle.getString(StringDecoder.decode(-371913167923228L)
                )),
                        cache);
            }

            // finishLoading runs whether or not the data changed, closing the progress dialog and
            // the refresh spinner.
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        // The error is reported before loading finishes; with no listener, the failure is dropped.
        if (listener != null) {
            listener.errorService(error);
            listener.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(storage, context);
    }
}
