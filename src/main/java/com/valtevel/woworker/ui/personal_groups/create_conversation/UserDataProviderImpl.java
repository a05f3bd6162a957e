/*
 * Reads the session from local storage on every getUserData call. The storage instance is fetched
 * once at construction, and no result is cached.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import android.content.Context;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;

public class UserDataProviderImpl implements UserDataProvider {

	private final Context context;
	private final LocalStorage session;

	public UserDataProviderImpl(final Context context) {
		this.context = context;
		session = LocalStorage.getInstance(context);
	}

	@Override
	public SessionResponse getUserData() {
		return SessionResponse.loadSession(session, context);
	}
}
