package com.valtevel.woworker.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.valtevel.woworker.customization.menu.MenuCallbacks;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.Calendar;

/**
 * Keeps the working-hours line of the side menu current: while the user is clocked in, the time
 * elapsed since they clocked in, at the start of the line, is written again every half minute.
 * One timer serves the whole app; binding another line moves it there.
 */
public class WorkingHoursTimer {

    private static final long TICK_MILLIS = 30000;
    private static WorkingHoursTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private MenuCallbacks callbacks;
    private TextView subtitle;
    private WorkingHours workingHours;
    /** The elapsed time now written at the start of the line. */
    private String shownDuration;

    public static synchronized WorkingHoursTimer getInstance() {
        if (instance == null) {
            instance = new WorkingHoursTimer();
        }
        return instance;
    }

    /** Follows this line; nothing runs unless the user is clocked in with the status shown. */
    public void bind(MenuCallbacks callbacks, TextView subtitle, WorkingHours workingHours) {
        clear();
        if (workingHours == null || !workingHours.isClockedIn() || workingHours.getConfig() == null
                || workingHours.getConfig().isHideCurrentStatus()) {
            return;
        }
        this.callbacks = callbacks;
        this.subtitle = subtitle;
        this.workingHours = workingHours;
        this.shownDuration = elapsed();
        handler.postDelayed(tick, TICK_MILLIS);
    }

    /** Stops and forgets the line. */
    public void clear() {
        handler.removeCallbacks(tick);
        callbacks = null;
        subtitle = null;
        workingHours = null;
        shownDuration = null;
    }

    private String elapsed() {
        return TextFormatUtils.formatDuration(
                workingHours.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime()));
    }

    private void tick() {
        if (subtitle == null || callbacks.getActivity() == null || callbacks.getActivity().isFinishing()) {
            clear();
            return;
        }
        String text = subtitle.getText().toString();
        String duration = elapsed();
        if (shownDuration != null && text.startsWith(shownDuration)) {
            subtitle.setText(duration + text.substring(shownDuration.length()));
            shownDuration = duration;
        }
        handler.postDelayed(tick, TICK_MILLIS);
    }
}
