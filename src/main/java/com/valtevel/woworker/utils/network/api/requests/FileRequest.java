package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.callbacks.ResultCallback;
import com.valtevel.woworker.utils.links.parser.LinkPayload;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request FileRequest, on the pattern of {@link BaseService}.
 */
public class FileRequest extends BaseService {

    /**
     * Reply of FileRequest; failures arrive through failureCall.
     */
    public interface ErrorListener extends ServiceCallback {
        void onUserInfoLoaded(ProfileResponse profileResponse, LinkPayload transformedLinkPayload, ResultCallback callback);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final String link, final LinkPayload transformedLinkPayload, final ResultCallback callback, final ErrorListener callback2) {
        get(url, callback, body -> { });
    }
}
