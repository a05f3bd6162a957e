package com.valtevel.woworker.utils.network.api.chat;

import android.os.Bundle;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import com.valtevel.woworker.utils.network.services.actions.ActionCallbacks.FavoriteCallback;
import com.valtevel.woworker.utils.network.services.actions.ActionCallbacks.UnfavoriteCallback;

/**
 * Sends a chat message. As in FavoriteUpdater, the flag picks the callback that hears the
 * outcome: true goes to {@link SendCallback}, false to {@link SendOrRemoveCallback}; both get the
 * extras back, on success and on failure.
 */
public class ActionCallbacks extends BaseService {

    /**
     * Outcome of a call made with the flag set. It is also FavoriteUpdater's favorite callback.
     */
    public interface SendCallback extends FavoriteCallback {
        void onMessageSentSuccess(Bundle bundle);

        void onMessageError(Bundle failedArgs);

        @Override
        default void onFavoriteUpdated(Bundle extras) {
            onMessageSentSuccess(extras);
        }

        @Override
        default void onFavoriteFailed(Bundle extras) {
            onMessageError(extras);
        }
    }

    /**
     * Outcome of a call made with the flag clear. It is also FavoriteUpdater's unfavorite callback.
     */
    public interface SendOrRemoveCallback extends UnfavoriteCallback {
        void onMessageSentOk(Bundle sentArgs);

        void handleMessageRemoveFailure(Bundle failedArgs);

        @Override
        default void onUnfavoriteUpdated(Bundle extras) {
            onMessageSentOk(extras);
        }

        @Override
        default void onUnfavoriteFailed(Bundle extras) {
            handleMessageRemoveFailure(extras);
        }
    }

    /**
     * Reply of sendMessage: the flag tells a new message (false) from an update (true).
     */
    public interface Listener extends ServiceCallback {
        void onRequestSuccess(Bundle b);

        void onUpdateSuccess(Bundle b);
    }

    /**
     * Sends the message on url with the extras handed back; with the flag set the callback must be
     * a {@link SendCallback}, without it a {@link SendOrRemoveCallback}.
     */
    public static void send(final String url, final Bundle extras, final boolean flag, final ServiceCallback callback) {
        post(url, extras, e -> {
            if (flag) {
                ((SendCallback) callback).onMessageError(extras);
            } else {
                ((SendOrRemoveCallback) callback).handleMessageRemoveFailure(extras);
            }
        }, body -> {
            if (flag) {
                ((SendCallback) callback).onMessageSentSuccess(extras);
            } else {
                ((SendOrRemoveCallback) callback).onMessageSentOk(extras);
            }
        });
    }

    /**
     * Sends the request on url with the extras handed back to the callback; the reply goes to the callback on the main thread.
     */
    public static void sendMessage(final String url, final Bundle extras, final boolean flag, final Listener callback) {
        post(url, extras, callback, body -> {
            if (flag) {
                callback.onUpdateSuccess(extras);
            } else {
                callback.onRequestSuccess(extras);
            }
        });
    }
}
