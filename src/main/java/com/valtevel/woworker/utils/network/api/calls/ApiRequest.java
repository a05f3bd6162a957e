package com.valtevel.woworker.utils.network.api.calls;

import android.os.Bundle;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiRequest, on the pattern of {@link BaseService}.
 */
public class ApiRequest extends BaseService {

    /**
     * Reply of ApiRequest; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onShareLoaded(ArticleData shareData, Bundle metaData, String url);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final ApiCallback callback) {
        post(url, extras, callback, body -> {
            callback.onShareLoaded(ResponseParser.parseArticle(body), extras, body);
        });
    }
}
