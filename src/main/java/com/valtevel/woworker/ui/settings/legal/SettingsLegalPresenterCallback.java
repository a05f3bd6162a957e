/*
 * Events SettingsLegalModel reports back to its presenter: errors, the end of loading, a progress
 * title to show, and freshly loaded histories.
 */
package com.valtevel.woworker.ui.settings.legal;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SettingsLegalPresenterCallback {
    void errorService(HappyException e);
    void finishLoading();
    void startLoading(String title, boolean needUpdate);
    void onHistoriesLoaded(ArrayList<LegalHistory> histories);
}
