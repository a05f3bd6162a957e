package com.valtevel.woworker.utils.network.requests.loaders;

import com.valtevel.woworker.data.model.CalendarYearsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request StringRequest, on the pattern of {@link BaseService}.
 */
public class StringRequest extends BaseService {

    /**
     * Reply of StringRequest; failures arrive through onFailureWithRetry.
     */
    public interface StringRequestListener extends ServiceCallback {
        void onCalendarLoaded(CalendarYearsResponse calendarYears, String jsonCache);

        void onFailureWithRetry(HappyException exception);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final StringRequestListener callback) {
        get(url, e -> callback.onFailureWithRetry(e), body -> {
            callback.onCalendarLoaded(ResponseParser.parseCalendarYears(body), body);
        });
    }
}
