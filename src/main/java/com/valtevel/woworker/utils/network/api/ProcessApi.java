/*
 * Retrofit endpoints for processes and their actions, each posting a caller-built body and
 * returning the response text.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProcessApi {

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path instead
     * of replacing it as the other interfaces do.
     */
    @POST("api/process/set_process_user")
    Call<String> setProcessUser(@Body RequestBody params);

    @POST("api/process/finish_action")
    Call<String> finishAction(@Body RequestBody params);

    @POST("api/process/process_detail")
    Call<String> getProcessDetail(@Body RequestBody params);

    @POST("api/process/processes")
    Call<String> getProcesses(@Body RequestBody params);
}
