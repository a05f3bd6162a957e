/*
 * Sorts a month's stories into three lists for the current user, then puts each list in timeline
 * order. Each story is placed by the first of its invitations whose coworker id equals the user
 * id. A declined invitation sends it to the declined list only; anything else puts it in the all
 * list, and in pending too when still unanswered and not informative. The constructor and update
 * both run classifyStories. It sets each story's status, counts pending stories and then calls
 * regroup, which replaces each list with today, future, later-than-calendar and past stories
 * joined in that order. StoryAdapter picks one of the lists by filter index through getStories.
 */
package com.valtevel.woworker.events.list;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.stories.sort.StoryDateComparator;
import com.valtevel.woworker.utils.DateUtils;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class StoryGrouper {
	private final String userId;
	private int pendingCount = 0;
	/**
	 * Dividing date for future stories: those starting after it get timeline 3, earlier ones
	 * timeline 2.
	 */
	private Calendar calendar;

	private ArrayList<Story> allStories = new ArrayList<Story>();
	private ArrayList<Story> pendingStories = new ArrayList<Story>();
	private ArrayList<Story> declinedStories = new ArrayList<Story>();

	// Decoded on class load; the result is not used.
	static {
		StringDecoder.decode(-459809673635868L);
	}

	public StoryGrouper(ArrayList<Story> stories, String userId, Calendar calendar) {
		this.userId = userId;
		this.calendar = calendar;
		this.classifyStories(stories);
	}

	private void classifyStories(ArrayList<Story> stories) {
		for (Story story : stories) {
			boolean assigned = false;

			// Stops at the first invitation addressed to the user; later ones for the same user
			// are ignored.
			for (int index = 0; index < story.getInvitations().size() && !assigned; ++index) {
				Invitation invitation = story.getInvitations().get(index);
				if (invitation.getCoworker().getId().equals(this.userId)) {
					if (String.valueOf(2).equals(invitation.getState())) {
						this.declinedStories.add(story);
					} else {
						this.allStories.add(story);
						if (String.valueOf(0).equals(invitation.getState()) && !story.isEventInformative()) {
							this.pendingStories.add(story);
						}
					}

					// Writes the invitation state onto the story, so the caller's Story objects
					// are changed.
					story.setStatusEvent(invitation.getState());
					assigned = true;
				}
			}

			// With no invitation for the user, the story counts as unanswered: it goes to pending
			// unless informative and gets status "0".
			if (!assigned) {
				this.allStories.add(story);
				if (!story.isEventInformative()) {
					this.pendingStories.add(story);
				}

				story.setStatusEvent(String.valueOf(0));
			}
		}

		// Counted before regroup, which can add today copies. For example, three stories with
		// states "2" and "1" and one with no invitation, not informative, give all 2, pending 1
		// and declined 1, so pendingCount is 1.
		this.pendingCount = this.pendingStories.size();
		this.regroup();
	}

	private ArrayList<Story> groupByTimeline(ArrayList<Story> stories) {
		ArrayList<Story> futureStories = new ArrayList<Story>();
		ArrayList<Story> pastStories = new ArrayList<Story>();
		ArrayList<Story> todayStories = new ArrayList<Story>();
		ArrayList<Story> someDaySoonStories = new ArrayList<Story>();

		for (Story story : stories) {
			boolean startsToday = DateUtils.isTodayString(story.getEventDateStart());
			boolean isInProgressToday = false;

			// With a finish date, a story is in progress when its start is before now and its
			// finish is after now. Without one, it counts only when it starts today.
			if (!TextUtils.isEmpty(story.getEventDateFinish())) {
				isInProgressToday =
						DateUtils.isBeforeNowString(story.getEventDateStart())
								&& DateUtils.isAfterNowString(story.getEventDateFinish());
			} else {
				isInProgressToday = startsToday;
			}

			if (startsToday || isInProgressToday) {
				// A copy with timeline 0 and today's timestamp goes into the today group, while
				// the original carries on through the checks below.
				Story todayStory = new Story(story);
				todayStory.setEventTimeLine(0);
				todayStory.setTodayDate(DateUtils.currentTimestamp());
				todayStories.add(todayStory);
				story.setEventTimeLine(0);
			}

			// A story still running today whose start is before today ends up twice: its copy in
			// the today group and the original, with timeline 1, in the past group.
			if (DateUtils.isBeforeTodayString(story.getEventDateStart())) {
				story.setEventTimeLine(1);
				pastStories.add(story);
			}

			// Upcoming stories that do not start today are split at this.calendar into timeline 3
			// or timeline 2.
			if (DateUtils.isAfterNowString(story.getEventDateStart()) && !startsToday) {
				if (DateUtils.isAfter(DateUtils.parseCalendar(story.getEventDateStart()), this.calendar)) {
					story.setEventTimeLine(3);
					someDaySoonStories.add(story);
				} else {
					story.setEventTimeLine(2);
					futureStories.add(story);
				}
			}
		}

		// Each group is sorted on its own before joining, so the order holds within a group but
		// not across groups.
		Collections.sort(todayStories, new StoryDateComparator());
		Collections.sort(futureStories, new StoryDateComparator());
		Collections.sort(someDaySoonStories, new StoryDateComparator());
		Collections.sort(pastStories, new StoryDateComparator());

		// The final order is today, then future, then after the calendar, then past.
		// StoryAdapter's headers and day labels rely on each group being one contiguous block.
		todayStories.addAll(futureStories);
		todayStories.addAll(someDaySoonStories);
		todayStories.addAll(pastStories);
		return todayStories;
	}

	/**
	 * Replaces each field with a new list, so references returned by getStories before this call
	 * no longer change.
	 */
	private void regroup() {
		this.allStories = this.groupByTimeline(this.allStories);
		this.pendingStories = this.groupByTimeline(this.pendingStories);
		this.declinedStories = this.groupByTimeline(this.declinedStories);
	}

	public int getPendingCount() {
		return this.pendingCount;
	}

	/**
	 * Index 0 gives all, 1 gives pending, and any other value, negative ones included, gives
	 * declined.
	 */
	public ArrayList<Story> getStories(int filterIndex) {
		if (filterIndex == 0) {
			return this.allStories;
		} else {
			return filterIndex == 1 ? this.pendingStories : this.declinedStories;
		}
	}

	public void update(ArrayList<Story> stories, Calendar calendar) {
		// The lists must be cleared first because classifyStories adds to whatever lists the
		// fields hold.
		this.allStories.clear();
		this.pendingStories.clear();
		this.declinedStories.clear();
		this.calendar = calendar;
		this.classifyStories(stories);
	}
}
