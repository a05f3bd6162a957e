/*
 * Fetches the filter form for a category over the network and reports loading start, the form,
 * failures and loading end to the presenter through FilterTicketsModelListener. setListener has to
 * be called before loadFilters; otherwise the request still runs, but every callback is skipped by
 * the null checks.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.content.Context;

import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.forms.FormService;

import decoder.StringDecoder;

class FilterTicketsModelImpl implements FilterTicketsModel, FormService.Listener {

  private final Context context;
  private final LocalStorage dataStore;

  private FilterTicketsModelListener presenter;

  public FilterTicketsModelImpl(Context context) {
    this.context = context;
    this.dataStore = LocalStorage.getInstance(context);
  }

  @Override
  public void setListener(FilterTicketsModelListener callback) {
    presenter = callback;
  }

  @Override
  public void loadFilters(int categoryId) {
    // Without a saved session the method returns silently: no loading message appears and no
    // callback ever fires.
    SessionResponse userData = getUserData();

    if (userData != null) {
      // The URL carries the session id, the category, and the current screen width and height.
      String url = UrlBuilder.buildFilterFormUrl(userData.getSessionId(), categoryId, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

      if (presenter != null) {
        presenter.startLoading(StringResources.getString(StringDecoder.decode(-339537704445980L)), false);
      }

      FormService.load(url, this);
    }

  }

  @Override
  public void onDataLoaded(FieldsResponse form) {
    if (presenter != null) {
      // The form is shown before loading is finished, so the progress dialog closes only after the
      // form view has been added.
      presenter.showForm(form);
      presenter.finishLoading();
    }
  }

  @Override
  public void failureCall(HappyException e) {
    if (presenter != null) {
      presenter.errorService(e);
      presenter.finishLoading();
    }
  }

  @Override
  public SessionResponse getUserData() {
    // Reads the session from local storage on every call; nothing is cached here.
    return SessionResponse.loadSession(dataStore, context);
  }
}
