/*
 * Turns presenter requests into network calls. Each request first loads the stored session, builds
 * a URL from the session id, the item ids, the device id and the app version, then passes it to
 * one of four API classes with this object as callback. With no stored session, no request is made
 * and nothing is reported back. Each shown callback forwards its result to the presenter and ends
 * with finishLoading, dismissing any progress that was started.
 */
package com.valtevel.woworker.ui.wall.documentary_area.detail_document;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.documents.CategoryApi;
import com.valtevel.woworker.utils.network.services.documents.DeleteApi;
import com.valtevel.woworker.utils.network.services.documents.DocumentApi;
import com.valtevel.woworker.utils.network.services.documents.EditApi;

import f.b.a.a_2;

class DetailDocumentInteractorImpl implements DetailDocumentInteractor, DocumentApi.Callback, DeleteApi.Callback, EditApi.Callback, CategoryApi.Callback {

    private final Context context;
    private final LocalStorage storage;

    /**
     * Null until setPresenter runs; results that arrive while it is null are dropped.
     */
    private DetailDocumentPresenter presenter;

    public DetailDocumentInteractorImpl(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(storage, context);
    }

    @Override
    public void loadDocument(String id) {
        // Unlike the other requests this starts no progress, though its callback still calls
        // finishLoading.
        SessionResponse userData = getUserData();
        if(userData != null) {
            String url = UrlBuilder.buildDocumentUrl(
                    userData.getSessionId(),
                    id,
                    DimenUtils.getDeviceId(context),
                    DimenUtils.getAppVersion(context));
            DocumentApi.load(url, this);
        }
    }

    @Override
    public void setPresenter(DetailDocumentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException e) {
        // The error is reported before progress is dismissed.
        if(presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void onDocumentLoaded(Document document) {
        if(presenter != null) {
            presenter.onDocumentLoaded(document);
            presenter.finishLoading();
        }
    }

    @Override
    public void deleteDocument(Document document) {
        SessionResponse userData = getUserData();
        if(userData != null) {
            String url = UrlBuilder.buildDeleteDocumentUrl(userData.getSessionId(),
                    document.getId(),
                    document.getExternalId(),
                    DimenUtils.getDeviceId(context),
                    DimenUtils.getAppVersion(context));

            // Progress starts only after a session is found, so a missing session never leaves a
            // spinner waiting.
            if(presenter != null) {
                presenter.startLoading(StringUtils.orEmpty(a_2.a(-378952619321372L)), false);
            }
            DeleteApi.delete(url, this);
        }
    }

    @Override
    public void onSuccess(ApiResponse resource) {
        if(presenter != null) {
            presenter.closeScreen();
            presenter.finishLoading();
        }
    }

    @Override
    public void editDocument(Document document, String name, String description) {
        SessionResponse userData = getUserData();
        if(userData != null) {
            // The numeric category id becomes a string for the URL. Name and description both go
            // into the URL, but only name goes into the Bundle passed to EditApi.edit.
            String url = UrlBuilder.buildEditDocumentUrl(userData.getSessionId(),
                    document.getId(), String.valueOf(document.getCategoryId()), document.getExternalId(),
                    name, description, DimenUtils.getDeviceId(context),
                    DimenUtils.getAppVersion(context));

            if (presenter != null) {
                presenter.startLoading(StringUtils.orEmpty(a_2.a(-378892489779228L)), false);
            }

            Bundle params = new Bundle();
            params.putString(a_2.a(-378926849517596L), name);
            EditApi.edit(url, params, this);
        }
    }

    @Override
    public void loadCategory(String categoryId) {
        // The folder id comes from the presenter's Intent extra and can be null when that extra is
        // absent.
        SessionResponse userData = getUserData();
        if(userData != null) {
            String url = UrlBuilder.buildDocumentCategoryUrl(userData.getSessionId(),
                    categoryId, DimenUtils.getDeviceId(context),
                    DimenUtils.getAppVersion(context));

            if (presenter != null) {
                presenter.startLoading(StringUtils.orEmpty(a_2.a(-378858130040860L)), false);
            }

            CategoryApi.load(url, this);
        }
    }

    @Override
    public void onSuccess(ApiResponse resource, Bundle params) {
        if(presenter != null) {
            presenter.onErrorMessage(params.getString(a_2.a(-378991274027036L)));
            presenter.finishLoading();
        }
    }
}
