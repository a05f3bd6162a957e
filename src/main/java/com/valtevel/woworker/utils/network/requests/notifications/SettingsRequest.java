package com.valtevel.woworker.utils.network.requests.notifications;

import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request SettingsRequest, on the pattern of {@link BaseService}.
 */
public class SettingsRequest extends BaseService {

    /**
     * Reply of SettingsRequest; failures arrive through failureCall.
     */
    public interface SettingsRequestCallback extends ServiceCallback {
        void onSettingsSaved(NotificationSettings notificationSettings);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final SettingsRequestCallback callback) {
        get(url, callback, body -> {
            callback.onSettingsSaved(ResponseParser.parseNotificationSettingsResult(body));
        });
    }
}
