package com.valtevel.woworker.utils.network.api.evaluation;

import android.os.Bundle;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NoteService, on the pattern of {@link BaseService}.
 */
public class NoteService extends BaseService {

    /**
     * Reply of NoteService; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onPeriodSaved(UserPeriodComplete period, Bundle extras, String jsonResponse);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onPeriodSaved(ResponseParser.parsePeriodComplete(body), extras, body);
        });
    }
}
