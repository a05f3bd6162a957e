package com.valtevel.woworker.utils.network.requests.tickets;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request TicketsPageRequest, on the pattern of {@link BaseService}.
 */
public class TicketsPageRequest extends BaseService {

    /**
     * Reply of TicketsPageRequest; failures arrive through failureCall.
     */
    public interface TicketsPageListener extends ServiceCallback {
        void showActionTickets(ArrayList<ActionTicket> list);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final TicketsPageListener callback) {
        post(url, extras, callback, body -> {
            callback.showActionTickets(BaseService.<ArrayList<ActionTicket>>parse(body, new TypeToken<ArrayList<ActionTicket>>() { }.getType()));
        });
    }
}
