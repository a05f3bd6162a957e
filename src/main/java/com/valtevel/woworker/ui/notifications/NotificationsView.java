package com.valtevel.woworker.ui.notifications;

import com.valtevel.woworker.data.model.NotificationList;

/************************************************************
 * | NotificationsView                                      |
 * | MVP pattern Interface.                                 |
 * | Implementado en el NotificationsFragment.              |
 *  /----------------------------------------------------------/
 */
public interface NotificationsView {

    /**
     * @return int : Regresa el tipo de filtro en las notificaciones.
     */
    public int getTabType();

    /**
     * Metodo para mostrar la informacion.
     *
     * @param data : Objeto con todos los datos.
     */
    public void showData(NotificationList data);

}
