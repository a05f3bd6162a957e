package com.valtevel.woworker.utils.network.request.detail;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request JoinAreaRequest, on the pattern of {@link BaseService}.
 */
public class JoinAreaRequest extends BaseService {

    /**
     * Reply of JoinAreaRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onAreaUpdated(CompanyArea area);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onAreaUpdated(ResponseParser.parseCompanyArea(body));
        });
    }
}
