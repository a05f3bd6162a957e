package com.valtevel.woworker.utils.network.requests.tickets;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ActionRequest, on the pattern of {@link BaseService}.
 */
public class ActionRequest extends BaseService {

    /**
     * Reply of ActionRequest; failures arrive through failureCall.
     */
    public interface ActionListener extends ServiceCallback {
        void onActionResult(FieldsResponse fieldsResponse, ActionTicket actionTicket, boolean isFinish);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ActionTicket actionTicket, final boolean flag, final ActionListener callback) {
        get(url, callback, body -> {
            callback.onActionResult(ResponseParser.parseFieldsResponse(body), actionTicket, flag);
        });
    }
}
