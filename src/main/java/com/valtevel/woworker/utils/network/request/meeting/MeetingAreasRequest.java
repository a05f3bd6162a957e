package com.valtevel.woworker.utils.network.request.meeting;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request MeetingAreasRequest, on the pattern of {@link BaseService}.
 */
public class MeetingAreasRequest extends BaseService {

    /**
     * Reply of MeetingAreasRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onAreasLoaded(CompanyAreasResponse response, Bundle params, String body);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onAreasLoaded(ResponseParser.parseCompanyAreasResult(body), extras, body);
        });
    }
}
