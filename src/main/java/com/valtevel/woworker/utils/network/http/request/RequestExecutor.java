package com.valtevel.woworker.utils.network.http.request;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestExecutor, on the pattern of {@link BaseService}.
 */
public class RequestExecutor extends BaseService {

    /**
     * Reply of RequestExecutor; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onReceiveResponse(NotificationList response, String notificationsUrl, Bundle params);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onReceiveResponse(BaseService.<NotificationList>parse(body, new TypeToken<NotificationList>() { }.getType()), body, extras);
        });
    }
}
