package com.valtevel.woworker.utils.network.calls.notifications;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NotificationsRequest, on the pattern of {@link BaseService}.
 */
public class NotificationsRequest extends BaseService {

    /**
     * Reply of NotificationsRequest; failures arrive through failureCall.
     */
    public interface ResultListener extends ServiceCallback {
        void onNotificationsLoaded(NotificationList notificationList, String source);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ResultListener callback) {
        get(url, callback, body -> {
            callback.onNotificationsLoaded(BaseService.<NotificationList>parse(body, new TypeToken<NotificationList>() { }.getType()), body);
        });
    }
}
