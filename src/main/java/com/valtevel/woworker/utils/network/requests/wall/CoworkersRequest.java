package com.valtevel.woworker.utils.network.requests.wall;

import android.os.Bundle;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request CoworkersRequest, on the pattern of {@link BaseService}.
 */
public class CoworkersRequest extends BaseService {

    /**
     * Reply of CoworkersRequest; failures arrive through onCoworkersError.
     */
    public interface ResponseCallback extends ServiceCallback {
        void onCoworkersLoaded(ArrayList<Coworker> coworkers, String message, Bundle extras);

        void onCoworkersError(HappyException exception);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final ResponseCallback callback) {
        get(url, e -> callback.onCoworkersError(e), body -> {
            callback.onCoworkersLoaded(ResponseParser.parseCoworkers(body), body, extras);
        });
    }
}
