/*
 * Runs splash start-up: start applies the stored company colours, prepares the view, clears
 * notifications and triggers fetchExperiments, whose result comes back in onResult. Unless the
 * view treats the mode as an error, onResult starts loadData and then navigates. Navigation is
 * immediate when the intent has data and AppLifecycleListener is flagged, and happens after 1000
 * ms otherwise.
 */
package com.valtevel.woworker.ui.splash;

import android.os.Handler;

import com.valtevel.woworker.data.model.ModeResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.AppLifecycleListener;
import com.valtevel.woworker.utils.CommonUtils;

public class SplashPresenter implements SplashDataListener {

    private final SplashDataSource model;
    private final SplashView view;

    public SplashPresenter(SplashView view){
        this.view = view;
        model = new SplashDataLoader(this.view.getContext());
        model.setListener(this);
    }

    @Override
    public void start() {
        //Reseteamos los colores al bootear
        SessionResponse account = model.getUserData();
        if (account != null){
            CommonUtils.initColors(account.getCompany().getColor(), account.getCompany().getSecondColor(), account.getCompany().getThirdColor());
        }
        view.hideActionBar();

        model.clearFlag();
        view.cancelNotifications();
        model.fetchExperiments();
    }
    @Override
    public void onResult(ModeResponse result) {

        if(!view.handleError(result.getMode(), result.getModeMsg())) {
            model.loadData();

            // The flag is reset on both branches. Example: a launch with extras but no flag still
            // waits the full second.
            if (view.hasIntentData() && AppLifecycleListener.isFlagged()) {
                AppLifecycleListener.resetFlag();
                view.navigateNext();
            } else {
                AppLifecycleListener.resetFlag();
                new Handler().postDelayed(view::navigateNext, 1000L);
            }
        }
    }
}
