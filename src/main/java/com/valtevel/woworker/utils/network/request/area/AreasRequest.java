package com.valtevel.woworker.utils.network.request.area;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request AreasRequest, on the pattern of {@link BaseService}.
 */
public class AreasRequest extends BaseService {

    /**
     * Reply of AreasRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onAreasLoaded(CompanyAreasResponse response, Bundle params, String body);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onAreasLoaded(ResponseParser.parseAreas(body), extras, body);
        });
    }
}
