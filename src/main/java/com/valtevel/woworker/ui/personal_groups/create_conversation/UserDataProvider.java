/*
 * Supplies the current session data to a presenter.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import com.valtevel.woworker.data.model.SessionResponse;

public interface UserDataProvider {
	SessionResponse getUserData();
}
