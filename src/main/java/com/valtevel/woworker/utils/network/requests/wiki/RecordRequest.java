package com.valtevel.woworker.utils.network.requests.wiki;

import android.os.Bundle;
import com.valtevel.woworker.data.model.TextSection;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RecordRequest, on the pattern of {@link BaseService}.
 */
public class RecordRequest extends BaseService {

    /**
     * Reply of RecordRequest; failures arrive through failureCall.
     */
    public interface RecordRequestListener extends ServiceCallback {
        void onRecordResponse(TextSection section, Bundle arguments, String response);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final RecordRequestListener callback) {
        post(url, extras, callback, body -> {
            callback.onRecordResponse(ResponseParser.parseTextSection(body), extras, body);
        });
    }
}
