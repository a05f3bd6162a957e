package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request BundleRequest, on the pattern of {@link BaseService}.
 */
public class BundleRequest extends BaseService {

    /**
     * Reply of BundleRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        default void onAreaSelected(CompanyArea groupArea, boolean onRadioButtonClicked, Coworker coworker) {
        }
        default void onBundleRequestSuccess(Bundle extras) {
        }
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Bundle extras, final Listener callback) {
        post(url, extras, callback, body -> {
            callback.onAreaSelected(ResponseParser.parseCompanyArea(body), false, BaseService.<Coworker>parse(body, new TypeToken<Coworker>() { }.getType()));
            callback.onBundleRequestSuccess(extras);
        });
    }
}
