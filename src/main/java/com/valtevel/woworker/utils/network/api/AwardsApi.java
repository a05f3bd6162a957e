/*
 * Retrofit endpoints for awards, catalogs and conversions. Each posts a caller-built RequestBody
 * and returns the raw response body as a String, leaving JSON parsing to the caller.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AwardsApi {

    @POST("/api/awards/perform_conversion")
    Call<String> performConversion(@Body RequestBody params);

    @POST("/api/awards/get_awards")
    Call<String> getAwards(@Body RequestBody params);

    @POST("/api/awards/get_conversions")
    Call<String> getConversions(@Body RequestBody params);

    @POST("/api/awards/get_catalog")
    Call<String> getCatalog(@Body RequestBody params);
}
