package com.valtevel.woworker.utils.network.api.client;

import android.os.Bundle;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.repository.ApiResponse;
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
        void onLevelTicketSaved(EvaluationTicket ticket, String result);
    }

    /**
     * Reply of ApiClient; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void showError(ApiResponse response, Bundle params);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final ApiCallback callback) {
        get(url, callback, body -> {
            callback.onLevelTicketSaved(ResponseParser.parseEvaluationTicket(body), body);
        });
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void sendRequest(final String url, final Bundle extras, final ResponseListener callback) {
        post(url, extras, callback, body -> {
            callback.showError(parseStatus(body), extras);
        });
    }
}
