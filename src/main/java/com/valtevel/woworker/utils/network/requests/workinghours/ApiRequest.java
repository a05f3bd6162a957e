package com.valtevel.woworker.utils.network.requests.workinghours;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.WorkingHourCardsResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ApiRequest, on the pattern of {@link BaseService}.
 */
public class ApiRequest extends BaseService {

    /**
     * Reply of ApiRequest; failures arrive through failureCall.
     */
    public interface WorkingHoursCallback extends ServiceCallback {
        void onCardsLoaded(WorkingHourCardsResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final WorkingHoursCallback callback) {
        get(url, callback, body -> {
            callback.onCardsLoaded(BaseService.<WorkingHourCardsResponse>parse(body, new TypeToken<WorkingHourCardsResponse>() { }.getType()));
        });
    }
}
