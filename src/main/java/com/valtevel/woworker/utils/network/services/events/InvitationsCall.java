package com.valtevel.woworker.utils.network.services.events;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.InvitationsResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request InvitationsCall, on the pattern of {@link BaseService}.
 */
public class InvitationsCall extends BaseService {

    /**
     * Reply of InvitationsCall; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onInvitationsLoaded(InvitationsResponse response);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onInvitationsLoaded(BaseService.<InvitationsResponse>parse(body, new TypeToken<InvitationsResponse>() { }.getType()));
        });
    }
}
