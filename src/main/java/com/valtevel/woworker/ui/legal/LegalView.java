/*
 * Declares what the legal presenter asks of its screen on top of LoadingView: showing legals and
 * titles, dialogs and errors, and finishing with a result.
 */
package com.valtevel.woworker.ui.legal;

import android.app.Activity;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LegalView extends LoadingView {

  void showRejectDialog();

  void finishWithResult();

  void errorService(HappyException e);

  void showTitle(String title, boolean mustShowBackButton);

  void requestAcceptance(Legal self);

  void showLegal(Legal legal, boolean mustAcceptService);

  Activity getActivity();
}
