package com.valtevel.woworker.utils.network.request.meeting;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request MeetingAreasRequest, on the pattern of {@link BaseService}.
 */
public class MeetingAreasRequest extends BaseService {

    /**
     * Reply of MeetingAreasRequest; failures arrive through onLoadFailed.
     */
    public interface Callback extends ServiceCallback {
        void onAreasFetched(CompanyAreasResponse response, Bundle params, String body);

        void onLoadFailed(HappyException e);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, e -> callback.onLoadFailed(e), body -> {
            callback.onAreasFetched(ResponseParser.parseAreas(body), extras, body);
        });
    }
}
