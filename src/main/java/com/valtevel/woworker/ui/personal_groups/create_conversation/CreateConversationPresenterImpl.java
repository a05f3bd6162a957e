/*
 * Drives the create-conversation screen. It loads the session once at construction, and on start
 * it configures the view and builds a CoworkerListPresenter over the view's recycler.
 * readArguments supplies the initial search text and must run before start to take effect. search
 * forwards to the list, which exists only after start.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.coworkers.CoworkerListPresenter;

import decoder.StringDecoder;

public class CreateConversationPresenterImpl implements CreateConversationPresenter {

	private final CreateConversationView view;
	private final UserDataProvider userDataProvider;
	private final SessionResponse userData;
	private CoworkerListPresenter conversationList;
	private String searchText;

	public CreateConversationPresenterImpl(final CreateConversationView view) {
		this.view = view;
		userDataProvider = new UserDataProviderImpl(view.getContext());
		userData = userDataProvider.getUserData();
	}

	@Override
	public void start() {
		// The view is prepared before the list is built, since the list is given the recycler and
		// empty view.
		view.hideLoading();
		view.setupSearch(searchText);
		view.setupRecyclerView();

		// The list receives the activity, recycler, session, a mode of 1 and the current search
		// text.
		conversationList = new CoworkerListPresenter(view.getActivity(), view.getRecyclerView(), userData, 1, searchText);
		conversationList.setupWithFilter(view.getEmptyView(), v -> {
			// Rows carry their Coworker in the view tag, and a tap on a row without one is
			// ignored.
			final Coworker coworker = (Coworker) v.getTag();
			if (coworker != null) {
				view.returnCoworker(coworker);
			}
		}, StringDecoder.decode(-239344707364892L), false, StringDecoder.decode(-239349002332188L), 1);
	}

	@Override
	public void readArguments(final Bundle arguments) {
		if (arguments != null) {
			// A null bundle leaves searchText null, and a bundle missing the decoded key yields
			// the decoded default.
			searchText = arguments.getString(StringDecoder.decode(-239404836907036L), StringDecoder.decode(-239434901678108L));
		}
	}

	@Override
	public void search(final String query, final boolean submitted) {
		// conversationList is created in start, so this needs start to have run.
		conversationList.search(query, submitted);
	}
}
