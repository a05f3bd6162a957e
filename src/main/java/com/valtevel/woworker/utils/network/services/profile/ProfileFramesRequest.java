package com.valtevel.woworker.utils.network.services.profile;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request ProfileFramesRequest, on the pattern of {@link BaseService}.
 */
public class ProfileFramesRequest extends BaseService {

    /**
     * Reply of ProfileFramesRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onFramesReceived(ArrayList<ProfileFrame> frameList);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void fetch(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onFramesReceived(ResponseParser.parseProfileFrames(body));
        });
    }
}
