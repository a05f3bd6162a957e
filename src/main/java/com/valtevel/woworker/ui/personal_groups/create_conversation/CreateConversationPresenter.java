/*
 * Defines the calls the screen makes into its presenter: reading arguments, starting and
 * searching.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import android.os.Bundle;

public interface CreateConversationPresenter {

	void start();

	void readArguments(Bundle arguments);

	void search(String query, boolean submit);
}
