package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request CoworkersPageRequest, on the pattern of {@link BaseService}.
 */
public class CoworkersPageRequest extends BaseService {

    /**
     * Reply of CoworkersPageRequest; failures arrive through onRetryError.
     */
    public interface Listener extends ServiceCallback {
        void onCoworkersLoaded(ArrayList<Coworker> coworkers, String hash, Bundle data);

        void onRetryError(HappyException e);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, e -> callback.onRetryError(e), body -> {
            callback.onCoworkersLoaded(ResponseParser.parseCoworkerList(body), body, extras);
        });
    }
}
