package com.valtevel.woworker.utils.network.api.requests;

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
        void onAreaLoaded(CompanyArea companyArea);
    }

    /**
     * Reply of NotificationRequest; failures arrive through failureCall.
     */
    public interface NotificationCallback extends ServiceCallback {
        void onAreaReceived(CompanyArea companyArea);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onAreaLoaded(ResponseParser.parseCompanyArea(body));
        });
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final NotificationCallback callback) {
        get(url, callback, body -> {
            callback.onAreaReceived(ResponseParser.parseCompanyArea(body));
        });
    }
}
