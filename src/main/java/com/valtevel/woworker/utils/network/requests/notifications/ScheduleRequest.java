package com.valtevel.woworker.utils.network.requests.notifications;

import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ScheduleRequest, on the pattern of {@link BaseService}.
 */
public class ScheduleRequest extends BaseService {

    /**
     * Reply of ScheduleRequest; failures arrive through failureCall.
     */
    public interface ScheduleRequestCallback extends ServiceCallback {
        void onSettingsFetched(NotificationSettings notificationSettings);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ScheduleRequestCallback callback) {
        get(url, callback, body -> {
            callback.onSettingsFetched(ResponseParser.parseNotificationSettingsResult(body));
        });
    }
}
