package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * Thirteen calls, all under /api/evaluations/, each taking a single params argument and returning
 * a String-typed call.
 */
public interface EvaluationApi {

    @l("/api/evaluations/user_evaluations")
    d_2<String> getUserEvaluations(@a_2 i0 params);

    @l("/api/evaluations/update_block_questions")
    d_2<String> updateBlockQuestions(@a_2 i0 params);

    @l("/api/evaluations/finish_period")
    d_2<String> finishPeriod(@a_2 i0 params);

    @l("/api/evaluations/preview")
    d_2<String> getPreview(@a_2 i0 params);

    @l("/api/evaluations/save_evaluator_notes")
    d_2<String> saveEvaluatorNotes(@a_2 i0 params);

    @l("/api/evaluations/evaluator_evaluations")
    d_2<String> getEvaluatorEvaluations(@a_2 i0 params);

    @l("/api/evaluations/update_block_responses")
    d_2<String> updateBlockResponses(@a_2 i0 params);

    @l("/api/evaluations/period")
    d_2<String> getPeriod(@a_2 i0 params);

    @l("/api/evaluations/cancel_period")
    d_2<String> cancelPeriod(@a_2 i0 params);

    @l("/api/evaluations/user_period")
    d_2<String> getUserPeriod(@a_2 i0 params);

    @l("/api/evaluations/reject_period")
    d_2<String> rejectPeriod(@a_2 i0 params);

    @l("/api/evaluations/send_period")
    d_2<String> sendPeriod(@a_2 i0 params);

    @l("/api/evaluations/reviewer_evaluations")
    d_2<String> getReviewerEvaluations(@a_2 i0 params);
}
