package com.valtevel.woworker.utils.network;

import android.text.TextUtils;

import com.valtevel.woworker.utils.LogUtils;

import security.strings.decoder.StringDecoder;

import i.c0;
import i.e0;
import i.i0;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.t;
import retrofit2.y.b.k_2;

public class ApiClient {

    // The decoded values are not kept
    static {
        StringDecoder.decode(-123397770242076L);
        StringDecoder.decode(-123522324293660L);
        StringDecoder.decode(-123775727364124L);
        StringDecoder.decode(-124170864355356L);
        StringDecoder.decode(-124256763701276L);
    }

    private static t retrofit = null;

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
     * Returns false when the body is not valid JSON. If the first key is present, the second key
     * must also be present and hold an empty string, or the result is false. Otherwise the result
     * is true.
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
           LogUtils.logException(StringDecoder.decode(-122328323385372L),StringDecoder.decode(-122414222731292L), e);
        }

        return false;
    }

    /**
     * True whenever isSelfValidating is false; otherwise true only when isSuccessResponse returns
     * false.
     */
    public static boolean isAcceptable(boolean isSelfValidating, String body) {
        return !isSelfValidating || !isSuccessResponse(body);
    }

    public static String getRootUrl() {
        String url = StringDecoder.decode(-123191611811868L);
        // If the marker is absent, lastIndexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        return url.substring(0, url.lastIndexOf(StringDecoder.decode(-123316165863452L)));
    }

    public static i0 createJsonBody(String json) {
        return i0.c(c0.d(StringDecoder.decode(-122049150511132L)), json);
    }

    /**
     * Cached after the first call, whereas createRetrofit builds a fresh instance on every call.
     */
    public static t getRetrofit() {
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
        return retrofit;
    }

    private static e0 buildHttpClient() {

        e0.b_2 builder = new e0.b_2();
        // Requests whose URL contains the marker get a short 3-second timeout
        builder.a(chain -> {

            // The default of 60 seconds equals the one-minute client settings applied below.
            int seconds = 60;
            String url = chain.request().i().toString();
            if(url.contains(StringDecoder.decode(-123324755798044L)))
                seconds = 3;

            // All three chained settings get the same value: 3 for a URL with the marker, 60
            // otherwise.
            return chain.d(seconds, TimeUnit.SECONDS)
                    .a(seconds, TimeUnit.SECONDS)
                    .f(seconds, TimeUnit.SECONDS)
                    .e(chain.request());
        });

        builder.d(1, TimeUnit.MINUTES);
        builder.h(1, TimeUnit.MINUTES);
        builder.f(1, TimeUnit.MINUTES);
        builder.c(1, TimeUnit.MINUTES);

        return builder.b();
    }

    public static t createRetrofit() {
        t.b_2 builder = new t.b_2();
        builder.b(StringDecoder.decode(-121920301492252L));
        builder.a(k_2.f());
        builder.a(retrofit2.y.a.a_2.f());
        builder.f(buildHttpClient());

        return builder.d();
    }

    private static t buildRetrofit() {
        t.b_2 builder = new t.b_2();
        builder.b(StringDecoder.decode(-121795747440668L));
        builder.a(k_2.f());
        builder.a(retrofit2.y.a.a_2.f());
        builder.f(buildHttpClient());

        return builder.d();
    }

}
