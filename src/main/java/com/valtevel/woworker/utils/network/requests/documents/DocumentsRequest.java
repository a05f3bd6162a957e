package com.valtevel.woworker.utils.network.requests.documents;

import android.os.Bundle;
import com.valtevel.woworker.data.model.DocumentsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request DocumentsRequest, on the pattern of {@link BaseService}.
 */
public class DocumentsRequest extends BaseService {

    /**
     * Reply of DocumentsRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onSuccess(DocumentsResponse data, Bundle bundle, String cache);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onSuccess(ResponseParser.parseDocumentsResponse(body), extras, body);
        });
    }
}
