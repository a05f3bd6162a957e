package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request TicketActionListener, on the pattern of {@link BaseService}.
 */
public class TicketActionListener extends BaseService {

    /**
     * Reply of TicketActionListener; failures arrive through onRequestError.
     */
    public interface Listener extends ServiceCallback {
        void onNoData();

        void onRequestError(HappyException serviceException);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, e -> callback.onRequestError(e), body -> {
            callback.onNoData();
        });
    }
}
