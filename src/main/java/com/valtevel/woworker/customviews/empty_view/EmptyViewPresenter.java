/*
 * Loads data for an empty view. loadData wraps the given URL with the stored session id and user
 * id plus the screen width and height, shows the attached view's loading state, and starts a GET
 * request with this presenter as its callback. A failure ends the loading state, and onCreate
 * restores the attached view. setView has to be called first, because every call to the view is
 * skipped while it is null.
 */
package com.valtevel.woworker.customviews.empty_view;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.requests.GetRequest;

public class EmptyViewPresenter implements EmptyViewPresenterContract, GetRequest.GetRequestCallback {

    private final Context context;
    private final LocalStorage session;
    private EmptyPresenter view;

    public EmptyViewPresenter(Context context) {
        this.context = context;
        this.session = LocalStorage.getInstance(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (this.view != null) {
            this.view.restore();
            this.view.finishLoading();
        }
    }

    @Override
    public void setView(EmptyPresenter view) {
        this.view = view;
    }

    @Override
    public void loadData(String url) {
        SessionResponse user = SessionResponse.loadSession(session, context);

        url = UrlBuilder.buildUrl(
                user.getSessionId(),
                url,
                user.getId(),
                DimenUtils.getScreenWidth(context),
                DimenUtils.getScreenHeight(context)
        );

        // Loading is shown before the request starts, so it is already visible before any callback
        // can end it.
        if (view != null) {
            view.showLoading();
        }

        GetRequest.execute(url, null, this);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.finishLoading();
        }
    }
}
