package com.valtevel.woworker.utils.network.service.request;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestClient, on the pattern of {@link BaseService}.
 */
public class RequestClient extends BaseService {

    /**
     * Reply of RequestClient; failures arrive through failureCall.
     */
    public interface ResponseCallback extends ServiceCallback {
        void onVerifyResponse(HeaderViewHolder headers, Bundle response);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ResponseCallback callback) {
        post(url, extras, callback, body -> {
            callback.onVerifyResponse(BaseService.<HeaderViewHolder>parse(body, new TypeToken<HeaderViewHolder>() { }.getType()), extras);
        });
    }
}
