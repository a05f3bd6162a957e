package com.valtevel.woworker.utils.network.http.request;

import android.os.Bundle;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestCaller, on the pattern of {@link BaseService}.
 */
public class RequestCaller extends BaseService {

    /**
     * Reply of RequestCaller; failures arrive through failureCall.
     */
    public interface RequestCallback extends ServiceCallback {
        void successCall(TicketResponse tickets, Bundle bundle, String jsonResponse);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final RequestCallback callback) {
        post(url, extras, callback, body -> {
            callback.successCall(ResponseParser.parseTypeTickets(body), extras, body);
        });
    }
}
