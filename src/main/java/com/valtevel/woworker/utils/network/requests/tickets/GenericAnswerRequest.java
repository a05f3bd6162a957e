package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.valtevel.woworker.data.model.TicketsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request GenericAnswerRequest, on the pattern of {@link BaseService}.
 */
public class GenericAnswerRequest extends BaseService {

    /**
     * Reply of GenericAnswerRequest; failures arrive through failureCall.
     */
    public interface GenericAnswerListener extends ServiceCallback {
        void onTicketActionResponse(TicketsResponse response, Bundle extras, String json);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final GenericAnswerListener callback) {
        post(url, extras, callback, body -> {
            callback.onTicketActionResponse(ResponseParser.parseTicketsResponse(body), extras, body);
        });
    }
}
