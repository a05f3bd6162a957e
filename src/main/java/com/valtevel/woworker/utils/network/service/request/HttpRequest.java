package com.valtevel.woworker.utils.network.service.request;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request HttpRequest, on the pattern of {@link BaseService}.
 */
public class HttpRequest extends BaseService {

    /**
     * Reply of HttpRequest; failures arrive through failureCall.
     */
    public interface ApiCallback extends ServiceCallback {
        void onConfigLoaded(WorkingHours configuration, Bundle conf);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void get(final String url, final Bundle extras, final ApiCallback callback) {
        BaseService.get(url, callback, body -> {
            callback.onConfigLoaded(BaseService.<WorkingHours>parse(body, new TypeToken<WorkingHours>() { }.getType()), extras);
        });
    }
}
