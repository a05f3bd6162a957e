package com.valtevel.woworker.utils.network.api.survey;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request SurveySubmitHelper, on the pattern of {@link BaseService}.
 */
public class SurveySubmitHelper extends BaseService {

    /**
     * Reply of SurveySubmitHelper; failures arrive through failureCall.
     */
    public interface SurveySubmitCallback extends ServiceCallback {
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final String savedSurvey, final SurveySubmitCallback callback) {
        get(url, callback, body -> { });
    }
}
