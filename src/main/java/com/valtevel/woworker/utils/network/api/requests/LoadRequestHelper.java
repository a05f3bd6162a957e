package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request LoadRequestHelper, on the pattern of {@link BaseService}.
 */
public class LoadRequestHelper extends BaseService {

    /**
     * Reply of LoadRequestHelper; failures arrive through failureCall.
     */
    public interface LoadCallback extends ServiceCallback {
        void onUserInfoListReceived(ArrayList<UserInfo> userInfoContainer);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final LoadCallback callback) {
        get(url, callback, body -> {
            callback.onUserInfoListReceived(ResponseParser.parseUserInfos(body));
        });
    }
}
