/*
 * Splash screen that hosts SplashPresenter: onCreate sets the layout, builds and starts the
 * presenter, then checks the notification permission. The presenter calls back into this activity
 * to hide the action bar, clear notifications, report mode errors and finally call navigateNext.
 * navigateNext goes to login when there is no account session, and otherwise forwards the
 * launching intent to MainLeftActivity.
 */
package com.valtevel.woworker.ui.splash;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.MainLeftActivity;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.events.BusEventType;
import com.valtevel.woworker.utils.storage.NotificationInitializer;

import lib.strings.decoder.StringDecoder;

public class SplashActivity extends BaseActivity implements SplashView {

    private SplashDataListener presenter;

    /**
     * Notifications are set up only when the permission is already granted; this method never
     * requests it.
     */
    private void checkNotificationPermission() {

        boolean granted = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), StringDecoder.decode(-292950194186268L))
                == PackageManager.PERMISSION_GRANTED;

        if (granted) {
            initNotifications();
        }
    }

    private void initNotifications()
    {
        // The initializer is built and then dropped; no reference to it is kept.
        new NotificationInitializer(getApplicationContext());
    }

    /**
     * The launching intent's action, data, type and extras are copied so that the main screen
     * receives what launched the app. The new-task and clear-task flags empty the back stack
     * before this activity finishes.
     */
    public void openMain(int typeLaunch, boolean openedFromPush) {
        SecurePreferences.putBooleanPref(this, StringDecoder.decode(-293186417387548L), false);

        Bundle b = getIntent().getExtras();
        // Every typeLaunch opens MainLeftActivity.
        Intent i = new Intent(getApplicationContext(), MainLeftActivity.class);

        i.setAction(getIntent().getAction());
        i.setData(getIntent().getData());
        i.putExtra(StringDecoder.decode(-293255136864284L), getIntent().getType());

        i.putExtra(StringDecoder.decode(-293302381504540L), openedFromPush);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //CLEAR PILA DE ACTIVITIES
        // Extras are copied last, so a launch extra with the same key as the type or push flag
        // overwrites the value put above.
        if (b != null){
            i.putExtras(b);
        }

        startActivity(i);
        // With zero animations the switch from splash to main screen shows no transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void showTitle(String title) {

    }
    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void navigateNext() {
        // A missing account or session id sends the user to login and closes the splash. Otherwise
        // the account's menu type is passed to openMain, which does not read it.
        if (account == null || account.getSessionId() == null){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else{
            openMain(account.getConfig().getMenuType(), false);
        }
    }

    @Override
    public void hideActionBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.hide();
        }

        setStatusBarColor(CommonUtils.colorTertiary);
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public boolean onEvent(BusEventType event, Bundle data) {
        // ignora cualquier evento
        return false;
    }

    @Override
    public void cancelNotifications() {
        NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(StringDecoder.decode(-293130582812700L));
        if (notificationManager != null) notificationManager.cancelAll();
    }

    @Override
    public boolean hasIntentData() {
        // True when the launch intent carries any extras or a data URI; the presenter uses this to
        // decide whether to skip the one-second delay.
        return getIntent().getExtras() != null || getIntent().getData() != null;
    }

    @Override
    public boolean handleError(int mode, String modeMsg) {
        // A true result stops SplashPresenter.onResult from loading config or navigating.
        return handleMaintenanceMode(mode, modeMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cristianlay.celeste.R.layout.splash_view);

        // start() runs synchronously and calls hideActionBar and cancelNotifications, so the
        // layout is set before it.
        presenter = new SplashPresenter(this);
        presenter.start();

        checkNotificationPermission();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
