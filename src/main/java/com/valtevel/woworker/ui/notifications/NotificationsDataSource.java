package com.valtevel.woworker.ui.notifications;

import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.data.model.WhatsupResponse;

/************************************************************
 * | NotificationsDataSource                                |
 * | MVP pattern.                                           |
 * | Controlador de servicios de las notificaciones         |
 *  /----------------------------------------------------------/
 */
public interface NotificationsDataSource {

    /**
     * Metodo para cargar los datos de las notificaciones
     */
    public NotificationList loadNotifications();

    /**
     * Obtiene la alerta guardada en cache
     */
    public WhatsupResponse getCachedNotifications();

    /**
     * Metodo que realiza el request a las notificaciones
     */
    public void requestNotifications();

    /**
     * Funcion para asignar el presentador
     *
     * @param presenter : Presentador que recibe los resultados
     */
    public void setPresenter(NotificationsPresenterContract presenter);

    /**
     * Funcion para guardar el ultimo valor
     *
     * @param _type : Tipo de filtro de Notification
     */
    public void saveTabType( int _type );

    /**
     * Funcion que regresa el ultimo tipo de filtro
     * @return int : tipo guardado, 1 por defecto
     */
    public int getTabType();

}
