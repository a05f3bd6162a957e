package com.valtevel.woworker.utils.network.http.request;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RequestHelper, on the pattern of {@link BaseService}.
 */
public class RequestHelper extends BaseService {

    /**
     * Reply of RequestHelper; failures arrive through onError.
     */
    public interface ErrorListener extends ServiceCallback {
        void onReceiveResponse(NotificationList response, String notificationsUrl, Bundle params);

        void onError(HappyException e);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final ErrorListener callback) {
        get(url, e -> callback.onError(e), body -> {
            callback.onReceiveResponse(BaseService.<NotificationList>parse(body, new TypeToken<NotificationList>() { }.getType()), body, extras);
        });
    }
}
