package com.valtevel.woworker.utils.network.services.tickets;

import android.os.Bundle;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.calendar.PlainRequest;

/**
 * Request GuidRequest, on the pattern of {@link BaseService}.
 */
public class GuidRequest extends BaseService {

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void call(final String url, final Bundle extras, final PlainRequest.Callback callback) {
        post(url, extras, callback, body -> {
            callback.onCalendarResponse(ResponseParser.parseCalendarResponse(body), extras, body);
        });
    }
}
