package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request LevelChangeListener, on the pattern of {@link BaseService}.
 */
public class LevelChangeListener extends BaseService {

    /**
     * Reply of LevelChangeListener; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onAreaOptions(CompanyArea companyArea, boolean isAdmin, boolean isCreator, boolean isMember);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onAreaOptions(ResponseParser.parseCompanyArea(body), false, false, false);
        });
    }
}
