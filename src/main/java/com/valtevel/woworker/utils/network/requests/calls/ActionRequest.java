package com.valtevel.woworker.utils.network.requests.calls;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CalendarYearsResponse;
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
    public interface ActionRequestListener extends ServiceCallback {
        void onCalendarLoaded(CalendarYearsResponse calendarYears, String jsonCache);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ActionRequestListener callback) {
        get(url, callback, body -> {
            callback.onCalendarLoaded(ResponseParser.parseCalendarYears(body), body);
        });
    }
}
