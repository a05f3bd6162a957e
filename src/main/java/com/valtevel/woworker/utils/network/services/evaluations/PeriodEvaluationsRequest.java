/*
 * Sends a GET on the url and, on the main thread, checks the reply envelope and reads the whole
 * body with Gson into a ReviewerPeriodsResponse for the callback.
 */
package com.valtevel.woworker.utils.network.services.evaluations;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.ReviewerPeriodsResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Loads the evaluations (one per evaluated person) of a period, on the pattern of
 * {@link BaseService}.
 */
public class PeriodEvaluationsRequest extends BaseService {

    public interface Callback extends ServiceCallback {
        void onPeriodEvaluationsLoaded(ReviewerPeriodsResponse response);
    }

    /**
     * parse runs inside the body handler, so a rejected envelope or a Gson failure (rethrown as
     * ServiceBadResponseException) reaches failureCall instead of onPeriodEvaluationsLoaded.
     */
    public static void load(final String url, final Callback callback) {
        get(url, callback, body -> callback.onPeriodEvaluationsLoaded(
                BaseService.<ReviewerPeriodsResponse>parse(body, new TypeToken<ReviewerPeriodsResponse>() { }.getType())));
    }
}
