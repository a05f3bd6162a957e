package com.valtevel.woworker.utils.network.services.tickets;

import android.os.Bundle;

import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Sends the answers of a ticket form (a new ticket, or an action on a ticket), on the pattern of
 * {@link BaseService}: the params go as the JSON body.
 */
public class NewTicketRequest extends BaseService {

    public interface Callback extends ServiceCallback {
        void onTicketSent(ApiResponse response);
    }

    public static void send(final String url, final Bundle params, final Callback callback) {
        post(url, params, callback, body -> callback.onTicketSent(parseStatus(body)));
    }
}
