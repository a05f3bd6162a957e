package com.valtevel.woworker.utils.network.api.settings;

import com.valtevel.woworker.data.model.NotificationSettings;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request SettingsFetcher, on the pattern of {@link BaseService}.
 */
public class SettingsFetcher extends BaseService {

    /**
     * Reply of SettingsFetcher; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onSettingsFetched(NotificationSettings response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void fetch(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onSettingsFetched(ResponseParser.parseNotificationSettingsResult(body));
        });
    }
}
