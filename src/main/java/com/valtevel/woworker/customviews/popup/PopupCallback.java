package com.valtevel.woworker.customviews.popup;

import android.os.Bundle;

/**
 * Receives the result of a popup option. data is null when the option needed no loading.
 */
public interface PopupCallback {
    // Representación de una respuesta a un evento
    void onResult(Bundle data);
}
