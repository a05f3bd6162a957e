package com.valtevel.woworker.utils.network.api.calls;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ActionCallbacks, on the pattern of {@link BaseService}.
 */
public class ActionCallbacks extends BaseService {

    /**
     * Reply of ActionCallbacks; failures arrive through onBundleReceived.
     */
    public interface UploadCallback extends ServiceCallback {
        void onUploadDone(Bundle bundle);

        void onBundleReceived(Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final boolean flag, final UploadCallback callback) {
        post(url, extras, e -> callback.onBundleReceived(extras), body -> {
            callback.onUploadDone(extras);
        });
    }
}
