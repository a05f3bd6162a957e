package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CompanyRequest, on the pattern of {@link BaseService}.
 */
public class CompanyRequest extends BaseService {

    /**
     * Reply of CompanyRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onCompanyResponse(String result);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onCompanyResponse(body);
        });
    }
}
