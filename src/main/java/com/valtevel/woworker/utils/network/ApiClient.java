/*
 * Builds Retrofit instances and small helpers for HTTP calls whose bodies are read as strings or
 * JSON. getRetrofit creates one shared instance on its first call and reuses it after that.
 * createRetrofit builds a new instance on every call. Both use an OkHttp client whose interceptor
 * chooses the timeouts for each request from its URL. isAcceptable uses isSuccessResponse, which
 * parses a response body as JSON, to decide whether a body counts.
 */
package com.valtevel.woworker.utils.network;

import android.text.TextUtils;

import com.valtevel.woworker.utils.LogUtils;

import security.strings.decoder.StringDecoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    // The decoded values are not kept
    static {
        StringDecoder.decode(-123397770242076L);
        StringDecoder.decode(-123522324293660L);
        StringDecoder.decode(-123775727364124L);
        StringDecoder.decode(-124170864355356L);
        StringDecoder.decode(-124256763701276L);
    }

    private static Retrofit retrofit = null;

    public static String getBaseUrl() {
        return StringDecoder.decode(-122985453381660L);
    }

    public static String getAlternateUrl() {
        return StringDecoder.decode(-122474352273436L);
    }

    public static String getFallbackUrl() {
        return StringDecoder.decode(-122706280507420L);
    }

    /**
     * Returns true for a JSON body that lacks the first decoded key. It also returns true when
     * that key is present along with the second key and the third key holds an empty string. A
     * body that has the first key but lacks the second, or has a non-empty third value, gives
     * false.
     */
    private static boolean isSuccessResponse(String body) {
        try {
            JSONObject json = new JSONObject(body);

            if (json.has(StringDecoder.decode(-122186589464604L))) {
                if (!json.has(StringDecoder.decode(-122233834104860L))
                    || !TextUtils.isEmpty(json.getString(StringDecoder.decode(-122281078745116L)))) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
           // Bodies that are not valid JSON, including null, are logged here and fall through to
           // false.
           LogUtils.logException(StringDecoder.decode(-122328323385372L),StringDecoder.decode(-122414222731292L), e);
        }

        return false;
    }

    /**
     * True when the caller does not self-validate, or when the body fails isSuccessResponse. With
     * isSelfValidating false the body is never parsed, so any body, even null, gives true.
     */
    public static boolean isAcceptable(boolean isSelfValidating, String body) {
        return !isSelfValidating || !isSuccessResponse(body);
    }

    public static String getRootUrl() {
        String url = StringDecoder.decode(-123191611811868L);
        // Cuts the decoded URL just before the last occurrence of the separator. If the separator
        // is absent, lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        return url.substring(0, url.lastIndexOf(StringDecoder.decode(-123316165863452L)));
    }

    public static RequestBody createJsonBody(String json) {
        return RequestBody.create(MediaType.parse(StringDecoder.decode(-122049150511132L)), json);
    }

    /**
     * Built on the first call from buildRetrofit and returned unchanged afterwards, so every
     * caller shares one client and connection pool.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
        return retrofit;
    }

    private static OkHttpClient buildHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Requests whose URL contains the marker get a short 3-second timeout
        builder.addInterceptor(chain -> {

            // The 60-second default equals the one-minute limits set on the builder below, so only
            // URLs containing the marker are treated differently.
            int seconds = 60;
            String url = chain.request().url().toString();
            if(url.contains(StringDecoder.decode(-123324755798044L)))
                seconds = 3;

            // These overrides apply to this single request's connect, read and write phases. The
            // builder's one-minute callTimeout still bounds the whole call.
            return chain.withConnectTimeout(seconds, TimeUnit.SECONDS)
                    .withReadTimeout(seconds, TimeUnit.SECONDS)
                    .withWriteTimeout(seconds, TimeUnit.SECONDS)
                    .proceed(chain.request());
        });

        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.writeTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(1, TimeUnit.MINUTES);
        // callTimeout covers the complete call, including redirects and retries, on top of the
        // per-phase limits.
        builder.callTimeout(1, TimeUnit.MINUTES);

        return builder.build();
    }

    /**
     * Unlike getRetrofit, this returns a fresh Retrofit with its own OkHttp client on every call,
     * using a separate decoded base URL. Scalars is registered before Gson, so String types are
     * handled as plain text and other types fall through to Gson.
     */
    public static Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(StringDecoder.decode(-121920301492252L));
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(buildHttpClient());

        return builder.build();
    }

    private static Retrofit buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(StringDecoder.decode(-121795747440668L));
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(buildHttpClient());

        return builder.build();
    }

}
