/*
 * Decides whether to open the working-hours dialog as a reminder around the start or end of a
 * configured timeslot. checkPendingIncidence runs a chain of early exits (feature off, user not
 * eligible, a notification already scheduled, a stored timestamp under five minutes old, snooze
 * on) and then checks the current time against each timeslot of the selected day.
 * showIncidenceDialog stores the new WorkingHoursDialog on the host BaseActivity's dataProvider
 * field, so only one such dialog is shown at a time. The context must be a BaseActivity, because
 * it is cast to one.
 */
package com.valtevel.woworker.ui.incidence;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.fcm.local.NotificationScheduler;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.LogUtils;

import java.util.Calendar;
import java.util.Date;

public class IncidenceReminder {
    static {
        f.b.a.a_2.a(-294771260319772L);
    }

    private final Context context;
    private SessionResponse session;
    private WorkingHours workingHours;
    private WorkingHoursListener listener;
    /**
     * Day whose timeslots are checked, kept as a formatted date string and parsed back later in
     * checkPendingIncidence.
     */
    private String selectedDay;

    public IncidenceReminder(Activity activity, SessionResponse session, WorkingHours workingHours, WorkingHoursListener workingHoursListener) {
        this.context = activity;
        this.session = session;
        this.workingHours = workingHours;
        this.listener = workingHoursListener;
    }

    public void checkPendingIncidence() {
        if(session.getConfig().isWorkingHoursEnabled() && workingHours.isAvailableForUser()) {
            // With no interval, or when not clocked in, today is used; while clocked in, the
            // interval's own day is used, so a shift started on an earlier day keeps that day.
            if(workingHours.getInterval() == null) {
                selectedDay = DateUtils.formatDate(Calendar.getInstance().getTime(), f.b.a.a_2.a(-294187144767516L));
            } else {
                if(workingHours.isClockedIn()) {
                    selectedDay = workingHours.getInterval().getDay();
                } else {
                    selectedDay = DateUtils.formatDate(Calendar.getInstance().getTime(), f.b.a.a_2.a(-294234389407772L));
                }
            }

            NotificationScheduler scheduler = new NotificationScheduler(context);
            // Exits when the scheduler reports something already scheduled for the arguments 0, 0.
            if(scheduler.isScheduled(0, 0)) {
                return;
            }

            // Per-user key that ends with the session id.
            String lastIncidenceReminderKey = f.b.a.a_2.a(-294281634048028L) + session.getId();

            String lastInteractionStr = SecurePreferences.getString(
                context,
                lastIncidenceReminderKey
            );

            // A missing or unparsable value is logged and leaves 0, which counts as long ago, so
            // the check goes on.
            long lastInteractionMillis = 0;
            try {
                lastInteractionMillis = Long.parseLong(lastInteractionStr);
            } catch (Exception e) {
                LogUtils.logError(
                        f.b.a.a_2.a(-294397598165020L),
                        f.b.a.a_2.a(-294530742151196L),
                        e
                );
            }

            // Check if last check was more than 5 minutes ago.
            if (System.currentTimeMillis() - lastInteractionMillis <= 300000) {
                return;
            }

            boolean snoozeEnabled = SecurePreferences.getBoolean(context, f.b.a.a_2.a(-294577986791452L));

            if(snoozeEnabled) {
                return;
            }

            // The selected day is parsed back to a date, its weekday is mapped to a config key,
            // and every timeslot for that day is checked; several slots may request the dialog in
            // one call, but showIncidenceDialog skips requests while its stored dialog reports
            // that it is showing.
            int day = DateUtils.getDayOfWeek(DateUtils.parseDate(selectedDay, f.b.a.a_2.a(-294724015679516L)));
            for(Timeslot timeslot : workingHours.getConfig().getTimeslotsByDay(CommonUtils.getDayKey(day))) {
                if(workingHours.isClockedIn()) {
                    Date maxHour = timeslot.hourOutToCurrentDate();
                    // Worked time for the day: the stored day total plus the seconds elapsed from
                    // the interval's start to now.
                    long dayTotal = workingHours.getDayTotal() + workingHours.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());

                    // Clocked in: prompt within 5 minutes either side of the slot's end hour set
                    // on today's date, or once the day total exceeds the day's configured
                    // duration.
                    if (
                        DateUtils.isWithinMinutesAfter(5, maxHour) ||
                        DateUtils.isWithinMinutesBefore(5, maxHour) ||
                        dayTotal > workingHours.getConfig().getTotalDayDuration(CommonUtils.getDayKey(day))
                    ) {
                        showIncidenceDialog(1, 0, null);
                    }
                } else {
                    Date minHour = timeslot.hourInToCurrentDate();
                    // Not clocked in: prompt within 5 minutes either side of the slot's start hour
                    // set on today's date.
                    if (DateUtils.isWithinMinutesAfter(5, minHour) || DateUtils.isWithinMinutesBefore(5, minHour)) {
                        showIncidenceDialog(1, 0, null);
                    }
                }
            }
        }
    }

    public void showIncidenceDialog(int mode, int action, String message) {
        // Skips when a dialog stored on the activity is still showing, when the activity is
        // finishing, or when working hours are off; otherwise the new dialog replaces the stored
        // reference.
        if (((BaseActivity)context).dataProvider == null || !((BaseActivity)context).dataProvider.isDialogShowing()) {
            if (!((BaseActivity)context).isFinishing() && session.getConfig().isWorkingHoursEnabled()) {
                ((BaseActivity)context).dataProvider = new WorkingHoursDialog(
                        (Activity) context, session, workingHours, listener, mode, action, message
                );
                ((BaseActivity)context).dataProvider.show();
            }
        }
    }
}
