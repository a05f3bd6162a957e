package com.valtevel.woworker.utils.network.services.actions;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ActionCallbacks, on the pattern of {@link BaseService}.
 */
public class ActionCallbacks extends BaseService {

    /**
     * Reply of ActionCallbacks; failures arrive through failureCall.
     */
    public interface FavoriteCallback extends ServiceCallback {
        void onFavoriteUpdated(Bundle extras);

        void onFavoriteFailed(Bundle extras);
    }

    /**
     * Reply of ActionCallbacks; failures arrive through failureCall.
     */
    public interface UnfavoriteCallback extends ServiceCallback {
        void onUnfavoriteUpdated(Bundle extras);

        void onUnfavoriteFailed(Bundle extras);
    }
}
