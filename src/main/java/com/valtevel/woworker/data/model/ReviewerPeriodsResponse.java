/*
 * Wraps the list of reviewer periods found under the user_period_for_reviewer key. The list starts
 * empty, and getReviewerPeriods returns the field unchanged.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.repository.ApiResponse;

import java.util.ArrayList;

public class ReviewerPeriodsResponse extends ApiResponse {

    @SerializedName("user_period_for_reviewer")
    private ArrayList<ReviewerPeriod> userPeriodsForReviewer;

    public ReviewerPeriodsResponse() {
        this.userPeriodsForReviewer = new ArrayList<>();
    }

    public ArrayList<ReviewerPeriod> getReviewerPeriods() {
        return userPeriodsForReviewer;
    }
}
