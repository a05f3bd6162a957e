/*
 * Builds the URLs for loading areas and for joining one, sends them, and routes the responses back
 * to the presenter. The session is reloaded from LocalStorage on every call, and when no session
 * is found nothing is sent and no loading state is shown. Every callback checks that a presenter
 * is attached and then ends the loading state after passing on the result or the error.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.http.requests.GetRequest;
import com.valtevel.woworker.utils.network.http.requests.PostRequest;

import strings.obfuscation.decoder.StringDecoder;

class JoinGroupRepository implements JoinGroupModel, GetRequest.GetRequestCallback, PostRequest.PostRequestCallback {

    private final Context context;
    private final LocalStorage requests;
    private JoinGroupPresenter presenter;

    public JoinGroupRepository(Context context) {
        this.context = context;
        this.requests = LocalStorage.getInstance(context);
    }

    @Override
    public void onAreasLoaded(CompanyAreasResponse areas) {
        // The areas are delivered before the loading state is cleared.
        if (null != presenter) {
            presenter.showAreas(areas);
            presenter.finishLoading();
        }
    }

    @Override
    public void onEmptyResponse(Bundle data) {
        if (null != presenter) {
            // An empty response is treated as a finished join, which makes the presenter return
            // the selected area.
            presenter.returnSelectedArea();
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(JoinGroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void searchAreas(String areaId) {
        final SessionResponse userData = getUserData();

        if (null != userData) {
            // The URL carries the session id, the area id, the user id and the screen size in
            // pixels.
            String url = UrlBuilder.getJoinAreaUrl(userData.getSessionId(), areaId, userData.getId(), DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            if (null != presenter) {
                // The join request always shows the loading overlay, unlike loadPage.
                presenter.startLoading(StringResources.getString(StringDecoder.decode(-234633128241180L)), false);
            }
            GetRequest.send(url, null, this);
        }
    }

    @Override
    public void loadPage(String filter, int page, boolean hasToShow) {
        final SessionResponse userData = getUserData();

        if (null != userData) {
            String url = UrlBuilder.getAreasUrl(userData.getSessionId(), filter, page, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            // Background loads from scrolling pass hasToShow as false and keep the overlay hidden.
            if (hasToShow && null != presenter) {
                presenter.startLoading(StringResources.getString(StringDecoder.decode(-234598768502812L)), false);
            }

            PostRequest.send(url, true, this);
        }
    }

    @Override
    public SessionResponse getUserData() {
        // Reads the stored session again on each call rather than caching it.
        return SessionResponse.loadSession(requests, context);
    }

    @Override
    public void failureCall(HappyException ex) {
        // The error is reported first, and then the loading state is cleared.
        if (null != presenter) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }
}
