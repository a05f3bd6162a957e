package com.valtevel.woworker.utils.network.calls.invitations;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CoworkerInviteRequest, on the pattern of {@link BaseService}.
 */
public class CoworkerInviteRequest extends BaseService {

    /**
     * Reply of CoworkerInviteRequest; failures arrive through showException.
     */
    public interface Callback extends ServiceCallback {
        void onResponse(ApiResponse response, Bundle data);

        void showException(HappyException e);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, e -> callback.showException(e), body -> {
            callback.onResponse(parseStatus(body), extras);
        });
    }
}
