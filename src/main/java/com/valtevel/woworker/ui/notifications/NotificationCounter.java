package com.valtevel.woworker.ui.notifications;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.data.model.NotificationList;

import text.codec.runtime.StringDecoder;

import java.util.ArrayList;

/************************************************************
 * | NotificationCounter                                    |
 * | Implementa una calculadora para las notificaciones     |
 *  /----------------------------------------------------------/
 */
public class NotificationCounter {

    // Total de no vistos.
    private int unreadCount = 0;

    /**
     * Regresa el total de notificaciones no vistas.
     *
     * @return int : 0..n.
     */
    public int getUnreadCount() {

        int count = unreadCount;

        return count < 0 ? 0 : count;

    }

    /**
     * Calcula si hay alguna notificacion por no leida
     *
     * @param _object   : Objeto {@link NotificationList} con la lista de notificaciones.
     * @param _lastSeen : Ultima notificacion marcada como leida por el usuario.
     * @return Boolean : true -> Si hay pendientes por leer.
     *                   false -> Ya se marcaron todas.
     */
    public boolean hasUnreadData( NotificationList _object, String _lastSeen ) {

        // Verificar Datos.
        if ( _object == null )
            return false;

        // Regresar posible resultado.
        return hasUnreadItems( _object.getUnread(), _lastSeen );

    }

    /**
     * Calcula si hay alguna notificacion por no leida
     *
     * @param _data     : Lista de Notificaciones.
     * @param _lastSeen : Ultima notificacion marcada como leida por el usuario.
     * @return Boolean : true -> Si hay pendientes por leer.
     *                   false -> Ya se marcaron todas.
     */
    public boolean hasUnreadItems( ArrayList<Notification> _data, String _lastSeen ) {

        // Verificar lastSeen
        if ( TextUtils.isEmpty( _lastSeen ) ) {
            _lastSeen = StringDecoder.decode(-313819440277532L);
        }

        // Verificar la lista de Notificaciones.
        if ( _data == null ) {
            return false;
        }

        // Cantidad total de items.
        unreadCount = _data.size();

        if (TextUtils.isEmpty(_lastSeen)) {
            // No se ha leido ninguno
            if (unreadCount > 0) {
                return true;
            }
        } else {
            // Se tiene un lastSeen
            unreadCount    -= Integer.parseInt(_lastSeen);
            if (unreadCount > 0) {
                return true;
            }
        }

        // No hay Pendientes de leer.
        return false;

    }

}
