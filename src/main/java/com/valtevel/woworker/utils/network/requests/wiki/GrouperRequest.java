package com.valtevel.woworker.utils.network.requests.wiki;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CategoryList;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request GrouperRequest, on the pattern of {@link BaseService}.
 */
public class GrouperRequest extends BaseService {

    /**
     * Reply of GrouperRequest; failures arrive through failureCall.
     */
    public interface GrouperRequestListener extends ServiceCallback {
        void onRequestSuccess(CategoryList result, Bundle arguments, String response);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final GrouperRequestListener callback) {
        post(url, extras, callback, body -> {
            callback.onRequestSuccess(ResponseParser.parseCategoryList(body), extras, body);
        });
    }
}
