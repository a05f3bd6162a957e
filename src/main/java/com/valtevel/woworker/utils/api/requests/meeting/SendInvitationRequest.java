package com.valtevel.woworker.utils.api.requests.meeting;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request SendInvitationRequest, on the pattern of {@link BaseService}.
 */
public class SendInvitationRequest extends BaseService {

    /**
     * Reply of SendInvitationRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onAcceptSuccess(ApiResponse apiResponse, Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onAcceptSuccess(parseStatus(body), extras);
        });
    }
}
