/*
 * Callbacks the model uses to drive the presenter: start and end of loading, the loaded form,
 * service errors, and the form callback the activity forwards events through.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import com.valtevel.woworker.customviews.forms.core.FormCallback;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface FilterTicketsModelListener {

  void showForm(FieldsResponse form);
  FormCallback getFormView();
  void errorService(HappyException e);
  void finishLoading();
  void startLoading(String message, boolean showContentOnLoading);
}
