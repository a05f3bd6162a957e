package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request CoworkerInviteRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerInviteRequest extends BaseService {

    /**
     * Reply of CoworkerInviteRequest; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onInviteSuccess(ApiResponse response, Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final ServiceCallback callback) {
        post(url, extras, callback, body -> {
            callback.onInviteSuccess(parseStatus(body), extras);
        });
    }
}
