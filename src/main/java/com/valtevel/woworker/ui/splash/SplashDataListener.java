/*
 * Callback pair: start begins the splash sequence and onResult receives the mode result from the
 * loader.
 */
package com.valtevel.woworker.ui.splash;

import com.valtevel.woworker.data.model.ModeResponse;

public interface SplashDataListener {

    void start();

    void onResult(ModeResponse result);
}
