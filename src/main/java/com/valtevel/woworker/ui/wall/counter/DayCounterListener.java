/*
 * The presenter's contract has two sides. The fragment calls start, restoreState, refresh and
 * getHelpMessage, and the interactor reports back through showMessage, onDataLoaded, errorService
 * and finishLoading.
 */
package com.valtevel.woworker.ui.wall.counter;

import android.os.Bundle;

import com.valtevel.woworker.data.model.DaysCounterResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DayCounterListener {
    void start();
    void showMessage(String message);
    void restoreState(Bundle extras);
    void onDataLoaded(DaysCounterResponse response);
    void refresh();
    void errorService(HappyException exc);
    String getHelpMessage();
    void finishLoading();
}
