/*
 * Declares how the PIN presenter links itself to its model and starts the change request.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

public interface ChangePinModelContract {

    void setPresenter(ChangePinPresenterContract presenter);
    void changePin(String currentPin, String newPin);
}
