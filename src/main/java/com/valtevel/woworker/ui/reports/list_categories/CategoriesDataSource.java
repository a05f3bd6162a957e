/*
 * Supplies ticket categories to the presenter in two steps. loadCategories returns the copy cached
 * in LocalStorage at once and also fires a network request. That request's RequestCaller callback
 * later pushes fresh categories or an error to the presenter. The cache key combines a fixed -1
 * with the session id, and the Bundle sent with the request carries the cached string and session
 * id back into onSuccess. Every callback is dropped while no presenter is set.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.TicketResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.request.RequestCaller;

import lib.strings.decoder.StringDecoder;

/**
 * Class CategoriesDataSource
 * */
class CategoriesDataSource implements CategoriesModel, RequestCaller.RequestCallback {

    private final Context context;
    private final LocalStorage storage;

    /**
     * Stays null until setPresenter is called, which silences the loading message and both
     * callbacks.
     */
    private CategoriesPresenterView presenter;

    static {
        StringDecoder.decode(-327271277848604L);
    }

    public CategoriesDataSource(Context context) {
        this.context = context;
        storage = LocalStorage.getInstance(context);
    }

    /**
     * Carga las categorias desde la db local y las solicita al servidor
     */
    @Override
    public TicketResponse loadCategories() {
        // Without a session, an empty response is returned and no request is made.
        SessionResponse session = getSession();
        TicketResponse ticketResponse = new TicketResponse();
        if (session != null) {
            String response_string = storage.getString(CacheKeys.ticketCategoriesKey(-1, session.getId()));

            try {
                ticketResponse = ResponseParser.parseTypeTickets(response_string);
            } catch (HappyException e) {
                // A parse failure is only logged and leaves the empty response, which then shows
                // the loading message below.
                LogUtils.error(StringDecoder.decode(-326962040203292L), StringDecoder.decode(-327069414385692L), e);
            }

            String urlCategories = UrlBuilder.ticketCategoriesUrl(
                    session.getSessionId(),
                    -1,
                    DimenUtils.getWidthParam(context),
                    DimenUtils.getHeightParam(context)
            );

            // The loading dialog appears only when nothing usable was cached, so cached categories
            // show without a blocking dialog.
            if(presenter != null && ticketResponse.getTypeTickets().isEmpty()){
                String loading_message = StringResources.get(StringDecoder.decode(-327116659025948L));
                presenter.startLoading(loading_message, false);
            }

            // The cached string and the session id travel with the request, because the callback
            // has no other access to them.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-327151018764316L), response_string);
            bundle.putString(StringDecoder.decode(-327176788568092L), session.getId());

            RequestCaller.call(
                    urlCategories,
                    bundle,
                    this
            );

        }
        return ticketResponse;
    }

    @Override
    public void setPresenter(CategoriesPresenterView presenter) {
        this.presenter = presenter;
    }

    /**
     * Recupera el bean de la sesión
     * @return SessionResponse
     */
    public SessionResponse getSession() {
        return SessionResponse.loadSession(storage, context);
    }

    /**
     * Error de servicio de tickets
     */
    @Override
    public void failureCall(HappyException error) {

        // finishLoading follows the error so the dialog opened in loadCategories is dismissed.
        if(presenter != null) {
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    /**
     * Respuesta correcta del servicio de tickets
     */
    @Override
    public void onSuccess(TicketResponse response,
                          Bundle bundle,
                          String hash) {

        if(presenter != null) {
            String old_hash = bundle.getString(StringDecoder.decode(-327211148306460L));

            // When the new hash equals the value cached before the request, the categories on
            // screen are kept and nothing is written. finishLoading runs either way.
            if(!hash.equals(old_hash)) {
                presenter.showCategories(response);
                // The new hash is stored under the same key that loadCategories read.
                storage.putString(
                        CacheKeys.ticketCategoriesKey(-1, bundle.getString(StringDecoder.decode(-327236918110236L))),
                        hash
                );
            }

            presenter.finishLoading();
        }

    }
}
