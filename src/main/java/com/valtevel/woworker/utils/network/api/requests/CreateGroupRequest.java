package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CreateGroupRequest, on the pattern of {@link BaseService}.
 */
public class CreateGroupRequest extends BaseService {

    /**
     * Reply of CreateGroupRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onAreaLoaded(CompanyArea area);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onAreaLoaded(ResponseParser.parseCompanyArea(body));
        });
    }
}
