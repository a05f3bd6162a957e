package com.valtevel.woworker.utils.network.calls.invitations;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.InvitationsPage;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request InvitationsRequest, on the pattern of {@link BaseService}.
 */
public class InvitationsRequest extends BaseService {

    /**
     * Reply of InvitationsRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onInvitationsLoaded(InvitationsPage page);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Callback callback) {
        get(url, callback, body -> {
            callback.onInvitationsLoaded(BaseService.<InvitationsPage>parse(body, new TypeToken<InvitationsPage>() { }.getType()));
        });
    }
}
