package com.valtevel.woworker.styles.client.colors;

import android.view.View;
import android.widget.TextView;

/**
 * Applies the tenant's colour to the login screen's controls, and tells which tenant it is.
 */
public interface ColorManager {

    /**
     * Tints the two input fields.
     */
    void applyInputColors(View email, View password);

    /**
     * Colours the client-code button's text; highlighted once a client code was entered.
     */
    void applyLoginButtonColor(boolean hasClientCode, TextView button);

    void applyViewColor(View view);

    /**
     * Id of the tenant whose login is shown, 0 when none.
     */
    int getTenantId();
}
