package com.valtevel.woworker.utils.network.api.calls;

import android.os.Bundle;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request TicketActionListener, on the pattern of {@link BaseService}.
 */
public class TicketActionListener extends BaseService {

    /**
     * Reply of TicketActionListener; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onStoriesReceived(ArrayList<Story> stories, Bundle params, String response);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void call(final String url, final Bundle extras, final Callback callback) {
        post(url, extras, callback, body -> {
            callback.onStoriesReceived(ResponseParser.parseStories(body), extras, body);
        });
    }
}
