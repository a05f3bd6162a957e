package com.valtevel.woworker.utils.network;

import security.strings.decoder.StringDecoder;

import i.b0;
import i.h0;
import i.j0;
import i.s;

import java.io.IOException;

public class AuthInterceptor  implements b0 {

    private String credentials;

    /**
     * Computed once here, so a change of user or password needs a new instance.
     */
    public AuthInterceptor(String user, String password) {
        credentials = s.a(user, password);
    }

    @Override
    public j0 a(b0.a_2 chain) throws IOException {
        h0.a_2 requestBuilder = chain.request().g();
        // Every request passing through gets the same credentials value before the chain
        // continues.
        requestBuilder.c(StringDecoder.decode(-124935368534044L), credentials);

        return chain.e(requestBuilder.b());
    }
}
