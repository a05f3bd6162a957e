package com.valtevel.woworker.utils.network.http.client;

import android.os.Bundle;
import com.valtevel.woworker.data.model.AwardsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NetworkRequest, on the pattern of {@link BaseService}.
 */
public class NetworkRequest extends BaseService {

    /**
     * Reply of NetworkRequest; failures arrive through failureCall.
     */
    public interface NetworkCallback extends ServiceCallback {
        void successCall(AwardsResponse response, Bundle b, String responseString);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void call(final String url, final Bundle extras, final NetworkCallback callback) {
        post(url, extras, callback, body -> {
            callback.successCall(ResponseParser.parseAwards(body), extras, body);
        });
    }
}
