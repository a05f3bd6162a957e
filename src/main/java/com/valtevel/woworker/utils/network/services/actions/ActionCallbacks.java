package com.valtevel.woworker.utils.network.services.actions;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * The two callbacks of FavoriteUpdater: its flag picks which one hears the outcome, and both get
 * the request extras back, on success and on failure.
 */
public class ActionCallbacks {

    /**
     * Outcome of an update sent with the flag set.
     */
    public interface FavoriteCallback extends ServiceCallback {
        void onFavoriteUpdated(Bundle extras);

        void onFavoriteFailed(Bundle extras);
    }

    /**
     * Outcome of an update sent with the flag clear.
     */
    public interface UnfavoriteCallback extends ServiceCallback {
        void onUnfavoriteUpdated(Bundle extras);

        void onUnfavoriteFailed(Bundle extras);
    }
}
