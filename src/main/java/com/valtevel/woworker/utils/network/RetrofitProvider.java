package com.valtevel.woworker.utils.network;

import security.strings.decoder.StringDecoder;

import i.c0;
import i.e0;
import i.i0;

import java.util.concurrent.TimeUnit;

import retrofit2.t;
import retrofit2.y.b.k_2;

public class RetrofitProvider {

    // The decoded value is not kept
    static {
        StringDecoder.decode(-121688373258268L);
    }

    /**
     * Built on the first getRetrofit call and reused afterwards; this cache is separate from the
     * one in ApiClient.
     */
    private static t retrofit = null;

    public static i0 createTextBody(String text) {
        return i0.c(c0.d(StringDecoder.decode(-121550934304796L)), text);
    }

    public static t getRetrofit() {
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
        return retrofit;
    }

    private static e0 createHttpClient() {

        // All four settings below share the same one-minute value.
        e0.b_2 builder = new e0.b_2();
        builder.d(1, TimeUnit.MINUTES);
        builder.h(1, TimeUnit.MINUTES);
        builder.f(1, TimeUnit.MINUTES);
        builder.c(1, TimeUnit.MINUTES);
        // Only this provider's client attaches AuthInterceptor; the clients built in ApiClient do
        // not.
        builder.a(new AuthInterceptor(StringDecoder.decode(-121160092280860L),
                StringDecoder.decode(-121301826201628L)));
        return builder.b();
    }

    private static t buildRetrofit() {
        t.b_2 builder = new t.b_2();
        builder.b(StringDecoder.decode(-121443560122396L));
        builder.a(k_2.f());
        builder.a(retrofit2.y.a.a_2.f());
        builder.f(createHttpClient());
        return builder.d();
    }
}
