package com.valtevel.woworker.utils.network;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.SearchResults;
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
        void onSearchLoaded(SearchResults results);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final boolean flag, final ApiCallback callback) {
        get(url, callback, body -> {
            callback.onSearchLoaded(BaseService.<SearchResults>parse(body, new TypeToken<SearchResults>() { }.getType()));
        });
    }
}
