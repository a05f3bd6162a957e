/*
 * Screen operations the presenter needs: adding the built form, taking the theme colour, reporting
 * service errors and returning the chosen answers, plus the loading behaviour inherited from
 * LoadingView.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.app.Activity;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.customviews.forms.core.GenericFormView;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface FilterTicketsView extends LoadingView {

  Activity getActivity();

  void addFormView(GenericFormView container);
  void setColor(int color);

  void errorService(HappyException e);
  void returnFilters(ArrayList<GenericFieldAnswer> answers);
}
