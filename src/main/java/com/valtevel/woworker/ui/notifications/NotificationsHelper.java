package com.valtevel.woworker.ui.notifications;

import android.app.Activity;

import com.valtevel.woworker.screens.common.helper.ActivityHelper;

/************************************************************
 * | NotificationsHelper                                    |
 * | Helper de la vista de las notificaciones               |
 *  /----------------------------------------------------------/
 */
public class NotificationsHelper extends ActivityHelper {

    /**
     * Constructor unico.
     *
     * @param activity : Actividad asociada
     */
    public NotificationsHelper(Activity activity) {

        // Inicializar atributos.
        super( activity );

    }

}
