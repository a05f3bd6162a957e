package com.valtevel.woworker.utils.network.requests.tickets;

import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CommentRequest, on the pattern of {@link BaseService}.
 */
public class CommentRequest extends BaseService {

    /**
     * Reply of CommentRequest; failures arrive through failureCall.
     */
    public interface CommentListener extends ServiceCallback {
        void refreshTicket(EvaluationTicket eTicket, String reloadText);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final CommentListener callback) {
        get(url, callback, body -> {
            callback.refreshTicket(ResponseParser.parseEvaluationTicket(body), body);
        });
    }
}
