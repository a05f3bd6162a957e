/*
 * Contract the splash presenter needs from its model: starting the config and experiments loads,
 * clearing a stored flag, reading the session and registering the result listener.
 */
package com.valtevel.woworker.ui.splash;

import com.valtevel.woworker.data.model.SessionResponse;

public interface SplashDataSource {

    void loadData();

    void clearFlag();

    void setListener(SplashDataListener listener);

    void fetchExperiments();

    SessionResponse getUserData();
}
