package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request LeaveGroupRequest, on the pattern of {@link BaseService}.
 */
public class LeaveGroupRequest extends BaseService {

    /**
     * Reply of LeaveGroupRequest; failures arrive through failureCall.
     */
    public interface ResultListener extends ServiceCallback {
        void onDataLoaded(Bundle result);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ResultListener callback) {
        get(url, callback, body -> {
            callback.onDataLoaded(extras);
        });
    }
}
