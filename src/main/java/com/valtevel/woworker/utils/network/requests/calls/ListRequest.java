package com.valtevel.woworker.utils.network.requests.calls;

import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request ListRequest, on the pattern of {@link BaseService}.
 */
public class ListRequest extends BaseService {

    /**
     * Reply of ListRequest; failures arrive through failureCall.
     */
    public interface ListRequestListener extends ServiceCallback {
        void onListLoaded(ArrayList<Object> items);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ListRequestListener callback) {
        get(url, callback, body -> {
            callback.onListLoaded(ResponseParser.parseCompanyAreaObjects(body));
        });
    }
}
