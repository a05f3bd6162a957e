package com.valtevel.woworker.utils.network.request.area;

import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request PostRequest, on the pattern of {@link BaseService}.
 */
public class PostRequest extends BaseService {

    /**
     * Reply of PostRequest; failures arrive through failureCall.
     */
    public interface PostRequestCallback extends ServiceCallback {
        void onAreaListReady(CompanyAreasResponse areas);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final boolean flag, final PostRequestCallback callback) {
        get(url, callback, body -> {
            callback.onAreaListReady(ResponseParser.parseAreas(body));
        });
    }
}
