package com.valtevel.woworker;

import android.app.Activity;
import android.app.Application;

import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.AppLifecycleListener;

/**
 * The application (the manifest's android:name). It holds the shared LocalStorage, the activity
 * currently in front (set by BaseActivity on create and resume, cleared on pause) and the
 * process-wide flags that screens set before handing control to another app or screen.
 */
public class AndroidApplication extends Application {

    /** Set to 1 when the store was opened for an update. */
    public static int updateState = 0;
    /** Set to 1 when login was opened after the session ended. */
    public static int loginStatus = 0;
    /** Set to 1 when the attach picker started an outside app. */
    public static int externalLaunchFlag = 0;
    /** Set to 1 when a form started an outside app for a result. */
    public static int externalIntentState = 0;
    /** Set to 1 when the chat opened the gallery. */
    public static int galleryMode = 0;
    /** Set to 1 when a document picker was opened. */
    public static int pickerState = 0;
    /** Set to 1 when a ticket screen started an outside app. */
    public static int m = 0;

    public LocalStorage localStorage;

    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        LocalStorage.init(this);
        localStorage = LocalStorage.getInstance(this);
        registerActivityLifecycleCallbacks(new AppLifecycleListener());
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
