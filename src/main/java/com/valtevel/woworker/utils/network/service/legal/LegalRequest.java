package com.valtevel.woworker.utils.network.service.legal;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request LegalRequest, on the pattern of {@link BaseService}.
 */
public class LegalRequest extends BaseService {

    /**
     * Reply of LegalRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onLegalLoaded(Legal legal);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onLegalLoaded(ResponseParser.parseLegal(body));
        });
    }
}
