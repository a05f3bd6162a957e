package com.valtevel.woworker.utils.network.requests.tickets;

import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request LevelRequest, on the pattern of {@link BaseService}.
 */
public class LevelRequest extends BaseService {

    /**
     * Reply of LevelRequest; failures arrive through failureCall.
     */
    public interface LevelListener extends ServiceCallback {
        void onLevelSent(EvaluationTicket eTicket, String reloadText);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final LevelListener callback) {
        get(url, callback, body -> {
            callback.onLevelSent(ResponseParser.parseEvaluationTicket(body), body);
        });
    }
}
