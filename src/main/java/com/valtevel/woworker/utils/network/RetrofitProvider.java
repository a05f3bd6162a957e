/*
 * Holds a second, lazily built Retrofit instance whose OkHttp client sends Basic credentials on
 * every request through AuthInterceptor. getRetrofit creates the instance on its first call and
 * then keeps returning it. createTextBody wraps text in a RequestBody with a decoded media type
 * for calls made through these clients.
 */
package com.valtevel.woworker.utils.network;

import security.strings.decoder.StringDecoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitProvider {

    // The decoded value is not kept
    static {
        StringDecoder.decode(-121688373258268L);
    }

    private static Retrofit retrofit = null;

    public static RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse(StringDecoder.decode(-121550934304796L)), text);
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
        return retrofit;
    }

    private static OkHttpClient createHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All four timeouts are one minute, and there is no per-request interceptor as in
        // ApiClient, so every call through this client gets the same limits.
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.writeTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(1, TimeUnit.MINUTES);
        builder.callTimeout(1, TimeUnit.MINUTES);
        // The credentials are fixed when the client is built, so every request from this shared
        // instance carries the same Basic header.
        builder.addInterceptor(new AuthInterceptor(StringDecoder.decode(-121160092280860L),
                StringDecoder.decode(-121301826201628L)));
        return builder.build();
    }

    private static Retrofit buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(StringDecoder.decode(-121443560122396L));
        // Scalars comes before Gson so that String request and response types are treated as raw
        // text.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(createHttpClient());
        return builder.build();
    }
}
