/*
 * A single Retrofit POST endpoint that fetches a calendar, returning the raw response text for the
 * caller to parse.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LaborApi {

    @POST("/api/labor/get_calendar")
    Call<String> getCalendar(@Body RequestBody params);
}
