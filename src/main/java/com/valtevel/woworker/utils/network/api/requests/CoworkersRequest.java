package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request CoworkersRequest, on the pattern of {@link BaseService}.
 */
public class CoworkersRequest extends BaseService {

    /**
     * Reply of CoworkersRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onCoworkersFetched(ArrayList<Coworker> coworkers, String hash, String mode);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onCoworkersFetched(ResponseParser.parseCoworkers(body), body, body);
        });
    }
}
