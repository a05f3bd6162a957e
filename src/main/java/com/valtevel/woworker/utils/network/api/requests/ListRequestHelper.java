package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import java.util.ArrayList;

/**
 * Request ListRequestHelper, on the pattern of {@link BaseService}.
 */
public class ListRequestHelper extends BaseService {

    /**
     * Reply of ListRequestHelper; failures arrive through failureCall.
     */
    public interface ListCallback extends ServiceCallback {
        void onUserInfoListLoaded(ArrayList<UserInfo> data);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ListCallback callback) {
        get(url, callback, body -> {
            callback.onUserInfoListLoaded(ResponseParser.parseUserInfos(body));
        });
    }
}
