/*
 * A single Retrofit POST endpoint that records a visit, sending a caller-built body and returning
 * the response text.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExternalContentApi {

    @POST("/api/external-content/log_visit")
    Call<String> logVisit(@Body RequestBody params);
}
