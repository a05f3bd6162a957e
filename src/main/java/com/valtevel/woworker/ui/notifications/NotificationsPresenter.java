package com.valtevel.woworker.ui.notifications;

import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.ui.whatsup.WhatsupLauncher;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import text.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationsPresenter implements NotificationsPresenterContract {
    private final NotificationsFragmentContract view;
    private final NotificationsDataSource model;
    private int tabIndex = 0;
    private boolean initialLoad = true;
    private int tabType = 1;
    private NotificationList data;
    private WhatsupResponse alert;

    public NotificationsPresenter(NotificationsFragmentContract view) {
        this.view = view;
        this.model = new NotificationsModel(view.getActivity());
        this.model.setPresenter(this);
    }

    private void bindAlert(WhatsupResponse responseAlert) {
        this.alert = responseAlert;
        boolean showContent = new WhatsupLauncher(view.getContext()).hasAnyContent(alert);
        view.setFilterVisible(showContent);
    }

    private void changeTabType(int _type) {
        // Guardar tipo de tabla
        model.saveTabType( _type );

        // Reasignar
        tabType = _type;

        // Asignar
        refreshList();

    }

    @Override
    public int getTabType() {
        return tabType;
    }

    @Override public void init() {
        tabType = model.getTabType();
        view.setupTabLayout();
        view.setupTabs();
        data = model.loadNotifications();
        if (data != null) {
            refreshList();
        }
    }

    @Override public void refresh() {
        model.loadNotifications();
    }

    @Override
    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public ArrayList<Object> getPopupOptions() {

        ArrayList<Object> options = new ArrayList<>();

        if ( tabType == 2 ) {
            options.add( new PopupOption( 1, StringDecoder.decode(-317865299470364L), StringDecoder.decode(-317942608881692L), TextFormatUtils.colorPrimary, 28, StringDecoder.decode(-317946903848988L) ) );
        } else {
            options.add( new PopupOption( 2, StringDecoder.decode(-317951198816284L), StringDecoder.decode(-318028508227612L), TextFormatUtils.colorPrimary, 28, StringDecoder.decode(-318032803194908L) ) );
        }

        return options;
    }

    @Override
    public void errorService( HappyException e ) {
        view.errorService(e);
    }

    @Override
    public void onAlertLoaded(WhatsupResponse alert) {
        bindAlert(alert);
    }

    @Override
    public void onLoadFinished() {
        view.stopLoading();
    }

    @Override
    public void reloadCachedAlert() {
        WhatsupResponse whatsupResponse = model.getCachedNotifications();
        if ( whatsupResponse != null ) {
            bindAlert(whatsupResponse);
        }
    }

    @Override public void loadOnce() {
        if (initialLoad) {
            model.requestNotifications();
            initialLoad = false;
        }
    }

    @Override
    public void shareAlert() {

        WhatsupLauncher whatsupLauncher = new WhatsupLauncher(view.getContext());
        whatsupLauncher.showIfNeeded(alert);

    }

    @Override
    public void onPopupOptionSelected(PopupOption _type) {

        changeTabType( _type.getType() );

    }

    @Override
    public void onDataReceived( NotificationList data) {

        this.data = data;
        refreshList();

    }

    @Override
    public void refreshList() {

        ArrayList<Notification> list = new ArrayList<>();
        boolean onlyUnread = false;
        boolean showMark = true;

        if (data != null) {

            if (tabIndex == 1001) { // Unread
                list = data.getUnread();
                onlyUnread = true;
            } else { // All
                list.addAll(data.getUnread());
                list.addAll(data.getRead());
                Collections.sort(list);
            }

            // Mostrar "marcar como leido" si hay no leídas.
            if ( data.getTotalUnread() <= 0 ) {
                showMark = false;
            }

            view.showNotifications( list, onlyUnread, showMark, String.valueOf( data.getTotalUnread() ) );

        }

    }

    @Override
    public void setTabIndex(int _index) {

        tabIndex = _index;

    }

    @Override
    public void showData(NotificationList data) {

        if (data != null) {
            this.data = data;
        }

        if (data != null && view.isAdded()) {
            refreshList();
        } else {
            model.loadNotifications();
        }

    }

}
