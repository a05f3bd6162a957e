/*
 * Callback an adapter uses to report a tap on a level row or a document.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;

@SuppressWarnings({"ConstantConditions", "unused"})
public interface TicketItemListener {

	void onLevelClick(LevelTicket level);

	void onDocumentClick(DocumentTicket document);
}
