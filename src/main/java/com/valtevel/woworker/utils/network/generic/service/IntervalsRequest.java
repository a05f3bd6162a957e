package com.valtevel.woworker.utils.network.generic.service;

import android.os.Bundle;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request IntervalsRequest, on the pattern of {@link BaseService}.
 */
public class IntervalsRequest extends BaseService {

    /**
     * Reply of IntervalsRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onResult(ArrayList<Interval> result, Bundle args);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onResult(ResponseParser.parseIntervals(body), extras);
        });
    }
}
