package com.valtevel.woworker.ui.legal;

import com.valtevel.woworker.mvp.base.UserSessionSource;
import com.valtevel.woworker.storage.LocalStorage;

/**
 * Interfaz que define los métodos que se tienen que hacer para aceptar las condiciones legales de una peticición.
 */
public interface LegalDataSource extends UserSessionSource {

  /**
   * Método que envía el resultado de aceptar o rechazar.
   *
   * @param idLegal    identificador del legal que ha respuesto.
   * @param isAccepted identifica si lo ha aceptado o rechazado.
   */
  void sendAcceptance(String idLegal, boolean isAccepted);

  /**
   * Método que realiza la llamada al servicio para recoger los condiciones legales de Workflow.
   *
   * @param option condiciones legales a recoger.
   */
  void requestLegal(int option);

  /**
   * Request callbacks are dropped until a presenter is set.
   */
  void setPresenter(LegalPresenter presenter);

  /**
   * The storage the session is loaded from, which is passed on to LoginPresenter.
   */
  LocalStorage getSession();
}
