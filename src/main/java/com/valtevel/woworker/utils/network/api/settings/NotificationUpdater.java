package com.valtevel.woworker.utils.network.api.settings;

import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request NotificationUpdater, on the pattern of {@link BaseService}.
 */
public class NotificationUpdater extends BaseService {

    /**
     * Reply of NotificationUpdater; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onNotificationUpdated(NotificationSettings response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void update(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onNotificationUpdated(ResponseParser.parseNotificationSettingsResult(body));
        });
    }
}
