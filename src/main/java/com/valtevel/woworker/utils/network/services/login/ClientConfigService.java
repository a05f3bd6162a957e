package com.valtevel.woworker.utils.network.services.login;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.styles.client.colors.ColorManager;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ClientConfigService, on the pattern of {@link BaseService}.
 */
public class ClientConfigService extends BaseService {

    /**
     * Reply of ClientConfigService; failures arrive through onNoAction.
     */
    public interface Listener extends ServiceCallback {
        void processLoginResult(LoginConfig response, int appLoginType, ColorManager colorManager, String data);

        void onNoAction(HappyException exception);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final int site, final ColorManager colorManager, final Listener callback) {
        get(url, e -> callback.onNoAction(e), body -> {
            callback.processLoginResult(ResponseParser.parseLoginConfig(body), site, colorManager, body);
        });
    }
}
