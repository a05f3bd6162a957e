/*
 * Keeps two in-memory lists as the screen's only state: the slots and the weekdays switched on.
 * onCreate fills both from the stored config before the first draw, and every edit changes the
 * lists and rebuilds all day rows through showDays instead of patching single views. Saving sends
 * the slot list, and only a successful reply copies it into the stored config, sets RESULT_OK and
 * closes the screen.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.google.gson.Gson;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.binding.WorkingHoursSettingsScheduleBinding;
import com.valtevel.woworker.binding.WorkingHoursTimeslotBinding;
import com.valtevel.woworker.binding.WorkingHoursWeekdayBinding;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursModelImpl;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.timetracking.ScheduleSaveRequest;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The usual working schedule (from the working-hours settings): each weekday, switched on or
 * off, with its time slots; slots are added with two time pickers and removed with their
 * options icon. Saving sends the slots and keeps them in the stored working-hours config.
 * Weekdays are numbered as Calendar.DAY_OF_WEEK, shown from Monday.
 */
public class WorkingHoursSettingsScheduleActivity extends BaseActivity implements ScheduleSaveRequest.Callback {

    /**
     * Gives the display order, Monday first; each value also indexes
     * DateFormatSymbols.getWeekdays(), whose entries 1 to 7 line up with the Calendar day
     * constants and whose entry 0 is empty.
     */
    private static final int[] WEEKDAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
    /** Key of the slots in the body sent. */
    private static final String PARAM_TIMESLOTS = "timeslots";

    private WorkingHoursSettingsScheduleBinding binding;
    private WorkingHoursModelImpl model;
    private WorkingHoursConfig config;
    /**
     * Holds the slots of all days in one list; showDays filters it per weekday.
     */
    private final ArrayList<Timeslot> timeslots = new ArrayList<>();
    /**
     * Has no duplicates, because each add is guarded by contains.
     */
    private final ArrayList<Integer> enabledDays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WorkingHoursSettingsScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(CommonUtils.colorPrimary));
            Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
            back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setStatusBarColor(CommonUtils.colorPrimary);

        model = new WorkingHoursModelImpl(this);
        // With no account, config stays null, so the list starts empty and a successful save
        // stores nothing locally.
        config = account != null ? model.getConfig() : null;
        if (config != null) {
            timeslots.addAll(config.getTimeslots());
        }
        // A day starts switched on only if it has at least one stored slot.
        for (Timeslot slot : timeslots) {
            if (!enabledDays.contains(slot.getWeekday())) {
                enabledDays.add(slot.getWeekday());
            }
        }
        showDays();
    }

    private void showDays() {
        // Clears the rows first because each call builds all seven days again; without it the rows
        // would pile up on every change.
        binding.container.removeAllViews();
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();
        LayoutInflater inflater = getLayoutInflater();
        for (final int day : WEEKDAYS) {
            WorkingHoursWeekdayBinding dayViews = WorkingHoursWeekdayBinding.inflate(inflater, binding.container, true);
            String name = names[day];
            // Capitalises the first letter of the locale's weekday name, for example "lunes"
            // becomes "Lunes".
            dayViews.weekdayText.setText(name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1));
            boolean enabled = enabledDays.contains(day);
            dayViews.weekdaySwitch.setChecked(enabled);
            // The listener is attached after setChecked, so setting the starting state doesn't
            // call setDayEnabled.
            dayViews.weekdaySwitch.setOnCheckedChangeListener((button, checked) -> setDayEnabled(day, checked));
            dayViews.addTimeslot.setVisibility(enabled ? View.VISIBLE : View.GONE);
            dayViews.addTimeslot.setTextColor(CommonUtils.colorPrimary);
            dayViews.addTimeslot.setOnClickListener(v -> pickTimeslot(day));
            dayViews.container.setVisibility(enabled ? View.VISIBLE : View.GONE);
            for (final Timeslot slot : timeslots) {
                if (slot.getWeekday() != day) {
                    continue;
                }
                WorkingHoursTimeslotBinding slotViews = WorkingHoursTimeslotBinding.inflate(inflater, dayViews.container, true);
                // Shows the slot as, for example, "09:00 - 17:00".
                slotViews.timeslot.setText(slot.getHourIn() + " - " + slot.getHourOut());
                slotViews.options.setOnClickListener(v -> {
                    // ArrayList.remove(Object) drops the first entry equal to this slot, and the
                    // redraw then shows the shorter list.
                    timeslots.remove(slot);
                    showDays();
                });
            }
        }
    }

    /**
     * A day switched off loses its slots.
     */
    private void setDayEnabled(int day, boolean enabled) {
        if (enabled) {
            if (!enabledDays.contains(day)) {
                enabledDays.add(day);
            }
        } else {
            // Integer.valueOf makes this remove(Object); remove(day) would treat the number as an
            // index, so Calendar.MONDAY (2) would drop the third entry.
            enabledDays.remove(Integer.valueOf(day));
            ArrayList<Timeslot> kept = new ArrayList<>();
            for (Timeslot slot : timeslots) {
                if (slot.getWeekday() != day) {
                    kept.add(slot);
                }
            }
            timeslots.clear();
            timeslots.addAll(kept);
        }
        // Runs the rebuild after the switch's own callback returns, so the switch's view isn't
        // removed while its listener is still running.
        binding.container.post(this::showDays);
    }

    /**
     * Asks the start and then the end of a new slot; a slot that doesn't end after it starts is
     * left out.
     */
    private void pickTimeslot(final int day) {
        // The start picker opens at 09:00 in 24-hour mode; the end picker opens only after a start
        // is chosen.
        new TimePickerDialog(this, (picker, hourIn, minuteIn) -> {
            final String start = String.format(Locale.US, "%02d:%02d", hourIn, minuteIn);
            new TimePickerDialog(this, (picker2, hourOut, minuteOut) -> {
                // Compares minutes since midnight: 09:30 is 570 and 17:00 is 1020, so the slot is
                // added; an end equal to or before the start, such as an overnight 22:00 to 02:00,
                // is dropped without a message.
                if (hourOut * 60 + minuteOut > hourIn * 60 + minuteIn) {
                    timeslots.add(new Timeslot(day, start, String.format(Locale.US, "%02d:%02d", hourOut, minuteOut)));
                    showDays();
                }
            }, Math.min(hourIn + 1, 23), minuteIn, true).show();
        }, 9, 0, true).show();
    }

    private void save() {
        if (account == null) {
            return;
        }
        Bundle params = new Bundle();
        // Only the slots are sent, as one JSON list, so a day switched on without slots isn't
        // sent.
        params.putString(PARAM_TIMESLOTS, new Gson().toJson(timeslots));
        setProgressMessage(StringResources.getString("SENDING"));
        showProgressDialog();
        ScheduleSaveRequest.send(UrlBuilder.saveScheduleUrl(account.getSessionId(), DimenUtils.getScreenWidth(this),
                DimenUtils.getScreenHeight(this)), params, this);
    }

    @Override
    public void onScheduleSaved(ApiResponse response) {
        dismissProgress();
        if (config != null) {
            // Stores a copy of the list, so later edits to timeslots don't change the saved
            // config.
            config.setTimeslots(new ArrayList<>(timeslots));
            model.saveConfig(config);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failureCall(HappyException e) {
        // The screen stays open with the edits kept, so saving can be tried again.
        dismissProgress();
        handleError(e);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.save_icon) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
