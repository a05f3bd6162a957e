package com.valtevel.woworker.utils.network.services;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Calls on a full URL built by UrlBuilder; the replies are read as text, or as bytes for files.
 */
public interface RequestApi {

    @GET
    Call<String> get(@Url String url);

    @POST
    Call<String> post(@Url String url, @Body RequestBody params);

    @GET
    Call<ResponseBody> download(@Url String url);
}
