/*
 * Fills the events RecyclerView with three kinds of row. Position 0 holds a filter spinner,
 * position 1 a month calendar, and each later position holds one story. Every row reads the list
 * that StoryGrouper.getStories returns for selectedFilter, so changing the filter changes both the
 * calendar's data and the story rows. Month changes, calendar cell taps and story taps are passed
 * to the CalendarPresenter. updateStories refills the stories list in place and rebuilds the
 * groups, which keeps the adapter and its selected filter alive across reloads.
 */
package com.valtevel.woworker.events.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.CalendarEventsBinding;
import com.valtevel.woworker.binding.ItemEventBinding;
import com.valtevel.woworker.binding.TabsEventsBinding;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.customviews.event_view.calendar.OnCellClickListener;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.HtmlTagHandler;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import image.loading.AvatarImageLoader;
import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final LayoutInflater inflater;
	private final Activity activity;
	/**
	 * The list passed in by the caller; updateStories clears and refills this same instance.
	 */
	private final ArrayList<Story> stories;
	private final Category category;
	private final StoryGrouper storyGroups;
	/**
	 * View type for row 1. Row 0 uses the literal 0 in getItemViewType and onCreateViewHolder, and
	 * every row from 2 on uses storyViewType.
	 */
	private int calendarViewType = 1;
	private int storyViewType = 2;
	private AvatarImageLoader imageLoader;
	/**
	 * Index passed to StoryGrouper.getStories: 0 for all, 1 for pending, any other value for
	 * declined. The spinner sets it, and every bind reads it.
	 */
	private int selectedFilter = 0;
	/**
	 * Guard for the spinner listener. Binding the filter row resets it to false; the listener then
	 * flips it on each callback.
	 */
	private boolean ignoreSelection = false;
	private CalendarPresenter presenter;

	public StoryAdapter(Activity activity, Category category, ArrayList<Story> stories,
						CalendarPresenter presenter, Calendar calendar) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.category = category;
		this.stories = stories;
		// The grouper matches the presenter's user id against invitation coworker ids, and uses
		// the calendar to split future stories.
		this.storyGroups = new StoryGrouper(this.stories, presenter.getUserId(), calendar);
		this.imageLoader = new AvatarImageLoader(activity);
		this.presenter = presenter;
	}

	/**
	 * Shows a day badge only on the first row of each day, so rows of the same day sit under one
	 * label.
	 */
	private void bindDateLabel(int position, Story story, StoryViewHolder holder) {
		String displayDate = getDisplayDate(story);
		// Position 2 is the first story and always gets a label. For any other row, position - 3
		// is the previous story: position 5 compares with list index 2, which is the row at
		// position 4.
		if (position - 2 == 0
				|| !DateUtils.isSameDayDefaultFormat(
				displayDate,
				getDisplayDate(storyGroups.getStories(this.selectedFilter).get(position - 3))
		)) {
			holder.dateLabel.setVisibility(View.VISIBLE);
			if (DateUtils.isTodayString(displayDate)) {
				CharSequence dateLabel = TextFormatUtils.formatDayBadge(displayDate, true);
				holder.dateLabel.setText(dateLabel);
				holder.dateLabel.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
			} else {
				// Timeline 3 rows, which StoryGrouper gives to stories after the shown calendar,
				// get an uppercase title instead of a day badge.
				CharSequence dateLabel = story.getEventTimeLine() == 3
						? TextFormatUtils.formatUppercaseTitle(displayDate)
						: TextFormatUtils.formatDayBadge(displayDate, false);
				holder.dateLabel.setText(dateLabel);
				holder.dateLabel.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			}
		} else {
			// INVISIBLE rather than GONE, so rows without a label keep the label's space and stay
			// aligned.
			holder.dateLabel.setVisibility(View.INVISIBLE);
		}
	}

	private String getDisplayDate(Story story) {
		// The copies that StoryGrouper makes for today carry a todayDate. For such a copy whose
		// event started on another day, that date is returned, so the row is dated and labelled as
		// today. Otherwise the start date is used.
		return !TextUtils.isEmpty(story.getTodayDate())
				&& !DateUtils.isTodayString(story.getEventDateStart())
				? story.getTodayDate()
				: story.getEventDateStart();
	}

	private void bindTimelineHeader(int position, Story story, StoryViewHolder holder) {
		// Holders are recycled, so any header views from an earlier bind are removed before
		// deciding again.
		holder.headerContainer.removeAllViews();
		// Only timeline groups 1 and 3 get a header; rows from other groups hide the container
		// with GONE.
		if (this.isFirstInTimeline(position, story, 1)) {
			holder.headerContainer.setVisibility(View.VISIBLE);
			TextView header = new TextView(this.activity);
			header.setText(StringResources.getString(StringDecoder.decode(-460088846510108L)).toUpperCase());
			header.setTextColor(TextFormatUtils.colorPrimary);
			header.setTypeface(null, Typeface.BOLD);
			View divider = new View(this.activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dpToPx(1));
			divider.setLayoutParams(params);
			// The margins are set on the params object after it was attached, but it is the same
			// instance, so the divider still uses them.
			params.setMargins(DimenUtils.dpToPx(10), 0, 0, 0);
			divider.setBackgroundColor(TextFormatUtils.colorPrimary);
			holder.headerContainer.addView(header);
			holder.headerContainer.addView(divider);
		} else if (this.isFirstInTimeline(position, story, 3)) {
			holder.headerContainer.setVisibility(View.VISIBLE);
			TextView header = new TextView(this.activity);
			header.setText(StringResources.getString(StringDecoder.decode(-460131796183068L)).toUpperCase());
			header.setTextColor(TextFormatUtils.colorPrimary);
			header.setTypeface(null, Typeface.BOLD);
			View divider = new View(this.activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dpToPx(1));
			divider.setLayoutParams(params);
			params.setMargins(DimenUtils.dpToPx(10), 0, 0, 0);
			divider.setBackgroundColor(TextFormatUtils.colorPrimary);
			holder.headerContainer.addView(header);
			holder.headerContainer.addView(divider);
		} else {
			holder.headerContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * True when the story belongs to the given timeline and is either the first story row or
	 * follows a story from another timeline. This works because StoryGrouper joins each timeline
	 * group as one contiguous block.
	 */
	private boolean isFirstInTimeline(int position, Story story, int timeline) {
		return story.getEventTimeLine() == timeline
				&& (position - 2 == 0
				|| this.storyGroups.getStories(this.selectedFilter).get(position - 3).getEventTimeLine() != timeline);
	}

	private void bindStoryText(Story story, StoryViewHolder holder) {
		String title = story.getTitle();
		// Default date text: a resource prefix, a separator, then the formatted start date. The
		// cases below replace or extend it when a finish date is present.
		String dateText = StringResources.getString(StringDecoder.decode(-460204810627100L))
				+ StringDecoder.decode(-460230580430876L)
				+ DateUtils.formatDateString(story.getEventDateStart(), StringDecoder.decode(-460243465332764L));
		if (!TextUtils.isEmpty(story.getEventDateFinish())) {
			// A finish date on the same day gives a start-to-finish range. A later finish day is
			// appended to the default text after a resource word.
			if (DateUtils.isSameDayDefaultFormat(story.getEventDateStart(), story.getEventDateFinish())) {
				dateText = DateUtils.formatDateString(story.getEventDateStart(), StringDecoder.decode(-460299299907612L))
						+ StringDecoder.decode(-460355134482460L)
						+ DateUtils.formatDateString(story.getEventDateFinish(), StringDecoder.decode(-460363724417052L));
			} else {
				dateText = dateText
						+ StringDecoder.decode(-460402379122716L)
						+ StringResources.getString(StringDecoder.decode(-460410969057308L))
						+ StringDecoder.decode(-460428148926492L)
						+ DateUtils.formatDateString(story.getEventDateFinish(), StringDecoder.decode(-460441033828380L));
			}
		}

		// Empty unless the story is cancelled (getCancelled() == 1). In that case it holds a
		// separator plus an uppercase resource word.
		String statusLabel = StringDecoder.decode(-460514048272412L);
		if (story.getCancelled() == 1) {
			statusLabel = StringDecoder.decode(-460518343239708L)
					+ StringResources.getString(StringDecoder.decode(-460526933174300L)).toUpperCase();
		}

		SpannableString richText;
		int htmlLength;
		// A title containing either decoded marker is parsed as HTML with HtmlTagHandler and
		// trailing whitespace is trimmed. htmlLength is then the length of the visible text, not
		// of the markup.
		if (!title.contains(StringDecoder.decode(-460569882847260L))
				&& !title.contains(StringDecoder.decode(-460587062716444L))) {
			richText = new SpannableString(title + StringDecoder.decode(-460608537552924L) + dateText + statusLabel);
			htmlLength = title.length();
		} else {
			CharSequence htmlText = TextFormatUtils.trimTrailingWhitespace(
					Html.fromHtml(title, null, new HtmlTagHandler())
			);
			richText = new SpannableString(htmlText + StringDecoder.decode(-460617127487516L) + dateText + statusLabel);
			htmlLength = htmlText.length();
		}

		// All span offsets come from htmlLength and the lengths of dateText and statusLabel. The
		// title range is made bold at 0.7 size, and the ranges after it get 0.3 and bold 0.8.
		richText.setSpan(new StyleSpan(Typeface.BOLD), 0, htmlLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		richText.setSpan(
				new StyleSpan(Typeface.BOLD),
				htmlLength + dateText.length(),
				htmlLength + dateText.length() + statusLabel.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		);
		richText.setSpan(new RelativeSizeSpan(0.7f), 0, htmlLength, 0);
		richText.setSpan(new RelativeSizeSpan(0.3f), htmlLength, dateText.length() + htmlLength, 0);
		richText.setSpan(
				new RelativeSizeSpan(0.8f),
				htmlLength + dateText.length(),
				htmlLength + dateText.length() + statusLabel.length(),
				0
		);
		// Set last: the text view keeps a copy, so spans added afterwards would not show.
		holder.titleText.setText(richText);
	}

	public void updateStories(ArrayList<Story> stories, Calendar calendar) {
		// Refills the list shared with the caller rather than replacing it. The grouper then
		// rebuilds all three filtered lists.
		this.stories.clear();
		this.stories.addAll(stories);
		this.storyGroups.update(this.stories, calendar);
		// A full refresh is needed because the row count, every position and the spinner's pending
		// count can all change.
		this.notifyDataSetChanged();
	}

	// Rows 0 and 1 are the filter and the calendar; stories start at position 2.
	@Override
	public int getItemCount() {
		return this.storyGroups.getStories(this.selectedFilter).size() + 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else {
			return position == 1 ? this.calendarViewType : this.storyViewType;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The row kind is chosen from the holder class that onCreateViewHolder created for the
		// view type.
		if (holder instanceof StoryAdapter.FilterViewHolder) {
			StoryAdapter.FilterViewHolder filterHolder = (StoryAdapter.FilterViewHolder) holder;
			// For an informative category the filter row is shrunk to 0×0 rather than removed.
			// Position 0 stays taken, so story positions still start at 2.
			if (this.category.getCategoryInformative() == 1) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
				params.setMargins(0, 0, 0, 0);
				filterHolder.container.setLayoutParams(params);
				filterHolder.container.requestLayout();
			} else {
				// Only the second option shows a number: the grouper's pending count in front of a
				// resource label.
				String[] filterOptions = new String[] {
						StringResources.getString(StringDecoder.decode(-459874098145308L)),
						storyGroups.getPendingCount() + StringDecoder.decode(-459917047818268L) + StringResources.getString(StringDecoder.decode(-459925637752860L)),
						StringResources.getString(StringDecoder.decode(-459977177360412L))
				};
				filterHolder.spinner.setAdapter(
						new ArrayAdapter<>(this.activity, android.R.layout.simple_dropdown_item_1line, filterOptions)
				);
				filterHolder.spinner.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
				filterHolder.spinnerColorBar.getBackground().setColorFilter(
						TextFormatUtils.withAlpha(TextFormatUtils.colorPrimary, 1.0F), PorterDuff.Mode.SRC_ATOP
				);
				this.ignoreSelection = false;
				filterHolder.spinner.setSelection(this.selectedFilter);
				// The first selection callback after binding is skipped; later ones switch the filter.
				filterHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Applying a filter changes the list behind getItemCount and every row.
						// notifyDataSetChanged then rebinds this row as well, which resets the
						// flag before setSelection.
						if (ignoreSelection) {
							selectedFilter = position;
							notifyDataSetChanged();
							ignoreSelection = false;
						} else {
							ignoreSelection = true;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
		} else if (holder instanceof CalendarViewHolder) {
			CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;
			// The calendar is sized from the screen width minus 24 dp. For example, a 1080 px
			// screen where dpToPx(24) is 72 gives 1008.
			Display display = this.activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int calendarWidth = size.x - DimenUtils.dpToPx(24);
			// Month arrows read the month and year the calendar now shows and ask the presenter to
			// load them with true.
			calendarHolder.calendar.setClickChangeMonth(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int month = calendarHolder.calendar.getMonth();
					int year = calendarHolder.calendar.getYear();
					presenter.loadMonth(month, year, true);
				}
			});
			calendarHolder.calendar.setClickCell(new OnCellClickListener() {
				@Override
				public void onCellClick(int day, int month, int year, CalendarCellEvents cellEvents) {
					// A tapped cell's events are handed to the presenter, which decides what to
					// show.
					presenter.setCalendarListener(cellEvents);
				}
			});
			calendarHolder.calendar.setWidth(calendarWidth);
			// The calendar gets the same filtered list as the story rows, so its marks follow the
			// spinner.
			calendarHolder.calendar.setData(this.storyGroups.getStories(this.selectedFilter));
			calendarHolder.calendar.drawCalendar();
		} else if (holder instanceof StoryViewHolder) {
			// Position 2 maps to list index 0, because the filter and calendar rows come before
			// the stories.
			Story story = this.storyGroups.getStories(this.selectedFilter).get(position - 2);
			StoryViewHolder storyHolder = (StoryViewHolder) holder;
			// The root's tag is read by the click listener from onCreateViewHolder, so it always
			// opens the story now bound to the row.
			storyHolder.setTag(story);
			this.bindDateLabel(position, story, storyHolder);
			// An event counts as past when its start is before today and it has no finish or the
			// finish is also before today. Such events get the type color with a decoded alpha;
			// all others get the full color.
			if (DateUtils.isBeforeTodayString(story.getEventDateStart())
					&& (TextUtils.isEmpty(story.getEventDateFinish())
					|| DateUtils.isBeforeTodayString(story.getEventDateFinish()))) {
				storyHolder.colorBar.getBackground().setColorFilter(
						TextFormatUtils.buildColorWithAlpha(
								story.getEventType().getColor(), StringDecoder.decode(-460015832066076L)
						),
						PorterDuff.Mode.SRC_ATOP
				);
			} else {
				storyHolder.colorBar.getBackground().setColorFilter(
						Color.parseColor(story.getEventType().getColor()), PorterDuff.Mode.SRC_ATOP
				);
			}

			// Only the first image is shown; a story with no images hides the view so the row
			// collapses.
			if (story.getImages().size() > 0) {
				this.imageLoader.setTarget(storyHolder.image);
				this.imageLoader.loadImage(
						UrlUtils.buildImageUrl(story.getImages().get(0), StringDecoder.decode(-460028716967964L))
				);
				storyHolder.image.setVisibility(View.VISIBLE);
			} else {
				storyHolder.image.setVisibility(View.GONE);
			}

			// One loader serves every view, so setTarget has to come right before each load call
			// or the image would land in the previous target.
			this.imageLoader.setTarget(storyHolder.typeIcon);
			this.imageLoader.loadIcon(
					UrlUtils.buildIconUrl(story.getEventType().getIconUrl(), StringDecoder.decode(-460063076706332L), TextFormatUtils.toRgbHex(-1)),
					true,
					true
			);
			// The informative flag is checked before the state, so informative events show that
			// icon whatever their state is.
			if (story.isEventInformative()) {
				this.imageLoader.setTarget(storyHolder.stateIcon);
				this.imageLoader.loadDrawable(this.activity.getResources().getDrawable(R.drawable.events_icon_informative));
			} else if (String.valueOf(0).equals(story.getState())) {
				this.imageLoader.setTarget(storyHolder.stateIcon);
				this.imageLoader.loadDrawable(this.activity.getResources().getDrawable(R.drawable.events_icon_undefined));
			} else if (String.valueOf(1).equals(story.getState())) {
				this.imageLoader.setTarget(storyHolder.stateIcon);
				this.imageLoader.loadDrawable(this.activity.getResources().getDrawable(R.drawable.events_icon_confirmed));
			} else if (String.valueOf(2).equals(story.getState())) {
				this.imageLoader.setTarget(storyHolder.stateIcon);
				this.imageLoader.loadDrawable(this.activity.getResources().getDrawable(R.drawable.events_icon_rejected));
			}

			// Headers and text come last; both look at the neighbouring story in the same filtered
			// list.
			this.bindTimelineHeader(position, story, storyHolder);
			this.bindStoryText(story, storyHolder);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			TabsEventsBinding binding = TabsEventsBinding.inflate(this.inflater, parent, false);
			return new FilterViewHolder(binding);
		} else if (viewType == this.calendarViewType) {
			CalendarEventsBinding binding = CalendarEventsBinding.inflate(this.inflater, parent, false);
			return new CalendarViewHolder(binding);
		} else {
			ItemEventBinding binding = ItemEventBinding.inflate(this.inflater, parent, false);
			// Added once per created holder. It reads the tag at click time, so a recycled holder
			// opens its current story.
			binding.getRoot().setOnClickListener(v -> {
				Story story = (Story) v.getTag();
				presenter.openStory(story);
			});
			return new StoryViewHolder(binding);
		}
	}

	/**
	 * Holds the row views from ItemEventBinding; setTag stores the bound Story on the root view.
	 */
	public static class StoryViewHolder extends RecyclerView.ViewHolder {
		TextView dateLabel;
		ImageView image;
		View colorBar;
		ImageView typeIcon;
		TextView titleText;
		ImageView stateIcon;
		LinearLayout headerContainer;
		private final View root;

		public StoryViewHolder(ItemEventBinding binding) {
			super(binding.getRoot());
			this.root = binding.getRoot();
			this.dateLabel = binding.day;
			this.image = binding.imageEvent;
			this.colorBar = binding.background;
			this.typeIcon = binding.iconType;
			this.titleText = binding.text;
			this.stateIcon = binding.iconStatus;
			this.headerContainer = binding.layoutOldEvent;
		}

		public void setTag(Object tag) {
			this.root.setTag(tag);
		}
	}

	public static class CalendarViewHolder extends RecyclerView.ViewHolder {
		CalendarEvents calendar;

		public CalendarViewHolder(CalendarEventsBinding binding) {
			super(binding.getRoot());
			binding.getRoot();
			this.calendar = binding.calendarView;
		}
	}

	/**
	 * Holds the filter row's container, which can be collapsed, its spinner, and the colored bar
	 * under it.
	 */
	public static class FilterViewHolder extends RecyclerView.ViewHolder {
		LinearLayout container;
		AppCompatSpinner spinner;
		View spinnerColorBar;

		public FilterViewHolder(TabsEventsBinding binding) {
			super(binding.getRoot());
			binding.getRoot();
			this.container = binding.layout;
			this.spinner = binding.spinner;
			this.spinnerColorBar = binding.line;
		}
	}
}
