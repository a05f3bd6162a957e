package com.valtevel.woworker.utils.network.api.evaluation;

import android.os.Bundle;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RefreshService, on the pattern of {@link BaseService}.
 */
public class RefreshService extends BaseService {

    /**
     * Reply of RefreshService; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onPeriodRefreshed(UserPeriodComplete period, Bundle extras, String jsonResponse);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onPeriodRefreshed(ResponseParser.parsePeriodComplete(body), null, body);
        });
    }
}
