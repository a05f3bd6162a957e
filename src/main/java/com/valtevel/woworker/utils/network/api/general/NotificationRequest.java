package com.valtevel.woworker.utils.network.api.general;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NotificationRequest, on the pattern of {@link BaseService}.
 */
public class NotificationRequest extends BaseService {

    /**
     * Reply of NotificationRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onCompanyAreaLoaded(CompanyArea area);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onCompanyAreaLoaded(ResponseParser.parseCompanyArea(body));
        });
    }
}
