/*
 * Contract the ticket detail screen fulfils for TicketDetailPresenterImpl and its adapters.
 * Getters expose the current ticket, level, page, selection and form state. The show methods
 * receive parsed results and document outcomes. The presenter starts loading when it sends a
 * request and calls finishLoading in each callback, sometimes before and sometimes after the show
 * call.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.view.View;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.share.ShareListener;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.events.EventListener;
import com.valtevel.woworker.utils.exceptions.HappyException;

@SuppressWarnings("unused")
public interface TicketDetailView {
	String getTicketId();
	boolean isEditable();
	LevelTicket getLevel();
	EvaluationTicket getTicket();
	ArticleData loadUserInfo (@NonNull String guid);
	boolean isFilterVisible();
	boolean isSaved();
	int getLevelCount();
	int getCurrentPage();

	int getSelectedPosition();
	/**
	 * The presenter calls showDocumentDetail from onDocumentReceived, showUploadedDocument from
	 * onDocumentSaved and showDocumentDeleted from onDocumentFailed.
	 */
	void showDocumentDetail (@NonNull DocumentTicket document);
	void showUploadedDocument (@NonNull DocumentTicket document);
	void showDocumentStatus(@NonNull DocumentTicket document, boolean enabled);
	void showDocumentDeleted (@NonNull DocumentTicket failedDocument);
	boolean hasPendingChanges();

	/**
	 * The presenter calls showTicket after onTicketSent or onTicketUpdated, showTicketDetail after
	 * onTicketLoaded, showTicketInfo after onTicketReceived, showUpdatedTicket after refreshTicket
	 * and showLevelTicket after onLevelSent.
	 */
	void showTicket(@NonNull EvaluationTicket eTicket);
	void showTicketDetail (@NonNull EvaluationTicket eTicket);
	void showTicketInfo(@NonNull EvaluationTicket eTicket);
	void showUpdatedTicket (@NonNull EvaluationTicket eTicket);
	void showLevelTicket(@NonNull EvaluationTicket eTicket);
	void showLevel(EvaluationTicket ticket, LevelTicket level);
	void showActionResult(@NonNull FieldsResponse fResponse, ActionTicket aTicket, boolean isRequesting);

	/**
	 * Called on a document error with no details.
	 */
	void onUploadError();
	void attachHeader(View vFooter);
	void updateMenu();
	void errorService (HappyException he);
	void setStatusText(String statusTxt);

	void clearComment();
	void clearFilters();
	void resetForm();
	boolean isReadOnly();
	boolean isUserAllowed();
	boolean hasComments();
	ShareListener getShareView();

	EventListener getActionsAdapter();
	CommentView.CommentListener getCommentListener();
	FieldsResponse getTicketAction();
	void finishLoading();
	/**
	 * The presenter always passes false for allowBackPress.
	 */
	void startLoading(String text, boolean allowBackPress);
	void showMessage(String json);
}
