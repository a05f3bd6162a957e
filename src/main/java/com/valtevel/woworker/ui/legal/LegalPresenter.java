/*
 * Declares the actions that the legal-conditions screen and its repository call on the presenter;
 * LegalPresenterImpl keeps the state behind them.
 */
package com.valtevel.woworker.ui.legal;

import android.content.Intent;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.auth.login.LoginPresenter;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Interfaz que define las acciones del presentador de la actividad de condiciones legales.
 */
public interface LegalPresenter {

  void start();

  void readIntent(Intent intent);

  void errorService(HappyException e);

  void setAccepted(boolean isAccepted);

  void finishLoading();

  void sendDecision();

  void submit();

  void openDocument();

  boolean hasPosition();

  LoginPresenter getSession();

  void setAcceptedState(boolean isAccepted);

  /**
   * LegalRepository calls this after a successful call, to decide whether to finish, show the next
   * legal or retry login.
   */
  void continueFlow();

  void onLegalReceived(Legal self);

  void startLoading(String title, boolean showMessage);
}
