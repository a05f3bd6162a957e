/*
 * Declares the data-layer operations behind the ticket detail screen: network requests for ticket,
 * level, comment, document, status, action and list pages, plus synchronous reads and writes of
 * cached JSON. The send and load methods return nothing and report later through the view, so
 * setView must come before them. The loadLocal methods return their parsed result directly.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

/**
 * The model that TicketDetailPresenter holds: its requests and cache. Results come back through
 * the TicketDetailView passed to setView.
 */
interface TicketDetailModel {

	void setView(@NonNull TicketDetailView view);

	/**
	 * When isFilters is true, the loading indicator is skipped but the request is still sent.
	 */
	void loadTicket(@NonNull String ticketId, boolean isFilters);
	void saveLocalData(@NonNull String jsonData, @NonNull String key);
	void sendDocument(@NonNull String ticketId, @NonNull String levelId, @NonNull DocumentTicket documentTicket);
	void downloadDocument(@NonNull String ticketId, @NonNull DocumentTicket documentTicket);
	void sendComment(@NonNull String ticketId, @NonNull String comment);
	void sendLevelData(@NonNull String ticketId, int levelId, boolean isFilters);
	void sendTicketStatus(@NonNull String ticketId, @NonNull String additionalStatus, int ticketStatus,
	                      int reloadLevel, boolean isClosed);
	void sendTicketAction(int action, @NonNull String visibility, @NonNull ActionTicket actionTicket,
	                      String levelId, int ticketStatus, boolean isClosed);

	/**
	 * TicketDetailPresenterImpl returns a new empty EvaluationTicket, not null, when there is no
	 * session, no cached entry or the JSON fails to parse. loadLocalLevel behaves the same way.
	 */
	EvaluationTicket loadLocalTicket(@NonNull String ticketId);
	EvaluationTicket loadLocalLevel(@NonNull String ticketId, int levelId);
	/**
	 * The implementation returns null when the cached user JSON cannot be parsed.
	 */
	ArticleData loadLocalUser(@NonNull String guid);

	/**
	 * In the implementation, sendTicketPage and sendTicketSearch build the same URL and differ
	 * only in the request class they run.
	 */
	void sendTicketPage(@NonNull ArrayList<Ticket> listTicket, int total, String name, int status, String totalText);
	void sendTicketSearch(@NonNull ArrayList<Ticket> listTicket, int total, String name, int status,
	                      String totalText);

	SessionResponse getUserData ();
}
