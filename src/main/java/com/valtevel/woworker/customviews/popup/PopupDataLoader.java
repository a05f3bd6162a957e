package com.valtevel.woworker.customviews.popup;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.CoworkersResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.client.request.RequestHelper;

import decoder.StringDecoder;

/**
 * Implementación del DataSource
 */
public class PopupDataLoader implements PopupDataSource, RequestHelper.RequestCallback {
    /**
     * Used both to load the session and to store the cache id.
     */
    private final LocalStorage storage;
    private final Context context;
    private PopupView view;

    public PopupDataLoader(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    /**
     * Without a session nothing happens: no loading message, no request, and no finishLoading.
     */
    @Override
    public void loadOptions(String key, int mode, int type) {
        // Obtener la sesión
        SessionResponse sessionResponse = SessionResponse.loadSession(storage, context);

        if (sessionResponse != null) {

            // Crear la url de la petición
            String url = UrlBuilder.build(sessionResponse.getSessionId(), key, mode, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            if (view != null)
                // Mostrar el view de carga
                view.showMessage(StringResources.getString(StringDecoder.decode(-203829622794268L)));

            // The same bundle comes back in onSuccess. The key written here must match the one
            // PopupPresenter.showBundle reads.
            Bundle bundle = new Bundle();
            // Enviar el type para poder ubicar de donde proviene la peticion
            bundle.putInt(StringDecoder.decode(-203863982532636L), type);

            // Ejecutar la petición
            RequestHelper.execute(url, bundle, this);
        }
    }

    @Override
    public void setView(PopupView view) {
        this.view = view;
    }

    /**
     * Shows the error first, then hides the loading view.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onSuccess(CoworkersResponse response, Bundle bundle, String cacheId) {
        if (view != null) {
            SessionResponse sessionResponse = SessionResponse.loadSession(storage, context);

            // If the session is gone by now, the result is not delivered, but loading is still
            // finished below.
            if (sessionResponse != null) {
                // Pasar los datos del response al bundle original
                bundle.putSerializable(StringDecoder.decode(-203915522140188L), response);
                // Invocar al callback con los datos obtenidos asi podra actualizar su view
                view.showBundle(bundle);
                // Guardar la referencia para la peticion cacheada
                storage.putString(CacheKeys.keyFor(sessionResponse.getId()), cacheId);
            }

            // Notificar que la carga de datos finalizo
            view.finishLoading();
        }
    }
}
