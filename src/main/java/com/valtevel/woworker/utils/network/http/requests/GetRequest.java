package com.valtevel.woworker.utils.network.http.requests;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request GetRequest, on the pattern of {@link BaseService}.
 */
public class GetRequest extends BaseService {

    /**
     * Reply of GetRequest; failures arrive through failureCall.
     */
    public interface GetRequestCallback extends ServiceCallback {
        default void onEmptyResponse(Bundle data) {
        }

        default void onCreate(Bundle savedInstanceState) {
        }
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final GetRequestCallback callback) {
        get(url, callback, body -> {
            callback.onEmptyResponse(extras);
            callback.onCreate(extras);
        });
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final GetRequestCallback callback) {
        get(url, callback, body -> {
            callback.onEmptyResponse(extras);
            callback.onCreate(extras);
        });
    }
}
