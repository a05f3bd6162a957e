package com.valtevel.woworker.utils.network.api.posts;

import com.valtevel.woworker.data.model.CommentsPageResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request EventsPageRequest, on the pattern of {@link BaseService}.
 */
public class EventsPageRequest extends BaseService {

    /**
     * Reply of EventsPageRequest; failures arrive through onDataLoadFailed.
     */
    public interface ResponseListener extends ServiceCallback {
        void onCommentsPageLoaded(CommentsPageResponse data);

        void onDataLoadFailed(HappyException e);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, e -> callback.onDataLoadFailed(e), body -> {
            callback.onCommentsPageLoaded(ResponseParser.parseCommentsPage(body));
        });
    }
}
