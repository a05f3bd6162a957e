package com.valtevel.woworker.utils.network.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.network.ResponseCallback;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The request pattern written once: every request class sends its URL through the Retrofit
 * client of {@link ApiClient}, off the main thread, and gets the reply body back on the main
 * thread in a {@link BodyHandler}. A failed call, a rejected status code or a
 * {@link HappyException} thrown while handling the body goes to
 * {@link ServiceCallback#failureCall(HappyException)}, also on the main thread.
 */
public abstract class BaseService {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Reads a reply body and hands the result to the request's own success method.
     */
    public interface BodyHandler {
        void handle(String body) throws HappyException;
    }

    /**
     * Reads a binary reply body.
     */
    public interface BytesHandler {
        void handle(byte[] body) throws HappyException;
    }

    /**
     * Accepts 2xx codes; 401 and 403 throw an {@link AuthorizationException}, anything else a
     * {@link ServiceBadResponseException}, both carrying the code.
     */
    protected static void checkResponseCode(int code) throws HappyException {
        if (code >= 200 && code < 300) {
            return;
        }
        HappyException e = (code == 401 || code == 403)
                ? new AuthorizationException(String.valueOf(code))
                : new ServiceBadResponseException(String.valueOf(code));
        e.setCode(code);
        throw e;
    }

    /**
     * GET on the url; the body goes to handler.
     */
    protected static void get(String url, ServiceCallback callback, BodyHandler handler) {
        try {
            enqueue(api().get(url), callback, handler);
        } catch (RuntimeException e) {
            fail(callback, new ConnectionServiceException());
        }
    }

    /**
     * POST on the url, the params bundle sent as a JSON object; the body goes to handler.
     */
    protected static void post(String url, Bundle params, ServiceCallback callback, BodyHandler handler) {
        try {
            enqueue(api().post(url, ApiClient.createJsonBody(toJson(params))), callback, handler);
        } catch (RuntimeException e) {
            fail(callback, new ConnectionServiceException());
        }
    }

    /**
     * GET on the url for a binary body (files, images).
     */
    protected static void download(String url, final ServiceCallback callback, final BytesHandler handler) {
        try {
            api().download(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        checkResponseCode(response.code());
                        final byte[] bytes = response.body() != null ? response.body().bytes() : new byte[0];
                        onMain(callback, () -> handler.handle(bytes));
                    } catch (HappyException e) {
                        fail(callback, e);
                    } catch (IOException e) {
                        fail(callback, new ConnectionServiceException());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    fail(callback, new ConnectionServiceException());
                }
            });
        } catch (RuntimeException e) {
            fail(callback, new ConnectionServiceException());
        }
    }

    /**
     * The reply's envelope checked by {@link ResponseParser#parseApiResponse}; a status the
     * parser rejects throws.
     */
    protected static ApiResponse parseStatus(String body) throws HappyException {
        return ResponseParser.parseApiResponse(body);
    }

    /**
     * The envelope is checked first, then the whole body is read by Gson into the given type.
     */
    protected static <T> T parse(String body, Type type) throws HappyException {
        parseStatus(body);
        try {
            return new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            throw new ServiceBadResponseException(e.getMessage());
        }
    }

    private static RequestApi api() {
        return ApiClient.getRetrofit().create(RequestApi.class);
    }

    /**
     * The Retrofit service of the api interface. When the client cannot be built (a base URL it
     * rejects), every call of the returned service fails at once, so the caller's callback gets
     * onFailure and its failureCall path runs instead of the exception escaping.
     */
    protected static <T> T create(Class<T> api) {
        try {
            return ApiClient.getRetrofit().create(api);
        } catch (final RuntimeException e) {
            return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                    (proxy, method, args) -> method.getDeclaringClass() == Object.class
                            ? method.invoke(e, args) : new FailedCall<>(e)));
        }
    }

    /**
     * A call that was never made: enqueue reports the failure on the main thread.
     */
    private static final class FailedCall<T> implements Call<T> {
        private final Throwable cause;
        private boolean executed;
        private boolean canceled;

        FailedCall(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw new IOException(cause);
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            executed = true;
            MAIN.post(() -> callback.onFailure(this, cause));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new FailedCall<>(cause);
        }

        @Override
        public Request request() {
            return null;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    private static void enqueue(Call<String> call, final ServiceCallback callback, final BodyHandler handler) {
        call.enqueue(new ResponseCallback() {
            @Override
            public void handleResponse(Call<String> call, Response<String> response) {
                try {
                    checkResponseCode(response.code());
                    final String body = response.body();
                    onMain(callback, () -> handler.handle(body));
                } catch (HappyException e) {
                    fail(callback, e);
                }
            }

            @Override
            public void handleFailure(Call<String> call, Throwable throwable) {
                fail(callback, new ConnectionServiceException());
            }
        });
    }

    private interface Step {
        void run() throws HappyException;
    }

    private static void onMain(final ServiceCallback callback, final Step step) {
        MAIN.post(() -> {
            try {
                step.run();
            } catch (HappyException e) {
                callback.failureCall(e);
            }
        });
    }

    /**
     * Reports the failure on the main thread.
     */
    protected static void fail(final ServiceCallback callback, final HappyException e) {
        MAIN.post(() -> callback.failureCall(e));
    }

    private static String toJson(Bundle params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(params.get(key)));
                } catch (Exception ignored) {
                    // a value JSON cannot hold is left out
                }
            }
        }
        return json.toString();
    }
}
