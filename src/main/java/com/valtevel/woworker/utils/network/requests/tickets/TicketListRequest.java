package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request TicketListRequest, on the pattern of {@link BaseService}.
 */
public class TicketListRequest extends BaseService {

    /**
     * Reply of TicketListRequest; failures arrive through failureCall.
     */
    public interface TicketListListener extends ServiceCallback {
        void onTicketSent(EvaluationTicket eTicket, String reloadText);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final TicketListListener callback) {
        get(url, callback, body -> {
            callback.onTicketSent(ResponseParser.parseEvaluationTicket(body), body);
        });
    }
}
