package com.valtevel.woworker.utils.network.services.login;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.styles.client.colors.ColorManager;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ClientConfigService, on the pattern of {@link BaseService}.
 */
public class ClientConfigService extends BaseService {

    /**
     * Reply of ClientConfigService; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void processLoginResult(LoginConfig response, int appLoginType, ColorManager colorManager, String data);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final int site, final ColorManager colorManager, final Listener callback) {
        get(url, callback, body -> {
            callback.processLoginResult(BaseService.<LoginConfig>parse(body, new TypeToken<LoginConfig>() { }.getType()), site, colorManager, body);
        });
    }
}
