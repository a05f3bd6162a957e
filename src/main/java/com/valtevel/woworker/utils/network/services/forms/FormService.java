package com.valtevel.woworker.utils.network.services.forms;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request FormService, on the pattern of {@link BaseService}.
 */
public class FormService extends BaseService {

    /**
     * Reply of FormService; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onDataLoaded(FieldsResponse form);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onDataLoaded(BaseService.<FieldsResponse>parse(body, new TypeToken<FieldsResponse>() { }.getType()));
        });
    }
}
