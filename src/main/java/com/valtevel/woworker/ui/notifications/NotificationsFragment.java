package com.valtevel.woworker.ui.notifications;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.binding.FragmentNotificationsBinding;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.events.AnalyticsTracker;
import com.valtevel.woworker.events.EventListener;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import text.codec.runtime.StringDecoder;

import java.util.ArrayList;

/************************************************************
 * | Notifications                                          |
 * | Fragmento de notifications                             |
 * | BaseFragment -> Notifications                          |
 *  ----------------------------------------------------------
 */
public class NotificationsFragment extends BaseFragment implements NotificationsFragmentContract, NotificationsHost, EventListener {

    private com.valtevel.woworker.ui.notifications.adapter.NotificationsFragment listFragment;

    private FragmentNotificationsBinding binding;
    private NotificationsPresenterContract presenter;

    static {
        StringDecoder.decode(-317770810189852L);
    }


    // <editor-fold defaultstate="expanded" desc="Metodos Privados">

    /**
     * Carga el fragmento de la lista de acuerdo a la pestaña seleccionada
     */
    private void showTabFragment() {

        listFragment = com.valtevel.woworker.ui.notifications.adapter.NotificationsFragment.newInstance(presenter.getTabIndex());
        listFragment.setPresenter(this);

        presenter.refreshList();

        if (isAdded()) {

            FragmentTransaction t = getChildFragmentManager().beginTransaction();

            t.replace(R.id.contentWallNotif, listFragment);
            try {

                // Confirmar el fragmento
                if (resumed) {
                    t.commit();
                } else {
                    t.commitAllowingStateLoss();
                }

            } catch (IllegalStateException e) {

                LogUtils.error(
                        StringDecoder.decode( -317246824179740L ),
                        StringDecoder.decode( -317341313460252L ),
                        e
                );

            }

        }

    }

    /**
     * Agrega una pestaña a la posicion definida
     *
     * @param id      : ID de la pestaña para identificar mas tarde
     * @param title   : Title de la pestaña
     * @param index   : Posicion deseada en el TabLayout
     */
    private void addTab(int id, String title, int index) {

        TabLayout.Tab tab = binding.tabs.newTab();
        tab.setTag(id);
        tab.setText(title);

        binding.tabs.addTab(tab, index, false);

    }

    /**
     * Crea una nueva instancia del fragmento
     * @param tagName : Nombre actual de la vista.
     * @return NotificationsFragment : Referencia con toda la informacion ya instanciada.
     */
    public static NotificationsFragment newInstance(String tagName) {

        NotificationsFragment baseFragment = new NotificationsFragment();
        Bundle _args = new Bundle();

        // Guardar el TAG
        _args.putString( StringDecoder.decode( -317195284572188L ), tagName);

        // Asignar argumentos y Regresar.
        baseFragment.setArguments(_args);
        return baseFragment;

    }

    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="Metodos NotificationView">

    /**
     * Metodo para obtener el tipo de filtro de Notificacion.
     *
     * @return int : @see presenter.getTabType
     */
    @Override
    public int getTabType() {

        return presenter.getTabType();

    }

    /**
     * Invocado al recibir un evento; solicita recargar las notificaciones
     * en el hilo principal.
     */
    @Override
    public boolean onPushReceived(String _type, String _data, int _success) {

        Handler mainHandler = new Handler( Looper.getMainLooper() );
        mainHandler.post( () -> { presenter.refresh(); } );

        return false;
    }

    @Override
    public void showData(NotificationList data) {

        presenter.showData( data );

    }

    @Override
    public void showMessage(String title, String message) {

    }

    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="Metodos NotificationsFragmentContract">

    @Override
    public void setupTabs() {

        // Agregar pestañas
        addTab( 1001, TextFormatUtils.replaceOrDefault( StringResources.getString( StringDecoder.decode( -317504522217500L ) ), StringDecoder.decode( -317590421563420L ) ), 0 );
        addTab( 1002, StringResources.getString( StringDecoder.decode( -317599011498012L ) ), 1 );

        // Seleccionar Tab
        TabLayout.Tab tab = binding.tabs.getTabAt(0);
        if (tab != null) {
            tab.select();
        }

    }

    @Override
    public void showTitle(String title) {

        setProgressText( title );
        showProgress();
    }

