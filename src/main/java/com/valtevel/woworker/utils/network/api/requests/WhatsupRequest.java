package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request WhatsupRequest, on the pattern of {@link BaseService}.
 */
public class WhatsupRequest extends BaseService {

    /**
     * Reply of WhatsupRequest; failures arrive through onError.
     */
    public interface Callback extends ServiceCallback {
        void onWhatsupLoaded(WhatsupResponse response, Bundle params, String requestTime);

        void onError(HappyException error);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        get(url, e -> callback.onError(e), body -> {
            callback.onWhatsupLoaded(ResponseParser.parseWhatsup(body), extras, body);
        });
    }
}
