package com.valtevel.woworker.utils.network.services.timetracking;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request SubmitApi, on the pattern of {@link BaseService}.
 */
public class SubmitApi extends BaseService {

    /**
     * Reply of SubmitApi; failures arrive through failureCall.
     */
    public interface SubmitCallback extends ServiceCallback {
        void onDataLoaded(WorkingHours workingHours);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void submit(final String url, final SubmitCallback callback) {
        get(url, callback, body -> {
            callback.onDataLoaded(BaseService.<WorkingHours>parse(body, new TypeToken<WorkingHours>() { }.getType()));
        });
    }
}
