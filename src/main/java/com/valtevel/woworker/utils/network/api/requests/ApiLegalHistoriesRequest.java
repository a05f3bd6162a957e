package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request ApiLegalHistoriesRequest, on the pattern of {@link BaseService}.
 */
public class ApiLegalHistoriesRequest extends BaseService {

    /**
     * Reply of ApiLegalHistoriesRequest; failures arrive through failureCall.
     */
    public interface ApiLegalHistoriesCallback extends ServiceCallback {
        void onHistoriesLoaded(ArrayList<LegalHistory> result, String value);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ApiLegalHistoriesCallback callback) {
        get(url, callback, body -> {
            callback.onHistoriesLoaded(ResponseParser.parseLegalHistories(body), body);
        });
    }
}
