package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request TicketsPageRequest, on the pattern of {@link BaseService}.
 */
public class TicketsPageRequest extends BaseService {

    /**
     * Reply of TicketsPageRequest; failures arrive through failureCall.
     */
    public interface TicketsPageListener extends ServiceCallback {
        default void onTicketResponse(EvaluationTicket response, Bundle extras, String json) {
        }

        default void onTicketReceived(EvaluationTicket fTicket, Bundle commentBundle, String reloadText) {
        }
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final TicketsPageListener callback) {
        post(url, extras, callback, body -> {
            callback.onTicketResponse(ResponseParser.parseEvaluationTicket(body), extras, body);
            callback.onTicketReceived(ResponseParser.parseEvaluationTicket(body), extras, body);
        });
    }
}
