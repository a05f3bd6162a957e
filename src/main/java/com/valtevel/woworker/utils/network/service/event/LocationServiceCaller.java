package com.valtevel.woworker.utils.network.service.event;

import android.os.Bundle;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request LocationServiceCaller, on the pattern of {@link BaseService}.
 */
public class LocationServiceCaller extends BaseService {

    /**
     * Reply of LocationServiceCaller; failures arrive through failureCall.
     */
    public interface LocationServiceCallback extends ServiceCallback {
        void onLocationEventsLoaded(ArrayList<LocationEvent> locationEvents, Bundle callbackExtras, String rawResponse);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void call(final String url, final Bundle extras, final LocationServiceCallback callback) {
        post(url, extras, callback, body -> {
            callback.onLocationEventsLoaded(ResponseParser.parseLocationEvents(body), extras, body);
        });
    }
}
