package com.valtevel.woworker.utils.network.service.event;

import android.os.Bundle;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import java.util.ArrayList;

/**
 * Request ServiceCaller, on the pattern of {@link BaseService}.
 */
public class ServiceCaller extends BaseService {

    /**
     * Reply of ServiceCaller; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onEventTypesLoaded(ArrayList<EventType> eventTypes, Bundle callbackExtras, String rawResponse);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void call(final String url, final Bundle extras, final ServiceCallback callback) {
        post(url, extras, callback, body -> {
            callback.onEventTypesLoaded(ResponseParser.parseEventTypes(body), extras, body);
        });
    }
}
