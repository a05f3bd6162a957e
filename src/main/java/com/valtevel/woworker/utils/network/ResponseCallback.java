/*
 * Base Retrofit callback for String responses. It tries to log each result, then hands the result
 * to the subclass's handleResponse or handleFailure. Errors thrown while logging are caught and
 * dropped, so the subclass handler always runs. logMessage does nothing here, so logging only has
 * an effect when a subclass overrides it.
 */
package com.valtevel.woworker.utils.network;

import security.strings.decoder.StringDecoder;

import okhttp3.RequestBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback implements Callback<String> {

    // The decoded value is not kept
    static {
        StringDecoder.decode(-124849469188124L);
    }

    public ResponseCallback() {
        StringDecoder.decode(-124746389973020L);
    }

    public abstract void handleResponse(Call<String> call, Response<String> response);
    public abstract void handleFailure(Call<String> call, Throwable throwable);

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // Any exception while building the log text is ignored, so handleFailure is still reached.
        try {
            String url = call.request().url().url().toString();
            logMessage(StringDecoder.decode(-124802224547868L) + throwable.toString());
        } catch (Exception e) {
        }
        handleFailure(call, throwable);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {

            // Reading the body here is harmless, because the converter has already turned it into
            // a String before onResponse runs.
            String url = response.raw().request().url().url().toString();
            String body = response.body();

            logRequestBody(call.request().body());
            logMessage(StringDecoder.decode(-124750684940316L) + body  );
        } catch (Exception e) {
        }

        handleResponse(call, response);
    }

    public void logMessage(String message) {
    }

    /**
     * Writes the request body into an okio buffer and reads it back as UTF-8 text. A null body or
     * an IOException leaves the decoded default text in place.
     */
    protected void logRequestBody(final RequestBody request){
        String body = StringDecoder.decode(-124797929580572L);
        try
        {
            okio.Buffer buffer = new okio.Buffer();
            if (request != null){
                request.writeTo(buffer);
                body = buffer.readUtf8();
            }
        }
        catch (IOException e){
        }
    }
}
