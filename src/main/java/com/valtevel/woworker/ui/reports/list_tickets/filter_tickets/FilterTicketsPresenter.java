/*
 * Coordinates the filter screen. The constructor reads the colour, the category and the earlier
 * answers from the intent, then asks the model to load the form for that category. When the form
 * arrives, showForm wraps it in a GenericFormView, fills in the earlier answers and hands it to
 * the view. The presenter is also the form's FormCallback, so submit, photo, file and product
 * events from the activity reach formView through it; those methods use formView, which is set
 * only in showForm.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.forms.core.FormCallback;
import com.valtevel.woworker.customviews.forms.core.GenericFormView;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.StringDecoder;

import java.util.ArrayList;

public class FilterTicketsPresenter implements FilterTicketsModelListener, FormCallback {

  private final SessionResponse userData;
  private final FilterTicketsModel model;
  private final FilterTicketsView view;

  private GenericFormView formView;
  private int color;
  private int categoryId;
  /**
   * readIntentExtras replaces this with the caller's earlier answers, which are null when the
   * extra is absent.
   */
  private ArrayList<GenericFieldAnswer> selected = new ArrayList<>();

  public FilterTicketsPresenter(FilterTicketsView view, Intent intent) {
    this.view = view;
    this.model = new FilterTicketsModelImpl(view.getActivity());
    model.setListener(this);
    // The listener is set first so that loadFilters, called last, reports its progress to this
    // presenter.
    userData = model.getUserData();

    readIntentExtras(intent);
    view.setColor(color);

    // An intent without the category extra gives -1, so no form is requested and formView stays
    // null.
    if (categoryId != -1) {
      model.loadFilters(categoryId);
    }
  }

  @Override
  public void showForm(FieldsResponse form) {
    formView = new GenericFormView(view.getActivity(), form, userData, this);
    formView.setColorView(color);
    formView.loadAnswers(selected);
    view.addFormView(formView);
  }

  @Override
  public void onSubmit() {
    GenericFormValidation formValidation = formView.buildValidation();

    // Validation errors are shown in an alert. With no errors, the answers are returned only when
    // no photos are still being processed; otherwise submit does nothing.
    if (!TextUtils.isEmpty(formValidation.getErrors())) {
      view.showMessage(StringResources.getString(StringDecoder.decode(-339473279936540L)), formValidation.getErrors());
    } else if (!formView.hasUnprocessedPhotos()) {
      view.returnFilters(formValidation.getGenericFieldAnswers());
    }
  }

  private void readIntentExtras(Intent paramIntent) {
    color = paramIntent.getIntExtra(StringDecoder.decode(-339335840983068L), view.getContext().getResources().getColor(R.color.profile_incidences_1));
    int ticketPosition = paramIntent.getIntExtra(StringDecoder.decode(-339361610786844L), -1);
    // The value read into ticketPosition is stored as the category id that loadFilters sends to
    // the server.
    categoryId = ticketPosition;
    selected = (ArrayList<GenericFieldAnswer>) paramIntent.getSerializableExtra(StringDecoder.decode(-339383085623324L));
  }

  @Override public FormCallback getFormView() {
    // Returns the presenter itself, so the activity's form events pass through the delegating
    // methods below.
    return this;
  }

  @Override
  public void errorService(HappyException e) {
    view.errorService(e);
  }

  @Override
  public void finishLoading() {
    view.finishLoading();
  }

  @Override
  public void onTicketLoaded(Ticket ticket) {
    formView.collectRemovedFilesForTicket(ticket);
  }

  @Override
  public void onFieldsLoaded(ArrayList<GenericField> fields) {
    formView.setSelectedProducts(fields);
  }

  @Override
  public void onFieldSelected(GenericField field) {
    formView.setSelectedProduct(field);
  }

  @Override
  public void onPhotoTaken(Uri uri) {
    // A null uri is ignored. The second argument to uploadPhoto is true for a camera photo and
    // false for a picked file.
    if (uri != null) {
      formView.uploadPhoto(uri, true);
    }
  }

  @Override
  public void onFileSelected(Uri uri) {
    if (uri != null) {
      formView.uploadPhoto(uri, false);
    }
  }

  @Override
  public void startLoading(String message, boolean showContentOnLoading) {
    // Only the message is used; showContentOnLoading has no effect here.
    view.showTitle(message);
  }

  @Override
  public void onLoadFinished() {

  }
}
