/*
 * Callbacks the presenter uses to configure the screen, deliver the chosen coworker, and reach the
 * recycler, empty view and Activity.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.mvp.base.LoadingView;

public interface CreateConversationView extends LoadingView {

	void returnCoworker(Coworker coworker);

	RecyclerView getRecyclerView();

	void setupRecyclerView();

	void hideLoading();

	void setupSearch(String text);

	View getEmptyView();

	/**
	 * The screen itself, for presenters that need an Activity.
	 */
	Activity getActivity();
}
