package com.valtevel.woworker.utils.network.services.timetracking;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request HttpRequest, on the pattern of {@link BaseService}.
 */
public class HttpRequest extends BaseService {

    /**
     * Reply of HttpRequest; failures arrive through onError.
     */
    public interface ApiCallback extends ServiceCallback {
        void onWorkingHoursUpdated(WorkingHours workingHours, Bundle args);

        void onError(HappyException e);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final ApiCallback callback) {
        get(url, e -> callback.onError(e), body -> {
            callback.onWorkingHoursUpdated(BaseService.<WorkingHours>parse(body, new TypeToken<WorkingHours>() { }.getType()), extras);
        });
    }
}