    @Override
    public void errorService(HappyException e) {

        if ( getActivity() != null ) {
            (( BaseActivity ) getActivity()).handleError( e );
        }

    }

    @Override
    public void finishLoading() {

        dismissProgressDialog();
    }

    @Override
    public void stopLoading() {

        if ( listFragment != null && getActivity() != null && !getActivity().isFinishing() &&  !getActivity().isDestroyed() && isAdded() ) {
            listFragment.stopRefreshing();
        }

    }

    @Override
    public void setupTabLayout() {

        // Color del indicador
        binding.tabs.setSelectedTabIndicatorColor( TextFormatUtils.colorPrimary );

        // Color del texto
        binding.tabs.setTabTextColors( Color.parseColor( StringDecoder.decode( -317470162479132L ) ), TextFormatUtils.colorPrimary );

        // Asignar Listener para cuando el tab fue seleccionado
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Controlar tipo de lista
                if (tab.getTag() != null) {

                    // Obtener indice del Tab
                    int index = (int) tab.getTag();
                    presenter.setTabIndex( index );

                    // Cargar nuevo fragmento
                    showTabFragment();

                }

            }

            /**
             * Metodo no utilizado.
             */
            @Override public void onTabReselected(TabLayout.Tab tab) {
            }

            /**
             * Metodo no utilizado.
             */
            @Override public void onTabUnselected(TabLayout.Tab tab) { }
        });

    }

    @Override
    public void setFilterVisible(boolean visible) {

        if (visible) {

            binding.iconWhatsup.setColorFilter( TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP );
            binding.iconWhatsup.setVisibility( View.VISIBLE );
            binding.iconWhatsup.setOnClickListener( v -> presenter.shareAlert() );

        } else {

            binding.iconWhatsup.setVisibility( View.GONE );

        }

    }

    @Override
    public void showNotifications(ArrayList<Notification> notifications, boolean onlyUnread, boolean showMark, String unreadSize) {

        if (listFragment != null) {
            listFragment.updateData(notifications, onlyUnread, showMark);
        }

        // Obtener Tab
        TabLayout.Tab tab = binding.tabs.getTabAt(0);
        if (tab != null) {

            // Actualizar el titulo con el total de no leidas
            String title = TextFormatUtils.replaceOrDefault( StringResources.getString( StringDecoder.decode( -317646256138268L ) ), unreadSize );

            tab.setText( title );
        }

    }

    // </editor-fold>

    // <editor-fold defaultstate="expanded" desc="Ciclo de vida del fragmento">

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ( requestCode == 106 ) {

            if (resultCode == 1555) {
                DialogUtils.showAlert(
                        (BaseActivity) getActivity(),
                        StringResources.getString( StringDecoder.decode( -317392853067804L ) ),
                        StringResources.getString( StringDecoder.decode( -317414327904284L ) )
                );
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate( R.menu.menu_alerts, menu );
        menu.getItem( 0 ).getIcon().setColorFilter( TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP );

        menu.getItem( 0 ).setTitle( StringResources.getString( StringDecoder.decode( -317732155484188L ) ) );

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflar Fragmento
        binding = FragmentNotificationsBinding.inflate( inflater, container, false );
        ConstraintLayout root = binding.getRoot();
        setHasOptionsMenu(true);

        // Inicializar Presenter
        presenter = new NotificationsPresenter( this );
        presenter.init();

        // Regresar Root
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if ( item.getItemId() == R.id.options_icon && getActivity() != null ) {

            // Buscar Menu derecho
            View optionsMenu = getActivity().findViewById( R.id.options_icon );

            // Obtener opciones del Presenter
            ArrayList<Object> menuOptions = presenter.getPopupOptions();

            // Mostrar Popup personalizado
            DialogUtils.showPopupMenu(
                    (BaseActivity)getActivity(),
                    optionsMenu,
                    menuOptions,
                    StringDecoder.decode( -317766515222556L ),
                    225, false,
                    ( popupWindow, anchor, position, selected ) -> {

                        // Controlar opcion seleccionada
                        Object option = menuOptions.get( position );
                        if (option instanceof PopupOption) {

                            // Notificar al Presenter para que procese
                            PopupOption targetType = ( PopupOption ) option;
                            presenter.onPopupOptionSelected( targetType );

                        }

                    }
            );

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.unregister( this );
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.register( this );

        presenter.reloadCachedAlert();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.register( this );
    }

    // </editor-fold>

}
