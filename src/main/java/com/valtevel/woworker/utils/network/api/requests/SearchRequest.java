package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request SearchRequest, on the pattern of {@link BaseService}.
 */
public class SearchRequest extends BaseService {

    /**
     * Reply of SearchRequest; failures arrive through onError.
     */
    public interface Listener extends ServiceCallback {
        void onCoworkersFetched(ArrayList<Coworker> coworkers, String hash, String mode);

        void onError(HappyException e);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final String cacheMode, final Listener callback) {
        get(url, e -> callback.onError(e), body -> {
            callback.onCoworkersFetched(ResponseParser.parseCoworkerList(body), body, cacheMode);
        });
    }
}
