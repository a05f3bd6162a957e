/*
 * OkHttp interceptor that attaches an HTTP Basic credentials header to every request that passes
 * through it.
 */
package com.valtevel.woworker.utils.network;

import security.strings.decoder.StringDecoder;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AuthInterceptor  implements Interceptor {

    private String credentials;

    public AuthInterceptor(String user, String password) {
        // Credentials.basic encodes the user and password once here, and each intercepted request
        // reuses that value.
        credentials = Credentials.basic(user, password);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any existing value under this name instead of adding a second one.
        requestBuilder.header(StringDecoder.decode(-124935368534044L), credentials);

        return chain.proceed(requestBuilder.build());
    }
}
