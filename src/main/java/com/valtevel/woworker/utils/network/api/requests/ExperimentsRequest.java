package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Downloads the experiments file; its bytes go to saveExperiments on the main thread.
 */
public class ExperimentsRequest extends BaseService {

    /**
     * Reply of ExperimentsRequest; failures arrive through failureCall.
     */
    public interface ExperimentsCallback extends ServiceCallback {
        void saveExperiments(byte[] imageBytes);
    }

    public static void execute(final ExperimentsCallback callback) {
        download(UrlBuilder.buildExperimentsUrl(), callback, callback::saveExperiments);
    }
}
