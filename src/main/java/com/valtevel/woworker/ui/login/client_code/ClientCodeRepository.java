/*
 * Contract for the client-code data source: a presenter is attached first, then codes are sent for
 * validation.
 */
package com.valtevel.woworker.ui.login.client_code;

public interface ClientCodeRepository {

    void requestValidation(String code);
    void attachPresenter(ClientCodePresenter presenter);

}
