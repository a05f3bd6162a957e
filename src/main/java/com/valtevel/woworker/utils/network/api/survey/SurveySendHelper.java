package com.valtevel.woworker.utils.network.api.survey;

import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request SurveySendHelper, on the pattern of {@link BaseService}.
 */
public class SurveySendHelper extends BaseService {

    /**
     * Reply of SurveySendHelper; failures arrive through failureCall.
     */
    public interface SurveySendCallback extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final SurveySendCallback callback) {
        get(url, callback, body -> { });
    }
}
