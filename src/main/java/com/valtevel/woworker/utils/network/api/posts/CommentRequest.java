package com.valtevel.woworker.utils.network.api.posts;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CommentRequest, on the pattern of {@link BaseService}.
 */
public class CommentRequest extends BaseService {

    /**
     * Reply of CommentRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onCommentAddedResult(Comment comment, String message);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onCommentAddedResult(ResponseParser.parseComment(body), body);
        });
    }
}
