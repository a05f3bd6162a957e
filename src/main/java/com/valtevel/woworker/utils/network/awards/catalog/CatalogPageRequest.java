package com.valtevel.woworker.utils.network.awards.catalog;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CoinBalanceResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request CatalogPageRequest, on the pattern of {@link BaseService}.
 */
public class CatalogPageRequest extends BaseService {

    /**
     * Reply of CatalogPageRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onMoreLoaded(CoinBalanceResponse response, Bundle extras, String currentPayload);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onMoreLoaded(ResponseParser.parseCoinBalance(body), extras, body);
        });
    }
}
