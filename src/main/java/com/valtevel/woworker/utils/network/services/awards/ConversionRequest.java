package com.valtevel.woworker.utils.network.services.awards;

import android.os.Bundle;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Converts coins into a catalog product (the awards API's perform_conversion), on the pattern of
 * {@link BaseService}.
 */
public class ConversionRequest extends BaseService {

    public interface Callback extends ServiceCallback {
        void onConversionDone(ApiResponse response);
    }

    public static void send(final String url, final Bundle params, final Callback callback) {
        post(url, params, callback, body -> callback.onConversionDone(parseStatus(body)));
    }
}
