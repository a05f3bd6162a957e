package com.valtevel.woworker.utils.network.services.rooms;

import android.os.Bundle;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request RoomNameLoader, on the pattern of {@link BaseService}.
 */
public class RoomNameLoader extends BaseService {

    /**
     * Reply of RoomNameLoader; failures arrive through failureCall.
     */
    public interface RoomNameCallback extends ServiceCallback {
        void onRoomLoaded(MeetingRoom room, Bundle bundle);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void load(final String url, final Bundle extras, final RoomNameCallback callback) {
        post(url, extras, callback, body -> {
            callback.onRoomLoaded(ResponseParser.parseMeetingRoom(body), extras);
        });
    }
}
