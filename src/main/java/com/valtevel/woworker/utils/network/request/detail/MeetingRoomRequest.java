package com.valtevel.woworker.utils.network.request.detail;

import android.os.Bundle;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request MeetingRoomRequest, on the pattern of {@link BaseService}.
 */
public class MeetingRoomRequest extends BaseService {

    /**
     * Reply of MeetingRoomRequest; failures arrive through failureCall.
     */
    public interface Callback extends ServiceCallback {
        void onMeetingRoomLoaded(MeetingRoom room, Bundle params);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        get(url, callback, body -> {
            callback.onMeetingRoomLoaded(ResponseParser.parseMeetingRoom(body), extras);
        });
    }
}
