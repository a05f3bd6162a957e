package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request UserDataRequest, on the pattern of {@link BaseService}.
 */
public class UserDataRequest extends BaseService {

    /**
     * Reply of UserDataRequest; failures arrive through onRequestError.
     */
    public interface Callback extends ServiceCallback {
        void onRequestSuccess(ApiResponse response, boolean showLoader);

        void onRequestError(HappyException e, boolean showLoader);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final boolean flag, final Callback callback) {
        get(url, e -> callback.onRequestError(e, flag), body -> {
            callback.onRequestSuccess(parseStatus(body), flag);
        });
    }
}
