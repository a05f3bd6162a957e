package com.valtevel.woworker.utils.api.requests.meeting;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request AcceptInvitationRequest, on the pattern of {@link BaseService}.
 */
public class AcceptInvitationRequest extends BaseService {

    /**
     * Reply of AcceptInvitationRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onResponse(ApiResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onResponse(parseStatus(body));
        });
    }
}
