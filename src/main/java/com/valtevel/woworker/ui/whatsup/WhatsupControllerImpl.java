/*
 * Builds and drives a screen that lists pending items for the user: legal texts, a password
 * change, stories, surveys, a working-hours reminder, processes and a disconnection notice. Data
 * arrives as a WhatsupResponse, either from the screen's arguments or from the model through
 * showWhatsup and selectItem, and loadData turns it into grouped rows on the view.
 * updateLegalFlags sets the shared hasMandatory and isBlocked flags, which then dim rows and gate
 * taps and closing. Survey postponement counts are read from and written back to the model on each
 * pass.
 */
package com.valtevel.woworker.ui.whatsup;

import static com.valtevel.woworker.utils.StringResources.getText;
import static strings.decoding.runtime.StringDecoder.decode;

import android.os.Bundle;
import android.text.TextUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.customviews.whatsup.SurveyCardHolder;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.fcm.local.NotificationScheduler;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WhatsupControllerImpl implements WhatsupController {

	/**
	 * Null until readArguments or showWhatsup sets it; loadData does nothing while it is null, and
	 * the other builders assume it is set.
	 */
	private WhatsupResponse whatsupData;

	private final WhatsupView view;

	private final WhatsupModel model;

	private String toolbarTitle;

	/**
	 * Set only from the legal list, not from surveys, by updateLegalFlags; when true, every tag
	 * but one leads to an info dialog.
	 */
	private boolean hasMandatory = false;

	/**
	 * True when the response's password status is 1; it is recomputed on each loadData, so
	 * buildTitle and buildLegalMessage see the value from the last load.
	 */
	private boolean isBlocked = false;

	static {
		decode(-471126912460828L);
		decode(-471182747035676L);
		decode(-471247171545116L);
		decode(-471307301087260L);
		decode(-471401790367772L);
		decode(-471487689713692L);
		decode(-471556409190428L);
		decode(-471629423634460L);
	}

	/**
	 * The presenter gets this controller attached before anything else, so its callbacks such as
	 * showWhatsup and errorService can reach it; the creation time is stored at once.
	 */
	public WhatsupControllerImpl(WhatsupView view) {
		this.view = view;
		model = new WhatsupPresenter(view.getContext());
		model.attachController(this);
		model.saveTimestamp(System.currentTimeMillis());
	}

	/**
	 * Returns the default decoded text unless the account is blocked, in which case it returns a
	 * blocking message with the app name; callers treat an empty result as permission to open the
	 * tapped item.
	 */
	private String buildTitle() {
		String message = decode(-471019538278428L);

		if (isBlocked) {
			message = TextFormatUtils.formatWithArg(getText(decode(-471023833245724L)), view.getContext().getResources().getString(R.string.app_name));
		}

		return message;
	}

	/**
	 * Both flags are reset first so a reload with a changed response cannot keep stale values; one
	 * mandatory legal is enough, so the loop stops at the first.
	 */
	private void updateLegalFlags(ArrayList<Legal> legales) {
		hasMandatory = false;
		isBlocked = false;

		for (Legal c : legales) {
			if (c.isMandatory()) {
				hasMandatory = true;
				break;
			}
		}

		if (whatsupData.getPasswordStatus() == 1) {
			isBlocked = true;
		}
	}

	/**
	 * Combines the mandatory-survey and stories messages through joinMessages, so the separator
	 * only appears when both parts have text.
	 */
	private String buildSummaryMessage() {
		String message = decode(-470203494492188L);

		message = joinMessages(message, buildMandatorySurveyMessage());
		message = joinMessages(message, buildSurveyTitle());

		return message;
	}

	private String buildSurveyTitle() {
		String message = decode(-470224969328668L);

		if (!whatsupData.getStories().isEmpty()) {
			message = TextFormatUtils.formatWithArg(getText(decode(-470229264295964L)), view.getContext().getResources().getString(R.string.app_name));
		}

		return message;
	}

	/**
	 * Uses a local flag that hides the field of the same name, so checking surveys here never
	 * changes the legal-based hasMandatory.
	 */
	private String buildMandatorySurveyMessage() {
		String message = decode(-470379588151324L);

		if (!whatsupData.getSurveys().isEmpty()) {
			boolean hasMandatory = false;
			for (WhatsupSurvey c : whatsupData.getSurveys()) {
				if (c.isMandatory()) {
					hasMandatory = true;
					break;
				}
			}

			if (hasMandatory) {
				message = TextFormatUtils.formatWithArg(getText(decode(-470383883118620L)), view.getContext().getResources().getString(R.string.app_name));
			}
		}

		return message;
	}

	/**
	 * Checks in a fixed order: the first legal alone decides when legals exist, then the blocked
	 * state, and only then surveys. The survey branch passes true, so each close attempt can
	 * record a postponement.
	 */
	private String buildLegalMessage() {
		String message;
		if (!whatsupData.getLegals().isEmpty()) {
			Legal legal = whatsupData.getLegals().get(0);
			if (legal.isMandatory()) {
				message = TextFormatUtils.formatWithTwoArgs(getText(decode(-470542796908572L)), legal.getTitle(),
						view.getContext().getResources().getString(R.string.app_name));
			} else {
				message = TextFormatUtils.formatWithTwoArgs(getText(decode(-470701710698524L)), legal.getTitle(),
						view.getContext().getResources().getString(R.string.app_name));
			}

		} else if (isBlocked) {
			message = TextFormatUtils.formatWithArg(getText(decode(-470817674815516L)), view.getContext().getResources().getString(R.string.app_name));
		} else {
			message = buildPostponedSurveyMessage(true);
		}

		return message;
	}

	// A mandatory survey can be postponed; each new postponement needs ten minutes since the last one,
	// and after three the survey title is returned as a blocking message.
	private String buildPostponedSurveyMessage(boolean updatePostpone) {
		// For mandatory surveys, a stored entry that is still within its postponement or already
		// at 3 is skipped, or returns the blocking message at 3. Otherwise a first entry starts at
		// count 1, or the count rises only when more than 600000 ms passed. For example, count 2
		// set 11 minutes ago becomes 3, and the next call returns the title message. Survey ids
		// must parse as integers.
		String msg = decode(-470920754030620L);
		if (!whatsupData.getSurveys().isEmpty()) {
			PostponeSurvey postpone = model.getPostponeSurvey();
			for (WhatsupSurvey c : whatsupData.getSurveys()) {
				if (c.isMandatory()) {
					PostponeSurveyInfo info = postpone.searchInfoSurveyById(c.getId());
					if (info != null && (!info.timePostponeFinish(System.currentTimeMillis()) || info.getCountPostpone() >= 3)) {
						if (info.getCountPostpone() >= 3) {
							msg = TextFormatUtils.formatWithTwoArgs(getText(decode(-470925048997916L)), c.getTitle(),
									view.getContext().getResources().getString(R.string.app_name));
							return msg;
						}
					} else {
						if (updatePostpone) {
							if (info == null) {
								info = new PostponeSurveyInfo(Integer.parseInt(c.getId()), System.currentTimeMillis(), 1);
								postpone.addItem(info);
							} else {
								long diff = System.currentTimeMillis() - info.getTime();
								if (diff > 10 * 60000) {
									info.setCountPostpone(info.getCountPostpone() + 1);
									info.setTime(System.currentTimeMillis());
								}
							}
							model.savePostponeInfo(postpone.getList());
						}
					}
				} else {
					// Optional surveys only get an entry created once, whatever updatePostpone is,
					// so the read-only calls from onOptionSelected can still write here.
					PostponeSurveyInfo info = postpone.searchInfoSurveyById(c.getId());
					if (info == null) {
						info = new PostponeSurveyInfo(Integer.parseInt(c.getId()), System.currentTimeMillis(), 1);
						postpone.addItem(info);

						model.savePostponeInfo(postpone.getList());
					}
				}


			}
		}
		return msg;
	}

	/**
	 * The second separator replaces the first only when both parts are non-empty, avoiding a
	 * separator next to an empty part.
	 */
	private String joinMessages(String first, String second) {
		String separator = decode(-470207789459484L);
		if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
			separator = decode(-470212084426780L);
		}
		return first + separator + second;
	}

	private float getItemAlpha() {
		// Rows are dimmed to 0.3 when a mandatory legal exists or the password blocks the account;
		// otherwise they are fully opaque.
		return !hasMandatory && !isBlocked ? 1.0f : 0.3f;
	}

	private void addPasswordItem(WhatsupResponse data) {
		if (data.getPasswordStatus() == 1) {

			// Only a mandatory legal dims this row; a blocked account alone leaves it at 1,
			// because the row is how the block is cleared.
			float alpha = 1f;
			if (hasMandatory) {
				alpha = getItemAlpha();
			}

			view.addItemView(R.drawable.whatsup_icon_password, getText(decode(-468816220055580L)), alpha);

			SurveyCardHolder.SurveyItem item = new SurveyCardHolder.SurveyItem(decode(
					-468889234499612L),
					TextFormatUtils.formatWithArg(getText(decode(-468893529466908L)),
							view.getContext().getResources().getString(R.string.app_name)),
					decode(-468996608682012L),
					decode(-469000903649308L),
					decode(-469005198616604L),
					-1.0, decode(-469009493583900L), null);
			view.addActionItem(item, decode(-469013788551196L), alpha);

			// Each group ends by hiding the separator under its last row; the same pattern follows
			// every group below.
			view.hideLastSeparator();
		}
	}

	private void addLegalItems(ArrayList<Legal> legales) {
		if (!legales.isEmpty()) {
			// Legal rows are never dimmed, so mandatory legals stay reachable while everything
			// else is faded.
			view.addItemView(R.drawable.whatsup_icon_legal, getText(decode(-468640126396444L)), 1f);
			for (Legal c : legales) {
				String tag = decode(-468691666003996L);
				if (c.isMandatory()) {
					tag = getText(decode(-468695960971292L));
				}
				SurveyCardHolder.SurveyItem item = new SurveyCardHolder.SurveyItem(decode(-468738910644252L),
						c.getTitle(), decode(-468743205611548L),
						decode(-468747500578844L), tag, -1.0,
						decode(-468751795546140L), c);
				view.addActionItem(item, decode(-468756090513436L), 1.0f);
			}
			view.hideLastSeparator();
		}
	}

	private void resolveTitle() {
		toolbarTitle = decode(-467798312806428L);
		if (!whatsupData.getLegals().isEmpty()) {
			toolbarTitle = whatsupData.getLegalTitle();
		}
	}

	private void addDisconnectionItem(boolean show, String message) {
		if (show) {
			float alpha = getItemAlpha();
			view.addItemView(R.drawable.whatsup_icon_disconnection, getText(decode(-468292234045468L)), alpha);
			SurveyCardHolder.SurveyItem item = new SurveyCardHolder.SurveyItem(decode(-468386723325980L),
					message, decode(-468391018293276L), decode(-468395313260572L),
					decode(-468399608227868L), -1.0,
					decode(-468403903195164L), null);
			view.addActionItem(item, decode(-468408198162460L), alpha);

			view.hideLastSeparator();
		}
	}

	private void addStoryItems(ArrayList<WhatsupStory> storyList) {
		if (!storyList.isEmpty()) {
			float alpha = getItemAlpha();
			view.addItemView(R.drawable.whatsup_icon_posts, getText(decode(-469250011752476L)), alpha);
			for (WhatsupStory c : storyList) {
				SurveyCardHolder.SurveyItem item = new SurveyCardHolder.SurveyItem(c.getImage(),
						c.getTitle(), c.getGroupImage(),
						c.getGroupName(),
						getText(decode(-469318731229212L)),
						-1.0, decode(-469396040640540L), c);
				view.addActionItem(item, decode(-469400335607836L), alpha);
			}
			view.hideLastSeparator();
		}
	}

	private void addProcessItems(ArrayList<Process> processList) {
		if (!processList.isEmpty()) {
			float alpha = getItemAlpha();
			view.addItemView(R.drawable.whatsup_icon_process, getText(decode(-468524162279452L)), alpha);

			for (Process c : processList) {
				// Process rows pass their percent and finish date where other rows pass -1.0 and a
				// decoded string.
				SurveyCardHolder.SurveyItem item = new SurveyCardHolder.SurveyItem(c.getImage(),
						c.getName(), c.getGroupImage(),
						c.getGroupName(), decode(-468567111952412L),
						c.getPercent(), c.getFinishDate(), c);
				view.addActionItem(item, decode(-468571406919708L), alpha);
			}

			view.hideLastSeparator();
		}
	}

	private void addSurveyItems(ArrayList<WhatsupSurvey> surveys) {

		if (!surveys.isEmpty()) {
			float alpha = getItemAlpha();
			view.addItemView(R.drawable.grouppickercell_icon_surveys, getText(decode(-469099687897116L)), alpha);
			for (WhatsupSurvey c : surveys) {
				String tag = decode(-469134047635484L);
				if (c.isMandatory()) {
					tag = getText(decode(-469138342602780L));
				}
				SurveyCardHolder.SurveyItem item = new SurveyCardHolder.SurveyItem(c.getImage(),
						c.getTitle(), c.getGroupImage(),
						c.getGroupName(), tag, -1.0,
						decode(-469181292275740L), c);
				view.addActionItem(item, decode(-469185587243036L), alpha);
			}

			view.hideLastSeparator();
		}

	}

	private void addWorkingHoursItem(WorkingHours item) {

		if (item != null) {

			float alpha = getItemAlpha();

			Date current;

			// The reminder needs a session, the working-hours setting enabled and the item
			// available to this user; any failing check adds nothing.
			final SessionResponse sessionUser = model.getUserData();

			if (sessionUser != null && sessionUser.getConfig().isWorkingHoursEnabled() && item.isAvailableForUser()) {

				String date;
				// The reference day is today unless the user is clocked in with an interval, where
				// the interval's own day is used, so a shift that began yesterday keeps
				// yesterday's timeslots.
				if (item.getInterval() == null)
					date = DateUtils.formatDate(Calendar.getInstance().getTime(), decode(-469456170182684L));
				else if (item.isClockedIn())
					date = item.getInterval().getDay();
				else
					date = DateUtils.formatDate(Calendar.getInstance().getTime(), decode(-469503414822940L));

				final NotificationScheduler scheduler = new NotificationScheduler(view.getContext());

				// Nothing is shown when the scheduler reports a notification already scheduled for
				// these two arguments.
				if (!scheduler.isScheduled(0, 0)) {

					String storedKey = model.getStoredKey();
					long lastTimeStored = 0L;
					try {
						lastTimeStored = Long.parseLong(storedKey);
					} catch (Exception e) {
						// an unreadable value counts as never stored
					}

					// With an unreadable key the base stays 0, so the difference is the whole
					// current time and the five-minute (300000 ms) gap always passes.
					long diff = System.currentTimeMillis() - lastTimeStored;

					if (diff > 5 * 60 * 1000 && !model.isEnabled()) {

						Date initDate = DateUtils.parseDateWithFormat(date, decode(-469550659463196L));

						int day = DateUtils.getDayOfWeek(initDate);

						// The first slot that qualifies adds one row and returns, so at most one
						// reminder row appears.
						for (Timeslot slot : item.getSchedule().getTimeslotsByDay(TextFormatUtils.previousLevel(day))) {

							if (item.isClockedIn()) {
								current = slot.hourOutToCurrentDate();
								// Worked time is the day total plus the seconds since the interval
								// began. With a total of 27000 and 3600 elapsed, 30600 exceeds a
								// day duration of 28800, so the row shows even far from the slot's
								// end hour.
								long dayTime = item.getDayTotal() + item.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());
								if (!DateUtils.isWithinMinutesOfNow(5, current) && !DateUtils.isWithinMinutesAfter(5, current)
										&& dayTime <= item.getSchedule().getTotalDayDuration(TextFormatUtils.previousLevel(day)))
									continue;

								view.addItemView(R.drawable.menu_icon_wh, getText(decode(-469597904103452L)), alpha);

								SurveyCardHolder.SurveyItem s = new SurveyCardHolder.SurveyItem(
										decode(-469675213514780L),
										getText(decode(-469679508482076L)),
										decode(-469791177631772L),
										decode(-469795472599068L),
										decode(-469799767566364L),
										-1.0, decode(-469804062533660L), null);
								view.addActionItem(s, decode(-469808357500956L), alpha);

								view.hideLastSeparator();
								return;
							}

							// When not clocked in, only the slot's start hour matters: the row
							// shows when the DateUtils checks place it within 5 minutes of now.
							current = slot.hourInToCurrentDate();
							if (!DateUtils.isWithinMinutesOfNow(5, current) && !DateUtils.isWithinMinutesAfter(5, current))
								continue;

							view.addItemView(R.drawable.menu_icon_wh, getText(decode(-469902846781468L)), alpha);

							SurveyCardHolder.SurveyItem s = new SurveyCardHolder.SurveyItem(
									decode(-469980156192796L),
									getText(decode(-469984451160092L)),
									decode(-470091825342492L),
									decode(-470096120309788L),
									decode(-470100415277084L),
									-1.0, decode(-470104710244380L), null);
							view.addActionItem(s, decode(-470109005211676L),
									alpha);

							view.hideLastSeparator();
							return;
						}
					}
				}
			}
		}

	}


	@Override
	public void loadData() {

		if (whatsupData != null) {
			view.clearItems();

			resolveTitle();

			updateLegalFlags(whatsupData.getLegals());

			addLegalItems(whatsupData.getLegals());

			addPasswordItem(whatsupData);

			addStoryItems(whatsupData.getStories());

			addSurveyItems(whatsupData.getSurveys());

			addWorkingHoursItem(whatsupData.getWorkingHours());

			addProcessItems(whatsupData.getProcesses());

			addDisconnectionItem(whatsupData.isDisconnected(), whatsupData.getDisconnectionMessage());

		}
	}

	@Override
	public void onOptionSelected(String tag, Object data) {

		// One decoded tag is exempt from the mandatory block; every other tag only shows the info
		// dialog while a mandatory legal exists.
		if (!decode(-467802607773724L).equals(tag) && hasMandatory) {
			view.showInfoDialog();
		} else {

			// A blocked account's message wins over a survey postponement message; the false
			// argument keeps counts unchanged. The data object must be a WhatsupStory for this
			// tag, or the cast fails.
			if (decode(-467862737315868L).equals(tag)) {
				String msg = buildTitle();
				String msg2 = buildPostponedSurveyMessage(false);
				if (msg.isEmpty() && msg2.isEmpty()) {
					view.openDetailPost(((WhatsupStory) data).getId());
				} else if (!msg.isEmpty()) {
					view.showMessage(msg);
				} else {
					view.showMessage(msg2);
				}
			}

			if (decode(-467918571890716L).equals(tag)) {
				String msg = buildTitle();
				if (TextUtils.isEmpty(msg)) {
					view.openSurvey(((WhatsupSurvey) data).getId());
				} else {
					view.showMessage(msg);
				}
			}

			if (decode(-467982996400156L).equals(tag)) {
				String msg = buildTitle();
				if (TextUtils.isEmpty(msg)) {
					SessionResponse user = model.getUserData();
					view.showWorkingHoursDialog(whatsupData.getWorkingHours(), user);
				} else {
					view.showMessage(msg);
				}
			}

			// The single legal is wrapped in a new one-element list because openLegal takes a
			// list.
			if (decode(-468077485680668L).equals(tag)) {
				Legal c = (Legal) data;
				ArrayList<Legal> list = new ArrayList<>();
				list.add(c);
				view.openLegal(list);
			}

			if (decode(-468137615222812L).equals(tag)) {
				view.openChangePassword();
			}

			// Same precedence as stories: blocked message first, then postponement message, else
			// the process opens by id.
			if (decode(-468223514568732L).equals(tag)) {
				String msg = buildTitle();
				String msg2 = buildPostponedSurveyMessage(false);
				if (msg.isEmpty() && msg2.isEmpty()) {
					view.openProcessDetail(((Process) data).getId());
				} else if (!msg.isEmpty()) {
					view.showMessage(msg);
				} else {
					view.showMessage(msg2);
				}
			}

		}
	}

	@Override
	public void readArguments(Bundle arguments) {
		// A null bundle leaves any earlier data in place.
		if (arguments != null) {
			whatsupData = (WhatsupResponse) arguments.getSerializable(decode(-467729593329692L));
		}
	}

	@Override
	public void reload() {
		model.fetchSurveyInfo();
	}

	@Override
	public void onClose() {

		// A non-empty legal, block or postponement message keeps the screen open and is shown.
		// Otherwise the screen closes, and passes back the summary first when it has text.
		String msg = buildLegalMessage();
		if (msg.isEmpty()) {

			msg = buildSummaryMessage();
			if (!msg.isEmpty()) {
				view.setResultData(msg);
			}
			view.closeWithAnimation();

		} else {
			view.showMessage(msg);
		}

	}

	@Override
	public void errorService(HappyException error) {
		view.errorService(error);
	}

	@Override
	public void showWhatsup(WhatsupResponse whatsupResponse) {
		// The data is kept even when the launcher declines, so later calls still see the latest
		// response.
		whatsupData = whatsupResponse;

		WhatsupLauncher launcher = new WhatsupLauncher(view.getContext());
		if (launcher.shouldShow(whatsupData)) {

			if (whatsupData.getLegals().isEmpty()) {
				// Without legals, success is reported with the title held from before, and
				// resolveTitle then resets it to the default.
				view.showRegisterSuccess(toolbarTitle);

				resolveTitle();
			}

			loadData();
		} else {
			view.closeScreen();
		}
	}

	@Override
	public void selectItem(WorkingHours item) {
		// The new working-hours state is written into the shared response, then the launcher
		// decides again between redrawing every group and closing.
		whatsupData.setWorkingHoursStatus(item);

		WhatsupLauncher launcher = new WhatsupLauncher(view.getContext());
		if (launcher.shouldShow(whatsupData)) {
			loadData();
		} else {
			view.closeScreen();
		}

	}
}
