package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Downloads the server's experiments file once the mode lets the start go on
 * (SplashDataLoader.loadData); its bytes go to saveExperiments on the main thread.
 */
public class ConfigRequest extends BaseService {

    /**
     * Reply of ConfigRequest; failures arrive through failureCall.
     */
    public interface ConfigCallback extends ServiceCallback {
        void saveExperiments(byte[] imageBytes);
    }

    public static void execute(final ConfigCallback callback) {
        download(UrlBuilder.buildExperimentsUrl(), callback, callback::saveExperiments);
    }
}
