package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request DeleteRequestHelper, on the pattern of {@link BaseService}.
 */
public class DeleteRequestHelper extends BaseService {

    /**
     * Reply of DeleteRequestHelper; failures arrive through failureCall.
     */
    public interface DeleteCallback extends ServiceCallback {
        void onUserInfoListReceived(ArrayList<UserInfo> userInfoContainer);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final DeleteCallback callback) {
        get(url, callback, body -> {
            callback.onUserInfoListReceived(ResponseParser.parseUserInfos(body));
        });
    }
}
