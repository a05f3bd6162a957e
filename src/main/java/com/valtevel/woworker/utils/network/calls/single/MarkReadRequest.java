package com.valtevel.woworker.utils.network.calls.single;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request MarkReadRequest, on the pattern of {@link BaseService}.
 */
public class MarkReadRequest extends BaseService {

    /**
     * Reply of MarkReadRequest; failures arrive through failureCall.
     */
    public interface ResultListener extends ServiceCallback {
        void onNotificationsSaved(NotificationList notificationList, String source);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ResultListener callback) {
        get(url, callback, body -> {
            callback.onNotificationsSaved(BaseService.<NotificationList>parse(body, new TypeToken<NotificationList>() { }.getType()), body);
        });
    }
}
