/*
 * Backs the event-creation presenter with data and network access. It reads the current session
 * and the cached profile JSON from LocalStorage, and it builds the event request URL, which
 * CoworkerFilterRequest executes with this object as its callback. Results go to the
 * EventCreateCallback given in setPresenter. sendRequest and failureCall skip the callback when it
 * is null, but onStorySaved calls it unchecked, so setPresenter must run before a save can
 * complete.
 */
package com.valtevel.woworker.ui.events.event_create;

import android.content.Context;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.model.post.PostData;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.events.CoworkerFilterRequest;

import java.util.ArrayList;

public class AddEventModel implements EventCreateInteractor, CoworkerFilterRequest.ServiceCallback {

	private final Context context;
	private EventCreateCallback view;
	private final LocalStorage database;

	static {
		f.b.a.a_2.a(-457473211426844L);
	}

	public AddEventModel(Context context) {
		this.context = context;
		database = LocalStorage.getInstance(context);
	}

	/**
	 * Falls back to an empty ProfileResponse when there is no session or the stored profile JSON
	 * fails to parse; a parse failure is logged and not rethrown.
	 */
	@Override
	public ProfileResponse getCompanyData() {
		SessionResponse userData = getUserData();
		ProfileResponse tmpProfile = new ProfileResponse();
		if (userData != null) {
			String result = database.getProfileJson(userData.getId());
			try {
				tmpProfile = ResponseParser.parseProfileResponse(result);
			} catch (HappyException e) {
				LogUtils.error(f.b.a.a_2.a(-457348657375260L), f.b.a.a_2.a(-457425966786588L), e);
			}
		}
		return tmpProfile;
	}

	@Override
	public void sendRequest(String title, PostData postData, boolean notifyGuests, ArrayList<Coworker> selectedGuests) {
		SessionResponse session = getUserData();
		// With no session nothing is sent and no callback fires, so the caller gets neither a
		// loading state nor an error.
		if (session != null) {
			// The screen width and height are passed into the request along with the session id,
			// the post data, the notify flag and the guest list.
			String requestResult = UrlBuilder.buildEventRequest(session.getSessionId(), title, postData, notifyGuests, selectedGuests, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
			if (view != null) {
				view.startLoading(StringUtils.translate(f.b.a.a_2.a(-457314297636892L)), false);
			}
			CoworkerFilterRequest.execute(requestResult, this);
		}
	}

	@Override
	public void failureCall(HappyException exception) {
		// Reports the error before closing the loading indicator that sendRequest opened.
		if (view != null) {
			view.errorService(exception);
			view.finishLoading();
		}
	}

	@Override
	public SessionResponse getUserData() {
		return SessionResponse.loadSession(database, context);
	}

	@Override
	public void setPresenter(EventCreateCallback presenter) {
		this.view = presenter;
	}

	/**
	 * Only the completion signal is forwarded, to the view's onFinished; the saved story argument
	 * is not used.
	 */
	@Override
	public void onStorySaved(Story story) {
		view.onFinished();
	}
}
