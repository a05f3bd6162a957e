package com.valtevel.woworker.utils.network.requests.tickets;

import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiClient, on the pattern of {@link BaseService}.
 */
public class ApiClient extends BaseService {

    /**
     * Reply of ApiClient; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onTicketUpdated(EvaluationTicket eTicket, String reloadText);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ApiCallback callback) {
        get(url, callback, body -> {
            callback.onTicketUpdated(ResponseParser.parseEvaluationTicket(body), body);
        });
    }
}
