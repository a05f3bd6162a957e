package com.valtevel.woworker.utils.network.services.tickets;

import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Loads the form (its fields) to open a ticket of a category, on the pattern of
 * {@link BaseService}.
 */
public class TicketFormRequest extends BaseService {

    public interface Callback extends ServiceCallback {
        void onFormLoaded(FieldsResponse form);
    }

    public static void load(final String url, final Callback callback) {
        get(url, callback, body -> callback.onFormLoaded(ResponseParser.parseFieldsResponse(body)));
    }
}
