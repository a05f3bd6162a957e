/*
 * Implements TicketDetailModel and listens for every request it starts, so one object both sends
 * requests and takes their results. Each request method reads the stored session and does nothing
 * when there is none. Otherwise it builds a URL from the session id, its arguments and the screen
 * size, starts the view's loading state if a view is set, and runs the request with this as
 * callback. Result callbacks cache the returned JSON in LocalStorage under ticket or level keys
 * scoped to the session's user id, then pass the parsed result to the view and end loading. The
 * loadLocal methods read those keys back.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.EvaluationTicket;
import com.valtevel.woworker.data.model.FieldsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.documents.ServiceCall;
import com.valtevel.woworker.utils.network.requests.tickets.ActionRequest;
import com.valtevel.woworker.utils.network.requests.tickets.ApiClient;
import com.valtevel.woworker.utils.network.requests.tickets.CommentRequest;
import com.valtevel.woworker.utils.network.requests.tickets.DocumentDownloadRequest;
import com.valtevel.woworker.utils.network.requests.tickets.LevelRequest;
import com.valtevel.woworker.utils.network.requests.tickets.TicketListRequest;
import com.valtevel.woworker.utils.network.requests.tickets.TicketRequest;
import com.valtevel.woworker.utils.network.requests.tickets.TicketsPageRequest;

import f.b.a.a_2;

import java.util.ArrayList;

class TicketDetailPresenterImpl implements TicketDetailModel, ActionRequest.ActionListener,
        TicketRequest.TicketListener, LevelRequest.LevelListener, TicketsPageRequest.TicketsPageListener,
        CommentRequest.CommentListener, ApiClient.ApiCallback, TicketListRequest.TicketListListener,
        ServiceCall.ServiceCallListener, DocumentDownloadRequest.DownloadListener {

	/**
	 * Raw JSON last read by loadLocalTicket or loadLocalLevel; it is set to null when the key held
	 * nothing.
	 */
	private String cachedJson;
	/**
	 * Null until setView. Every callback checks it, so a result that arrives with no view is
	 * dropped, and for the caching callbacks the cache write is skipped too, since it sits inside
	 * the check.
	 */
	private TicketDetailView view;
	private final Activity activity;
	private final LocalStorage prefs;

	static {
		a_2.a(-335268506953756L);
	}

	/**
	 * The context must be an Activity; the cast throws ClassCastException otherwise. The activity
	 * supplies screen size for every URL and is handed to the download request.
	 */
	public TicketDetailPresenterImpl (@NonNull Context context) {
		this.activity = (Activity) context;
		prefs = LocalStorage.getInstance(context);
	}

	@Override
	public void setView(@NonNull TicketDetailView view) {
		this.view = view;
	}

	@Override
	public void loadTicket(@NonNull String ticketId, boolean isFilters) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			// Reads the field once, so the null check and the call below use the same reference.
			TicketDetailView view = this.view;
			String ticketUrl = UrlBuilder.buildTicketUrl(sessionResponse.getSessionId(), ticketId, DimenUtils.getScreenWidth(activity),
					DimenUtils.getScreenHeight(activity));
			if (view != null && !isFilters) {
				view.startLoading(StringUtils.getText(a_2.a(-334598492055580L)), false);
			}

			TicketRequest.execute(ticketUrl, this);
		}
	}

	@Override
	public void sendLevelData(@NonNull String ticketId, int levelId, boolean isFilters) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			String levelUrl = UrlBuilder.buildLevelUrl(sessionResponse.getSessionId(), ticketId, levelId,
					DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
			TicketDetailView view = this.view;
			if (view != null && !isFilters) {
				view.startLoading(StringUtils.getText(a_2.a(-334778880682012L)), false);
			}
			LevelRequest.execute(levelUrl, this);
		}
	}

	/**
	 * The comment text is passed to the URL builder. Loading always starts here, unlike loadTicket
	 * and sendLevelData.
	 */
	@Override
	public void sendComment(@NonNull String ticketId, @NonNull String comment) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			String commentUrl = UrlBuilder.buildCommentUrl(sessionResponse.getSessionId(), ticketId, comment,
					DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
			TicketDetailView view = this.view;
			if (view != null) {
				view.startLoading(StringUtils.getText(a_2.a(-334813240420380L)), false);
			}
			CommentRequest.execute(commentUrl, this);
		}
	}

	@Override
	public void downloadDocument(@NonNull String ticketId, @NonNull DocumentTicket documentTicket) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			// The document's URL string is parsed into a Uri and its security pin is added to the
			// download URL.
			String documentUrl = UrlBuilder.buildDownloadUrl(sessionResponse.getSessionId(), ticketId, Uri.parse(documentTicket.getUrl()),
					documentTicket.getSecurityPin(), DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
			TicketDetailView view = this.view;
			if (view != null) {
				view.startLoading(StringUtils.getText(a_2.a(-335178312640540L)), false);
			}

			DocumentDownloadRequest.execute(documentUrl, documentTicket, activity, this);
		}
	}

	@Override
	public void sendDocument(@NonNull String ticketId, @NonNull String levelId, @NonNull DocumentTicket documentTicket) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			String documentUrl = UrlBuilder.buildDocumentUrl(sessionResponse.getSessionId(), ticketId, levelId, DimenUtils.getScreenWidth(activity),
					DimenUtils.getScreenHeight(activity));
			TicketDetailView view = this.view;
			if (view != null) {
				view.startLoading(StringUtils.getText(a_2.a(-335105298196508L)), false);
			}

			// The document travels to ServiceCall as a Serializable inside a Bundle, not in the
			// URL.
			Bundle documentBundle = new Bundle();
			documentBundle.putSerializable(a_2.a(-335139657934876L), documentTicket);
			ServiceCall.execute(documentUrl, documentBundle, this);
		}
	}

	@Override
	public void sendTicketStatus(@NonNull String ticketId, @NonNull String additionalStatus, int ticketStatus,
	                             int reloadLevel, boolean isClosed) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			// Every status argument, including reloadLevel and isClosed, is encoded into the URL.
			String statusUrl = UrlBuilder.buildStatusUrl(sessionResponse.getSessionId(), ticketId, additionalStatus,
					ticketStatus, reloadLevel, isClosed, DimenUtils.getScreenWidth(activity),
					DimenUtils.getScreenHeight(activity));
			TicketDetailView view = this.view;
			if (view != null) {
				view.startLoading(StringUtils.getText(a_2.a(-334834715256860L)), false);
			}
			ApiClient.execute(statusUrl, this);
		}
	}

	@Override
	public void sendTicketAction(int action, @NonNull String visibility, @NonNull ActionTicket actionTicket,
	                             String levelId, int ticketStatus, boolean isClosed) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			String actionUrl = UrlBuilder.buildActionUrl(sessionResponse.getSessionId(), action, visibility, levelId,
					ticketStatus, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
			TicketDetailView view = this.view;
			if (view != null) {
				view.startLoading(StringUtils.getText(a_2.a(-335070938458140L)), false);
			}
			// actionTicket and isClosed go to the request itself rather than the URL; ticketId is
			// not passed to the URL builder.
			ActionRequest.execute(actionUrl, actionTicket, isClosed, this);
		}
	}

	@Override
	public void sendTicketPage(@NonNull ArrayList<Ticket> listTicket, int total, String name, int status, String totalText) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			String pageUrl = UrlBuilder.buildTicketPageUrl(sessionResponse.getSessionId(), listTicket, total, name, status,
					totalText, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
			TicketDetailView view = this.view;
			if (view != null) {
				view.startLoading(StringUtils.getText(a_2.a(-335002218981404L)), false);
			}
			// Same URL as sendTicketSearch but run through TicketListRequest; the second argument
			// is null.
			TicketListRequest.execute(pageUrl, null, this);
		}
	}

	@Override
	public void sendTicketSearch(@NonNull ArrayList<Ticket> listTicket, int total, String name, int status,
	                             String totalText) {
		SessionResponse sessionResponse = getUserData();
		if (sessionResponse != null) {
			String searchUrl = UrlBuilder.buildTicketPageUrl(sessionResponse.getSessionId(), listTicket, total, name, status,
					totalText, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
			TicketDetailView view = this.view;
			if (view != null) {
				view.startLoading(StringUtils.getText(a_2.a(-335036578719772L)), false);
			}

			// Runs TicketsPageRequest where sendTicketPage runs TicketListRequest; the URL and its
			// arguments are the same.
			TicketsPageRequest.execute(searchUrl, null, this);
		}
	}

	/**
	 * Reloads the session from storage on every call. A null result makes each request method
	 * return without doing anything.
	 */
	@Override
	public SessionResponse getUserData () {
		return SessionResponse.loadSession(prefs, activity);
	}

	@Override
	public ArticleData loadLocalUser (@NonNull String guid) {
		String localUser = prefs.getString(CacheKeys.userKey(guid));
		ArticleData userInfo = null;
		try {
			userInfo = ResponseParser.parseArticleData(localUser);
		} catch (HappyException e) {
			LogUtils.error(a_2.a(-334856190093340L),
					a_2.a(-334954974341148L), e);
		}

		return userInfo;
	}

	@Override
	public EvaluationTicket loadLocalTicket(@NonNull String ticketId) {
		SessionResponse sessionResponse = getUserData();
		EvaluationTicket etResponse = new EvaluationTicket();
		if (sessionResponse != null) {
			String ticketJson = prefs.getString(CacheKeys.ticketKey(sessionResponse.getId(),
					ticketId));
			cachedJson = ticketJson;
			if (ticketJson != null) {
				try {
					etResponse = ResponseParser.parseEvaluationTicket(ticketJson);
				} catch (HappyException e) {
					LogUtils.error(a_2.a(-334452463167516L),
							a_2.a(-334551247415324L), e);
				}
			}
		}
		return etResponse;
	}

	@Override
	public EvaluationTicket loadLocalLevel(@NonNull String ticketId, int levelId) {
		SessionResponse sessionResponse = getUserData();
		EvaluationTicket etResponse = new EvaluationTicket();
		if (sessionResponse != null) {
			String ticketJson = prefs.getString(CacheKeys.levelKey(sessionResponse.getId(),
					ticketId, levelId));
			cachedJson = ticketJson;
			if (ticketJson != null) {
				try {
					etResponse = ResponseParser.parseEvaluationTicket(ticketJson);
				} catch (HappyException e) {
					LogUtils.error(a_2.a(-334632851793948L),
							a_2.a(-334731636041756L), e);
				}
			}
		}
		return etResponse;
	}

	@Override
	public void saveLocalData(@NonNull String jsonData, @NonNull String key) {
		prefs.putString(key, jsonData);
	}

	@Override
	public void onDocumentSaved(@NonNull DocumentTicket deletedDocument) {
		TicketDetailView view = this.view;
		if (view != null) {
			view.finishLoading();
			view.showUploadedDocument(deletedDocument);
		}
	}

	@Override
	public void onDocumentError(HappyException he) {
		TicketDetailView view = this.view;
		if (view != null) {
			view.finishLoading();
			view.onUploadError();
		}
	}

	@Override
	public void onDocumentFailed(@NonNull DocumentTicket failedDocument, @NonNull HappyException e) {
		TicketDetailView view = this.view;
		if (view != null) {
			view.finishLoading();
			view.showDocumentDeleted(failedDocument);
		}
	}

	@Override
	public void onTicketLoaded(@NonNull EvaluationTicket ticket, Bundle extras, String reloadText) {
		if (view != null) {
			SessionResponse sessionResponse = getUserData();
			if (sessionResponse != null && !TextUtils.isEmpty(ticket.getTicket().getGuid())) {
				prefs.putString(CacheKeys.ticketKey(sessionResponse.getId(),
						ticket.getTicket().getGuid()), reloadText);
			}

			view.showTicketDetail(ticket);
			view.finishLoading();
		}
	}

	@Override
	public void onLevelSent(@NonNull EvaluationTicket eTicket, String reloadText) {
		if (view != null) {
			SessionResponse sessionResponse = getUserData();
			if (sessionResponse != null) {
				prefs.putString(CacheKeys.levelKey(sessionResponse.getId(),
						eTicket.getTicket().getGuid(), eTicket.getTicket().getLevelId()), reloadText);
			}

			view.showLevelTicket(eTicket);
			view.finishLoading();
		}
	}

	@Override
	public void onTicketReceived(@NonNull EvaluationTicket fTicket, Bundle commentBundle, String reloadText) {
		if (view != null) {
			SessionResponse sessionResponse = getUserData();
			if (sessionResponse != null && !TextUtils.isEmpty(fTicket.getTicket().getGuid())) {
				prefs.putString(CacheKeys.levelKey(sessionResponse.getId(),
						fTicket.getTicket().getGuid(), fTicket.getTicket().getLevelId()), reloadText);
			}
			view.showTicketInfo(fTicket);
			view.finishLoading();
		}
	}

	@Override
	public void onActionResult(@NonNull FieldsResponse fieldsResponse, @NonNull ActionTicket actionTicket,
	                           boolean isFinish) {
		TicketDetailView view = this.view;
		if (view != null) {
			view.showActionResult(fieldsResponse, actionTicket, isFinish);
			view.finishLoading();
		}
	}

	@Override
	public void onDocumentReceived(Bundle extras) {
		if (view != null) {
			view.finishLoading();
			view.showDocumentDetail((DocumentTicket) extras.getSerializable(a_2.a(-335229852248092L)));
		}
	}

	@Override
	public void refreshTicket(@NonNull EvaluationTicket eTicket, String reloadText) {
		TicketDetailView view = this.view;
		if (view != null) {
			view.showUpdatedTicket(eTicket);
			SessionResponse sessionResponse = getUserData();
			if (sessionResponse != null) {
				prefs.putString(CacheKeys.levelKey(sessionResponse.getId(),
						eTicket.getTicket().getGuid(), eTicket.getTicket().getLevelId()), reloadText);
			}
			view.finishLoading();
		}
	}

	@Override
	public void onTicketSent(@NonNull EvaluationTicket eTicket, String reloadText) {
		if (view != null) {
			SessionResponse sessionResponse = getUserData();
			if (sessionResponse != null) {
				prefs.putString(CacheKeys.ticketKey(sessionResponse.getId(),
						eTicket.getTicket().getGuid()), reloadText);
			}
			view.showTicket(eTicket);
			view.finishLoading();
		}
	}

	@Override
	public void onTicketUpdated(@NonNull EvaluationTicket eTicket, String reloadText) {
		if (view != null) {
			SessionResponse sessionResponse = getUserData();
			if (sessionResponse != null) {
				prefs.putString(CacheKeys.ticketKey(sessionResponse.getId(),
						eTicket.getTicket().getGuid()), reloadText);
			}
			view.showTicket(eTicket);
			view.finishLoading();
		}
	}

	@Override
	public void failureCall(HappyException he) {
		TicketDetailView view = this.view;
		if (view != null) {
			view.errorService(he);
			view.finishLoading();
		}
	}
}
