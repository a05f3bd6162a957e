package com.valtevel.woworker.ui.notifications;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import text.codec.runtime.StringDecoder;

/************************************************************
 * | NotificationsActivity                                  |
 * | Contenedor del fragmento de notificaciones             |
 *  ----------------------------------------------------------
 */
public class NotificationsActivity extends BaseActivity {

    private GenericContainerBinding binding;

    /**
     * Configura la ToolBar personalizada
     */
    private void setupToolbar() {

        // ToolBar personalizada
        setSupportActionBar(binding.toolbar);

        // Obtener Actionbar
        ActionBar ab = getSupportActionBar();
        if (ab != null) {

            // Reset las elevación
            ab.setElevation(0.0F);

            // Colocar Titulo
            ab.setTitle(StringResources.getString(StringDecoder.decode(-315606146672668L)));

            // Poner Icono de Atras
            Drawable iconBack = getResources().getDrawable(R.drawable.ic_action_back);
            iconBack.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(iconBack);

            // Habilitar las opciones Toolbar
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflar Layout
        binding = GenericContainerBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );

        // Configurar Toolbar
        setupToolbar();

        // Cargar Fragment
        if (savedInstanceState == null) {
            NotificationsFragment fragment = NotificationsFragment.newInstance( StringResources.getString( StringDecoder.decode( -315546017130524L ) ) );
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add( R.id.container, fragment );
            ft.commit();
        }

    }

}
