package com.valtevel.woworker.utils.network.services.rooms;

import android.os.Bundle;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request EditRoomLoader, on the pattern of {@link BaseService}.
 */
public class EditRoomLoader extends BaseService {

    /**
     * Reply of EditRoomLoader; failures arrive through failureCall.
     */
    public interface EditCallback extends ServiceCallback {
        void onRemoveCoworkerResponse(ApiResponse response, Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final Bundle extras, final EditCallback callback) {
        post(url, extras, callback, body -> {
            callback.onRemoveCoworkerResponse(parseStatus(body), extras);
        });
    }
}
