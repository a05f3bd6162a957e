package com.valtevel.woworker.utils.session;

import android.app.NotificationManager;
import android.content.Context;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;

/**
 * Ends the session in use at logout: forgets the loaded session and which account is current,
 * and removes the session's notifications. The stored accounts themselves stay.
 */
public class SessionCleaner {

    private final Context context;

    public SessionCleaner(Context context) {
        this.context = context;
    }

    public void clear() {
        SessionResponse.clearInstance();
        LocalStorage.getInstance(context).remove(CacheKeys.currentSessionId());
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
