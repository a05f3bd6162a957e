package com.valtevel.woworker.utils.network.api.service;

import android.os.Bundle;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;

/**
 * Request ServiceRequest, on the pattern of {@link BaseService}.
 */
public class ServiceRequest extends BaseService {

    /**
     * Reply of ServiceRequest; failures arrive through failureCall.
     */
    public interface ServiceCallback extends com.valtevel.woworker.utils.network.services.ServiceCallback {
        void onNotesSaved(UserPeriodComplete userPeriod, Bundle savedInstanceState, String notes);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final ServiceCallback callback) {
        post(url, extras, callback, body -> {
            callback.onNotesSaved(ResponseParser.parsePeriodComplete(body), extras, body);
        });
    }
}
