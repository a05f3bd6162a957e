package com.valtevel.woworker.utils.network.calls.invitations;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CoworkerInviteRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerInviteRequest extends BaseService {

    /**
     * Reply of CoworkerInviteRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onResponse(ApiResponse response, Bundle data);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onResponse(parseStatus(body), extras);
        });
    }
}
