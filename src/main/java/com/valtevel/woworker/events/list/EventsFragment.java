/*
 * Shows a company area's events screen for one category and connects its views to a
 * CalendarPresenter. newInstance stores the area and category in the arguments bundle, and
 * onCreateView hands that bundle to the presenter before asking it to load the current month. The
 * presenter reports back through EventsPageView: stories go to a StoryAdapter, tapped calendar
 * days open a dialog, and progress and errors are shown. Creating an event uses request code 401
 * and opening a story uses 122. When those screens return with an accepted result, the current
 * month is reloaded.
 */
package com.valtevel.woworker.events.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.EventsBinding;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds the presenter, the adapter and the view binding; all are created or filled once
 * onCreateView runs.
 */
public class EventsFragment extends BaseFragment implements EventsPageView {
	private CalendarPresenter presenter;
	private StoryAdapter adapter;
	private LinearLayoutManager layoutManager;
	private EventsBinding binding;

	/**
	 * Both values go in as Serializable under decoded keys; CalendarPresenter receives this bundle
	 * in onCreateView.
	 */
	public static EventsFragment newInstance(final CompanyArea companyArea, final Category category) {
		EventsFragment f = new EventsFragment();
		Bundle args = new Bundle();
		args.putSerializable(StringDecoder.decode(-460625717422108L), companyArea);
		args.putSerializable(StringDecoder.decode(-460647192258588L), category);
		f.setArguments(args);
		return f;
	}

	@Override
	public void showDayEvents(final CalendarCellEvents cellEvents) {
		// The dialog's click position indexes cellEvents.getStories(), so the dialog's rows must
		// follow that list's order.
		DialogUtils.showDayEventsDialog((BaseActivity) this.getParentActivity(), cellEvents, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {
				Story story = cellEvents.getStories().get(position);
				dialog.dismiss();
				// Dismisses first, then opens the detail screen, passing a string resource in the
				// storyId slot.
				EventsFragment.this.openStoryDetail(
						story.getId(),
						StringResources.getString(StringDecoder.decode(-459779608864796L)),
						story.getEventId(),
						story.getIdEventDate(),
						story.getState()
				);
			}
		});
	}

	@Override
	public void showStories(ArrayList<Story> stories, Calendar calendar) {
		// The first call for each view hands its list to a new adapter, which keeps it and later
		// refills it in place. Later calls reuse the adapter, so the chosen filter survives reloads.
		if (this.adapter == null || this.binding.recyclerView.getAdapter() != this.adapter) {
			this.adapter = new StoryAdapter(this.getParentActivity(), this.presenter.getCategory(), stories, this.presenter, calendar);
			this.binding.recyclerView.setAdapter(this.adapter);
		} else {
			this.adapter.updateStories(stories, calendar);
		}
	}

	@Override
	public void openAddEvent(CompanyArea companyArea, Category category) {
		// Uses request code 401, which onActivityResult checks to decide whether to reload.
		Intent intent = new Intent(this.getParentActivity(), AddEventActivity.class);
		intent.putExtra(StringDecoder.decode(-461007969511452L), companyArea);
		intent.putExtra(StringDecoder.decode(-461029444347932L), category);
		this.startActivityForResult(intent, 401);
	}

	@Override
	public FloatingActionButton getAddButton() {
		// Returns the binding's button so the caller can work with it through EventsPageView.
		return this.binding.newEvent;
	}

	@Override
	public void showMessage(String title, String message) {
		// getParentActivity is null when the fragment is not attached, so no dialog is shown in
		// that case.
		if (this.isAdded()) {
			DialogUtils.showMessageDialog((BaseActivity) this.getParentActivity(), title, message);
		}
	}

	@Override
	public FABRevealMenu getFabMenu() {
		return this.binding.fabMenu;
	}

	@Override
	public void setAddButtonListener(final CompanyArea companyArea, final Category category) {
		// The listener captures the area and category given here; a later call replaces it with
		// new values.
		this.binding.newEvent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EventsFragment.this.openAddEvent(companyArea, category);
			}
		});
	}

	@Override
	public void onMessageRefresh(String message) {
		// Sets the text before showing the progress so it opens with the message.
		this.setProgressText(message);
		this.showProgress();
	}

	@Override
	public void errorService(HappyException e) {
		// Errors that arrive while detached are dropped; otherwise BaseActivity.handleError deals
		// with them.
		if (this.getParentActivity() != null) {
			((BaseActivity) this.getParentActivity()).handleError(e);
		}
	}

	@Override
	public void finishLoading() {
		this.dismissProgressDialog();
	}

	@Override
	public void openStoryDetail(
			String postId,
			String storyId,
			int eventId,
			int idEventDate,
			String state
	) {
		// Both boolean extras are always false from this screen; request code 122 is matched in
		// onActivityResult.
		Intent intent = new Intent(this.getParentActivity(), DetailPostActivity.class);
		intent.putExtra(StringDecoder.decode(-460685846964252L), postId);
		intent.putExtra(StringDecoder.decode(-460715911735324L), storyId);
		intent.putExtra(StringDecoder.decode(-460750271473692L), false);
		intent.putExtra(StringDecoder.decode(-460797516113948L), false);
		intent.putExtra(StringDecoder.decode(-460866235590684L), eventId);
		intent.putExtra(StringDecoder.decode(-460900595329052L), idEventDate);
		intent.putExtra(StringDecoder.decode(-460952134936604L), state);
		this.startActivityForResult(intent, 122);
	}

	@Override
	public void closeFabMenu() {
		// Hides only the add button; the FABRevealMenu returned by getFabMenu is left alone.
		this.binding.newEvent.hide();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For an add-event result, either 129 or RESULT_OK reloads the month with false; the first
		// load in onCreateView passes true.
		if (requestCode == 401) {
			if (resultCode == 129) {
				this.presenter.loadCurrentMonth(false);
			} else if (resultCode == Activity.RESULT_OK) {
				this.presenter.loadCurrentMonth(false);
			}
		}

		// Story detail results 122 and 109 reload the month; other results leave the list as it
		// is.
		if (requestCode == 122) {
			if (resultCode == 122 || resultCode == 109) {
				this.presenter.loadCurrentMonth(false);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding has to exist before the presenter loads, because showStories writes to
		// binding.recyclerView.
		this.binding = EventsBinding.inflate(inflater, container, false);
		RelativeLayout rootView = this.binding.getRoot();
		// The presenter reads the area and category that newInstance put in the arguments.
		this.presenter = new CalendarPresenter(this, this.getArguments());
		this.layoutManager = new LinearLayoutManager(this.getParentActivity());
		// The layout manager is set before the load so the adapter attached in showStories can lay
		// out rows at once.
		this.binding.recyclerView.setLayoutManager(this.layoutManager);
		this.presenter.loadCurrentMonth(true);
		this.binding.newEvent.setBackgroundTintList(ColorStateList.valueOf(TextFormatUtils.colorPrimary));
		return rootView;
	}

	/**
	 * The activity this page is attached to, or null when detached.
	 */
	public Activity getParentActivity() {
		return this.getActivity();
	}
}
