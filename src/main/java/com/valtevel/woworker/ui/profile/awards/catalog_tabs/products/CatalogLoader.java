/*
 * Provides catalog data to the presenter: it reads cached response strings per user from
 * LocalStorage and fetches fresh data through CatalogRequest or CatalogPageRequest. Each request
 * carries a Bundle holding the cached payload and the user id. When the request's callback
 * returns, the new payload is compared with that cached copy; only if it differs is the listener
 * notified and the cache replaced. A single listener set through addListener receives every
 * callback, and each shown callback ends with finishLoading when a listener is set.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.CoinBalanceResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.awards.catalog.CatalogPageRequest;
import com.valtevel.woworker.utils.network.awards.catalog.CatalogRequest;

class CatalogLoader implements CatalogPresenter, CatalogRequest.Listener, CatalogPageRequest.Listener {

    public CatalogLoader(Context context) {
        this.context = context;
        this.dataManager = LocalStorage.getInstance(context);
    }

    @Override
    public String getScreenTitle() {
        // With a session, returns whatever is stored under that user's conversions key; without
        // one, returns the value from f.b.a.a_2.a.
        SessionResponse user = getCurrentUser();
        String title;
        if (user != null) {
            title = dataManager.get(CacheKeys.conversionsKey(user.getId()));
        } else {
            title = f.b.a.a_2.a(-285300857432092L);
        }
        return title;
    }

    @Override
    public String getEmptyMessage() {
        // Same as getScreenTitle, but reads the user's products key.
        SessionResponse user = getCurrentUser();
        String response;
        if (user != null) {
            response = dataManager.get(CacheKeys.productsKey(user.getId()));
        } else {
            response = f.b.a.a_2.a(-285399641679900L);
        }
        return response;
    }

    @Override
    public void refresh() {
        SessionResponse user = getCurrentUser();
        // Without a session no request is sent and no callback fires, so the presenter keeps only
        // what the cache gave it.
        if (user != null) {
            // The request carries the session id and the screen width and height in pixels from
            // DimenUtils.
            String requestUrl = UrlBuilder.buildRefreshUrl(user.getSessionId(),
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));
            String cachedUrl = dataManager.get(CacheKeys.conversionsKey(user.getId()));
            // The progress message appears only when nothing is cached. With a cached payload, the
            // refresh runs behind the content already shown.
            if (listener != null && TextUtils.isEmpty(cachedUrl)) {
                listener.startLoading(StringUtils.getString(f.b.a.a_2.a(-285305152399388L)), false);
            }
            Bundle payload = new Bundle();
            // The cached payload travels with the request so onFirstLoaded can compare against it
            // without reading storage again. The user id travels too, so the new payload is stored
            // under the user who made the request.
            payload.putString(f.b.a.a_2.a(-285339512137756L), cachedUrl);
            payload.putString(f.b.a.a_2.a(-285365281941532L), user.getId());
            CatalogRequest.execute(requestUrl, payload, this);
        }
    }

    @Override
    public void load() {
        SessionResponse user = getCurrentUser();
        if (user != null) {
            String requestUrl = UrlBuilder.buildFirstPageUrl(user.getSessionId(),
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));
            String cachedUrl = dataManager.get(CacheKeys.productsKey(user.getId()));
            if (listener != null && TextUtils.isEmpty(cachedUrl)) {
                listener.startLoading(StringUtils.getString(f.b.a.a_2.a(-285403936647196L)), false);
            }
            Bundle payload = new Bundle();
            payload.putString(f.b.a.a_2.a(-285438296385564L), cachedUrl);
            payload.putString(f.b.a.a_2.a(-285464066189340L), user.getId());
            CatalogPageRequest.execute(requestUrl, payload, this);
        }
    }

    public SessionResponse getCurrentUser() {
        // Called by each method rather than kept in a field, so each request uses the session
        // stored at that moment.
        return SessionResponse.loadSession(dataManager, context);
    }

    @Override
    public void addListener(CatalogCallback listener) {
        // Only one listener is held, and a new call replaces the previous one.
        this.listener = listener;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (listener != null) {
            listener.errorService(exception);
            // errorService runs before finishLoading, so the progress text is dismissed after the
            // error has been handed off.
            listener.finishLoading();
        }
    }

    @Override
    public void onFirstLoaded(CoinBalanceResponse response, Bundle extras, String currentPayload) {
        if (listener != null) {
            // equals is called on the new payload, so a null cached value counts as changed and
            // the listener is updated.
            if (!currentPayload.equals(extras.getString(f.b.a.a_2.a(-285498425927708L)))) {
                listener.onDataUpdated(response);
                // Persistir el Payload actual
                String userId = extras.getString(f.b.a.a_2.a(-285524195731484L));
                // The cache is written after the listener has rendered, under the conversions key
                // of the user carried in extras.
                dataManager.put(CacheKeys.conversionsKey(userId), currentPayload);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void onMoreLoaded(CoinBalanceResponse response, Bundle extras, String currentPayload) {
        if (listener != null) {
            // Same comparison as onFirstLoaded, but for page loads: a change calls onDataLoaded
            // and updates the products cache instead.
            if (!currentPayload.equals(extras.getString(f.b.a.a_2.a(-285558555469852L)))) {
                listener.onDataLoaded(response);
                // Persistir el Payload actual
                String userId = extras.getString(f.b.a.a_2.a(-285584325273628L));
                dataManager.put(CacheKeys.productsKey(userId), currentPayload);
            }
            listener.finishLoading();
        }
    }

    private CatalogCallback listener;
    private final LocalStorage dataManager;
    private final Context context;
}
