package com.valtevel.woworker.utils.network.request.area;

import android.os.Bundle;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request AreaDetailRequest, on the pattern of {@link BaseService}.
 */
public class AreaDetailRequest extends BaseService {

    /**
     * Reply of AreaDetailRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onAreaLoaded(CompanyArea area, Bundle params);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        get(url, callback, body -> {
            callback.onAreaLoaded(ResponseParser.parseCompanyArea(body), extras);
        });
    }
}
