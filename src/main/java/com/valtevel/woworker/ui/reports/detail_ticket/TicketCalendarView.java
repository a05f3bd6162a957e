/*
 * Declares what a calendar-driven ticket screen must provide: date clearing, setting and picking,
 * the ticket title, the empty state, the filter adapter, the count colour, footer and refresh
 * state, document preview, edit and result screens, action display and service errors. It extends
 * LoadingView, so its loading calls come from there.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Calendar;

interface TicketCalendarView extends LoadingView {

	Activity getActivity();

	void clearDates ();
	void setDate(Calendar date);
	void setCalendarEnabled(boolean isEnabled);
	void showDatePicker();

	void showTicketGuid(String title);
	void showEmpty ();
	void showFilter(TicketDetailAdapter adapter);
	void onBack();

	void showCount(int color);
	void setFooterVisible(boolean isVisible);
	void setRefreshing(boolean isRefreshing);

	void showDocumentPreview (@NonNull DocumentTicket document);
	void showDocumentEdit(@NonNull DocumentTicket document);
	void showDocumentDeleted(@NonNull DocumentTicket failedDocument);
	/**
	 * secured tells the screen whether the document result is a secured one.
	 */
	void showDocumentResult(@NonNull DocumentTicket documentTicket, boolean secured);
	void showAction(ActionTicket action);

	void errorService (HappyException he);
}
