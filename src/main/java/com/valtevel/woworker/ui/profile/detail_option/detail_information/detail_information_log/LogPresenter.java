/*
 * Presenter contract for the log screen: restoreState takes the intent extras, and load then shows
 * what was restored.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import android.os.Bundle;

public interface LogPresenter {
    void restoreState(Bundle extras);

    void load();
}
