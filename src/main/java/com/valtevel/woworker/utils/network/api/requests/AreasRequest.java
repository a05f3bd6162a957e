package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request AreasRequest, on the pattern of {@link BaseService}.
 */
public class AreasRequest extends BaseService {

    /**
     * Reply of AreasRequest; failures arrive through failureCall.
     */
    public interface AreasCallback extends ServiceCallback {
        void onAreasLoaded(CompanyAreasResponse companyAreasResponse, Bundle params, String jsonResponse);
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final AreasCallback callback) {
        get(url, callback, body -> {
            callback.onAreasLoaded(ResponseParser.parseCompanyAreasResult(body), extras, body);
        });
    }
}
