/*
 * What the legal settings presenter needs from its screen: progress through LoadingView, error
 * handling, and drawing a list of histories, where an empty list means the empty state.
 */
package com.valtevel.woworker.ui.settings.legal;

import android.app.Activity;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SettingsLegalView extends LoadingView {
    void errorService(HappyException e);
    void showHistories(ArrayList<LegalHistory> histories);

    Activity getActivity();
}
