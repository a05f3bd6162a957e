package com.valtevel.woworker.utils.network.services.timetracking;

import android.os.Bundle;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Saves the user's usual working schedule (its time slots), on the pattern of
 * {@link BaseService}: the params go as the JSON body.
 */
public class ScheduleSaveRequest extends BaseService {

    public interface Callback extends ServiceCallback {
        void onScheduleSaved(ApiResponse response);
    }

    public static void send(final String url, final Bundle params, final Callback callback) {
        post(url, params, callback, body -> callback.onScheduleSaved(parseStatus(body)));
    }
}
