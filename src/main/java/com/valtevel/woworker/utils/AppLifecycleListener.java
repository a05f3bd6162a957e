package com.valtevel.woworker.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valtevel.woworker.Reloadable;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows whether the app is in the foreground. When the last started activity stops, the app
 * went to the background and the flag is set; SplashPresenter reads it to tell a relaunch of a
 * running app from a cold start. Observers that are {@link Reloadable} are refreshed when the app
 * comes back to the foreground.
 */
public class AppLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private static final List<Object> observers = new ArrayList<>();
    private static int startedActivities = 0;
    private static boolean flagged = false;

    public static synchronized void addObserver(Object observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void removeObserver(Object observer) {
        observers.remove(observer);
    }

    public static synchronized boolean isFlagged() {
        return flagged;
    }

    public static synchronized void resetFlag() {
        flagged = false;
    }

    /**
     * Forgets the observers and the flag (used at logout).
     */
    public static synchronized void reset() {
        observers.clear();
        flagged = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        List<Object> toRefresh = null;
        synchronized (AppLifecycleListener.class) {
            startedActivities++;
            if (startedActivities == 1 && flagged) {
                toRefresh = new ArrayList<>(observers);
            }
        }
        if (toRefresh != null) {
            for (Object observer : toRefresh) {
                if (observer instanceof Reloadable) {
                    ((Reloadable) observer).refresh();
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (AppLifecycleListener.class) {
            if (startedActivities > 0) {
                startedActivities--;
            }
            if (startedActivities == 0) {
                flagged = true;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
