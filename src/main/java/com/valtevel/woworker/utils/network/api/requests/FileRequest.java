package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.data.model.ValueSource;
import com.valtevel.woworker.utils.ResponseParser;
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
        void onMatchResult(ValueSource result, String tokenToReplace, LinkPayload transformedLinkPayload, ResultCallback callback);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final String link, final LinkPayload transformedLinkPayload, final ResultCallback resultCallback, final ErrorListener callback) {
        get(url, callback, body -> {
            callback.onMatchResult(ResponseParser.parseValueSource(body), link, transformedLinkPayload, resultCallback);
        });
    }
}
