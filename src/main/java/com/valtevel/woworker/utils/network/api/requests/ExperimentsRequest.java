package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.data.model.ModeResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.network.ResponseCallback;
import com.valtevel.woworker.utils.network.api.MaintenanceApi;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads the app's mode (maintenance status) through {@link MaintenanceApi#getMaintenanceStatus}
 * first thing at start (SplashDataLoader.fetchExperiments, which reports a mode either way).
 * Any failure goes to onLoadError, so the start goes on with a default mode.
 */
public class ExperimentsRequest extends BaseService {

    /**
     * Reply of ExperimentsRequest, on the main thread.
     */
    public interface ExperimentsCallback extends ServiceCallback {
        void notifyListener(ModeResponse response);

        void onLoadError(HappyException e);
    }

    public static void execute(final ExperimentsCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            MaintenanceApi api = ApiClient.getRetrofit().create(MaintenanceApi.class);
            api.getMaintenanceStatus().enqueue(new ResponseCallback() {
                @Override
                public void handleResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        final ModeResponse mode = ResponseParser.parseModeResponse(response.body());
                        main.post(() -> callback.notifyListener(mode));
                    } catch (final HappyException e) {
                        main.post(() -> callback.onLoadError(e));
                    }
                }

                @Override
                public void handleFailure(Call<String> call, Throwable throwable) {
                    main.post(() -> callback.onLoadError(new ConnectionServiceException()));
                }
            });
        } catch (RuntimeException e) {
            // No usable base URL: the client cannot be built.
            main.post(() -> callback.onLoadError(new ConnectionServiceException()));
        }
    }
}
