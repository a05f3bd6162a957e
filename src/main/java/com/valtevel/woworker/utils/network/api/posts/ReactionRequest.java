package com.valtevel.woworker.utils.network.api.posts;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ReactionRequest, on the pattern of {@link BaseService}.
 */
public class ReactionRequest extends BaseService {

    /**
     * Reply of ReactionRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void submitComment(Reaction reaction, String comment);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.submitComment(BaseService.<Reaction>parse(body, new TypeToken<Reaction>() { }.getType()), body);
        });
    }
}
