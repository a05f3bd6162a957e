package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request TicketRequest, on the pattern of {@link BaseService}.
 */
public class TicketRequest extends BaseService {

    /**
     * Reply of TicketRequest; failures arrive through failureCall.
     */
    public interface TicketListener extends ServiceCallback {
        void onTicketLoaded(EvaluationTicket ticket, Bundle extras, String reloadText);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final TicketListener callback) {
        get(url, callback, body -> {
            callback.onTicketLoaded(ResponseParser.parseEvaluationTicket(body), null, body);
        });
    }
}
