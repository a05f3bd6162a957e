package com.valtevel.woworker.utils.network.api.events;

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
    public interface ResponseListener extends ServiceCallback {
        void onCommentMenuSuccess(ApiResponse response, Bundle data);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onCommentMenuSuccess(parseStatus(body), extras);
        });
    }
}
