package com.valtevel.woworker.utils.network.services.calendar;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CalendarResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request PlainRequest, on the pattern of {@link BaseService}.
 */
public class PlainRequest extends BaseService {

    /**
     * Reply of PlainRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onCalendarResponse(CalendarResponse response, Bundle bundle, String url);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void call(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onCalendarResponse(ResponseParser.parseCalendarResponse(body), extras, body);
        });
    }
}
