/*
 * Retrofit endpoints for the user's personal documents and PIN. Two return text, and one returns
 * the raw response body for downloading.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersonalApi {

    @POST("/api/personal/documents")
    Call<String> getPersonalDocuments(@Body RequestBody params);

    /**
     * ResponseBody instead of String lets the download be read as a byte stream. The caller must
     * close the body to release the connection.
     */
    @POST("/api/personal/document_download")
    Call<ResponseBody> downloadDocument(@Body RequestBody params);

    @POST("/api/personal/change_pin")
    Call<String> changePin(@Body RequestBody params);
}
