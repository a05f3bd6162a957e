package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request TicketsBatchRequest, on the pattern of {@link BaseService}.
 */
public class TicketsBatchRequest extends BaseService {

    /**
     * Reply of TicketsBatchRequest; failures arrive through failureCall.
     */
    public interface TicketsBatchListener extends ServiceCallback {
        void onTicketLoaded(EvaluationTicket response, Bundle extras);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final TicketsBatchListener callback) {
        get(url, callback, body -> {
            callback.onTicketLoaded(ResponseParser.parseEvaluationTicket(body), null);
        });
    }
}
