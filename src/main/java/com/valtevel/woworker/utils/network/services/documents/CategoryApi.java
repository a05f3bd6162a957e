package com.valtevel.woworker.utils.network.services.documents;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CategoryApi, on the pattern of {@link BaseService}.
 */
public class CategoryApi extends BaseService {

    /**
     * Reply of CategoryApi; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onDocumentLoaded(Document document);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onDocumentLoaded(ResponseParser.parseDocument(body));
        });
    }
}
