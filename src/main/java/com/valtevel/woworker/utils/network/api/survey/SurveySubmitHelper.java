package com.valtevel.woworker.utils.network.api.survey;

import com.valtevel.woworker.data.model.Survey;
import com.valtevel.woworker.utils.ResponseParser;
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
        void handleSurveyResult(Survey survey, String value, String databaseValue);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final String savedSurvey, final SurveySubmitCallback callback) {
        get(url, callback, body -> {
            callback.handleSurveyResult(ResponseParser.parseSurvey(body), body, savedSurvey);
        });
    }
}
