package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ActionResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request TicketCommentRequest, on the pattern of {@link BaseService}.
 */
public class TicketCommentRequest extends BaseService {

    /**
     * Reply of TicketCommentRequest; failures arrive through failureCall.
     */
    public interface TicketCommentListener extends ServiceCallback {
        void onActionResponse(ActionResponse response, Bundle extras, String json);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final TicketCommentListener callback) {
        post(url, extras, callback, body -> {
            callback.onActionResponse(ResponseParser.parseActionResponse(body), extras, body);
        });
    }
}
