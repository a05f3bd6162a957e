package com.valtevel.woworker.utils.network;

import security.strings.decoder.StringDecoder;

import i.i0;

import java.io.IOException;

import retrofit2.d_2;
import retrofit2.f_2;
import retrofit2.s;

public abstract class ResponseCallback implements f_2<String> {

    // The decoded value is not kept
    static {
        StringDecoder.decode(-124849469188124L);
    }

    public ResponseCallback() {
        StringDecoder.decode(-124746389973020L);
    }

    public abstract void handleResponse(d_2<String> call, s<String> response);
    public abstract void handleFailure(d_2<String> call, Throwable throwable);

    @Override
    public void a(d_2<String> call, Throwable throwable) {
        // Any exception while logging is swallowed, so handleFailure is always reached.
        try {
            String url = call.request().i().F().toString();
            logMessage(StringDecoder.decode(-124802224547868L) + throwable.toString());
        } catch (Exception e) {
        }
        handleFailure(call, throwable);
    }

    @Override
    public void b(d_2<String> call, s<String> response) {
        // A failure while reading the url or body never stops handleResponse from running.
        try {

            String url = response.f().P().i().F().toString();
            String body = response.a();

            logRequestBody(call.request().a());
            logMessage(StringDecoder.decode(-124750684940316L) + body  );
        } catch (Exception e) {
        }

        handleResponse(call, response);
    }

    /**
     * Does nothing by default; subclasses override it to receive the log text.
     */
    public void logMessage(String message) {
    }

    protected void logRequestBody(final i0 request){
        String str = StringDecoder.decode(-124797929580572L);
        try
        {
            j.c_2 buffer = new j.c_2();
            if (request != null){
                request.i(buffer);
                str = buffer.i0();
            }
        }
        catch (IOException e){
        }
    }
}
