/*
 * Retrofit endpoints for evaluations seen by users, evaluators and reviewers, and for evaluation
 * periods. Each posts a caller-built RequestBody and returns the response text.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EvaluationApi {

    /**
     * Call<String> needs a Retrofit instance with a scalars converter, like the builders in this
     * package, so the raw body comes back unparsed.
     */
    @POST("/api/evaluations/user_evaluations")
    Call<String> getUserEvaluations(@Body RequestBody params);

    @POST("/api/evaluations/update_block_questions")
    Call<String> updateBlockQuestions(@Body RequestBody params);

    /**
     * The period-changing calls (finish, send, reject, cancel) share one request shape. The
     * meaning of each body is decided entirely by the caller and the server.
     */
    @POST("/api/evaluations/finish_period")
    Call<String> finishPeriod(@Body RequestBody params);

    @POST("/api/evaluations/preview")
    Call<String> getPreview(@Body RequestBody params);

    @POST("/api/evaluations/save_evaluator_notes")
    Call<String> saveEvaluatorNotes(@Body RequestBody params);

    @POST("/api/evaluations/evaluator_evaluations")
    Call<String> getEvaluatorEvaluations(@Body RequestBody params);

    @POST("/api/evaluations/update_block_responses")
    Call<String> updateBlockResponses(@Body RequestBody params);

    @POST("/api/evaluations/period")
    Call<String> getPeriod(@Body RequestBody params);

    @POST("/api/evaluations/cancel_period")
    Call<String> cancelPeriod(@Body RequestBody params);

    @POST("/api/evaluations/user_period")
    Call<String> getUserPeriod(@Body RequestBody params);

    @POST("/api/evaluations/reject_period")
    Call<String> rejectPeriod(@Body RequestBody params);

    @POST("/api/evaluations/send_period")
    Call<String> sendPeriod(@Body RequestBody params);

    @POST("/api/evaluations/reviewer_evaluations")
    Call<String> getReviewerEvaluations(@Body RequestBody params);
}
