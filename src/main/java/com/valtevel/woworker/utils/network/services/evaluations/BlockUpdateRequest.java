package com.valtevel.woworker.utils.network.services.evaluations;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Sends a block of an evaluation period (its questions, or its answers and comment) and gets
 * the period back, on the pattern of {@link BaseService}: the params go as the JSON body.
 */
public class BlockUpdateRequest extends BaseService {

    public interface Callback extends ServiceCallback {
        void onBlockUpdated(UserPeriodComplete period, Bundle params);
    }

    public static void send(final String url, final Bundle params, final Callback callback) {
        post(url, params, callback, body -> callback.onBlockUpdated(ResponseParser.parsePeriodComplete(body), params));
    }
}
