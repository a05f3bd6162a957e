package com.valtevel.woworker.utils.network.api.evaluation;

import android.os.Bundle;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ReviewService, on the pattern of {@link BaseService}.
 */
public class ReviewService extends BaseService {

    /**
     * Reply of ReviewService; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onPeriodRefreshed(UserPeriodComplete period, Bundle extras, String jsonResponse);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onPeriodRefreshed(ResponseParser.parsePeriodComplete(body), extras, body);
        });
    }
}
