package com.valtevel.woworker.utils.network.api.vimeo;

import android.os.Bundle;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request VimeoThumbnailRequest, on the pattern of {@link BaseService}.
 */
public class VimeoThumbnailRequest extends BaseService {

    /**
     * Reply of VimeoThumbnailRequest; failures arrive through onThumbnailError.
     */
    public interface Callback extends ServiceCallback {
        void onThumbnailLoaded(String body, Bundle bundle);

        void onThumbnailError(Bundle extras);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final Callback callback) {
        get(url, e -> callback.onThumbnailError(extras), body -> {
            callback.onThumbnailLoaded(ResponseParser.parseFirstObjectString(body), extras);
        });
    }
}
