package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request TicketActionRequest, on the pattern of {@link BaseService}.
 */
public class TicketActionRequest extends BaseService {

    /**
     * Reply of TicketActionRequest; failures arrive through failureCall.
     */
    public interface TicketActionListener extends ServiceCallback {
        void onTicketLoaded(EvaluationTicket response, Bundle extras);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final TicketActionListener callback) {
        post(url, extras, callback, body -> {
            callback.onTicketLoaded(ResponseParser.parseEvaluationTicket(body), extras);
        });
    }
}
