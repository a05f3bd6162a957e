package com.valtevel.woworker.ui.notifications;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/************************************************************
 * | NotificationsPresenterContract                         |
 * | MVP pattern.                                           |
 * | Se implementa en el NotificationsPresenter             |
 *  /----------------------------------------------------------/
 */
public interface NotificationsPresenterContract {

    /**
     * Regresa el tipo de filtro actual
     */
    public int getTabType();

    /**
     * Inicializa las pestañas y carga las notificaciones
     */
    public void init();

    /**
     * Metodo para consultar al modelo las nuevas notificaciones
     */
    public void refresh();

    /**
     * Retorna el indice de la pestaña actual
     *
     * @return : Indice del tab ( position )
     */
    public int getTabIndex();

    /**
     * Obtiene la lista de opciones para el menú de filtro
     *
     * @return ArrayList<Object> : Lista de opciones a desplegar.
     */
    public ArrayList<Object> getPopupOptions();

    /**
     * Metodo para indicar el error de la peticion.
     *
     * @param e Objeto con toda la informacion del error.
     */
    void errorService(HappyException e);

    /**
     * Invocado cuando se obtuvo la alerta
     */
    void onAlertLoaded(WhatsupResponse alert);

    /**
     * Funcion para indicar que se termino de consultar una lista
     */
    void onLoadFinished();

    /**
     * Invocado cuando resume Fragment
     */
    void reloadCachedAlert();

    void loadOnce();

    /**
     * Metodo para mostrar la alerta
     */
    void shareAlert();

    /**
     * Funcion para realizar el cambio de tipo de tab
     *
     * @param _type : Objeto {@link PopupOption} con el tipo e informacion
     */
    public void onPopupOptionSelected( PopupOption _type );

    /**
     * Recibe la data de un request exitoso
     *
     * @param request: Objeto con toda la informacion de la consulta
     */
    public void onDataReceived( NotificationList request );

    /**
     * Actualiza la lista mostrada en la vista
     */
    public void refreshList();

    /**
     * Funcion para asignar la posicion de la pestaña que seleccionó el usuario
     * dentro del TabLayout.
     *
     * @param _index : Posicion de la pestaña seleccionada.
     */
    public void setTabIndex( int _index );

    /**
     * Invocado cuando se recibieron nuevos datos
     *
     * @param data : Resultado de la consulta.
     */
    public void showData(NotificationList data);

}
