package com.valtevel.woworker.utils.network.requests.tickets;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request TicketsBatchRequest, on the pattern of {@link BaseService}.
 */
public class TicketsBatchRequest extends BaseService {

    /**
     * Reply of TicketsBatchRequest; failures arrive through onServiceError.
     */
    public interface TicketsBatchListener extends ServiceCallback {
        void showActionTickets(ArrayList<ActionTicket> list);

        void onServiceError(HappyException ex);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final TicketsBatchListener callback) {
        get(url, e -> callback.onServiceError(e), body -> {
            callback.showActionTickets(BaseService.<ArrayList<ActionTicket>>parse(body, new TypeToken<ArrayList<ActionTicket>>() { }.getType()));
        });
    }
}
