/*
 * Shows a searchable coworker list and returns the coworker the user picks to the calling screen.
 * Work is split with CreateConversationPresenterImpl. onCreate passes the intent extras to the
 * presenter before start, and the presenter then calls back here to set up search, the recycler
 * and the loading state. Text changes, the keyboard search action and the search input's own
 * listener all route to presenter.search, and a pick finishes the activity with RESULT_OK.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.CreateGroupAddMembersBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

import decoder.StringDecoder;

public class CreateConversationActivity extends BaseActivity implements CreateConversationView {

	private CreateGroupAddMembersBinding binding;
	private CreateConversationPresenter presenter;

	private void setupToolbar() {
		setSupportActionBar(binding.toolbar);
		final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The title is a normalized decoded string, and the back arrow is tinted with the
			// primary color.
			actionBar.setTitle(StringUtils.normalize(StringDecoder.decode(-239258808018972L)));
			final Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
			upArrow.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
			actionBar.setHomeAsUpIndicator(upArrow);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void returnCoworker(final Coworker coworker) {
		final Intent intent = new Intent();
		// The coworker goes under a decoded key that the caller must read back with the same key.
		intent.putExtra(StringDecoder.decode(-239301757691932L), coworker);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void showTitle(String title) {
		// The title becomes the message of a progress dialog, which finishLoading dismisses.
		setProgressMessage(title);
		showProgressDialog();
	}

	@Override
	public RecyclerView getRecyclerView() {
		return binding.recyclerView;
	}

	@Override
	public void finishLoading() {
		dismissProgress();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CreateGroupAddMembersBinding.inflate(getLayoutInflater());
		setContentView(binding.getRootLayout());

		presenter = new CreateConversationPresenterImpl(this);

		if (getIntent() != null) {
			// Arguments are read before start, because start hands the search text to the search
			// box and the coworker list.
			presenter.readArguments(getIntent().getExtras());
		}

		presenter.start();

		setupToolbar();
		hideKeyboard();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Any menu item, the up arrow included, closes the screen.
		finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void hideLoading() {
		// Turns off the add-member viewer's loading and add states and hides the next bar.
		binding.addMemberViewer.setLoading(false);
		binding.nextLayout.setVisibility(View.GONE);
		binding.addMemberViewer.setAddEnabled(false);
	}

	@Override
	public void setupRecyclerView() {
		// Setup recycler
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false));
	}

	@Override
	public void setupSearch(String searchText) {
		CommonUtils.applyDefaultTint(binding.searchInput);
		binding.searchInput.setText(searchText);
		// The keyboard's search action submits the current text; returning false leaves the
		// editor's default handling in place.
		binding.searchInput.setOnEditorActionListener((view, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				final String query = view.getText().toString();
				presenter.search(query, true);
			}
			return false;
		});

		binding.searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the box runs an unsubmitted search with a decoded query. One or two
				// characters are ignored, and three or more search live, so typing "ann" searches
				// at the third letter.
				if (s.length() == 0) {
					presenter.search(StringDecoder.decode(-239254513051676L), false);
				} else if (s.length() >= 3) {
					presenter.search(s.toString(), false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The input's own callback runs a submitted search with a decoded query.
		binding.searchInput.setListener(() -> {
			presenter.search(StringDecoder.decode(-239340412397596L), true);
		});
	}

	@Override
	public View getEmptyView() {
		return binding.emptyText;
	}

	@Override
	public void showMessage(String title, String message) {

	}

	@Override
	public Context getContext() {
		// Both getContext and getActivity return this activity, which the presenter uses for
		// storage and the coworker list.
		return this;
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
