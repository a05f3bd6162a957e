/*
 * A single POST to a versioned send path, returning the raw response text as a String.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MailApi {

    @POST("/v3.1/send")
    Call<String> sendEmail(@Body RequestBody params);
}
