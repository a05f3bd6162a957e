/*
 * Draws a working-time card for one booking in one of three modes. Mode 0 lists the current
 * registration's start, end and elapsed time, mode 1 shows the day's worked time against the daily
 * target on a circular ring, and mode 2 does the same for the week. The constructor stores its
 * inputs and runs bindData, which picks the day and elapsed seconds, sizes the card and then
 * dispatches on mode. Modes 1 and 2 first fill the ring with the normal percent after 300 ms.
 * After another 2.5 s, or at once when that percent is 0, they redraw it in overdue colors with
 * the share of time above the target.
 */
package com.valtevel.woworker.customviews.progress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.WorkingHoursChartBinding;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import support.text.decoder.StringDecoder;

import java.util.Calendar;
import java.util.Date;

public class TimeProgressView extends LinearLayout {

    private WorkingHoursChartBinding binding;

    private WorkingHours booking;

    /**
     * When true, elapsedSeconds is added to every total in place of the current interval's stored
     * duration.
     */
    private boolean isOngoing;

    /**
     * The day total in seconds, copied from the booking once in bindData.
     */
    private int baseSeconds;

    /**
     * Seconds added to the stored totals; one of the four branches in bindData sets it.
     */
    private long elapsedSeconds;

    private int width;

    /**
     * The values 0, 1 and 2 select showPending, showActive and showFinished; any other value skips
     * all three and leaves only the sizing.
     */
    private int mode;

    /**
     * The point that elapsed time is measured from or to, depending on the branch taken in
     * bindData.
     */
    private Date referenceDate;

    /**
     * A day string in one fixed format, parsed back in showActive and showFinished.
     */
    private String day;

    public TimeProgressView(Context context, WorkingHours booking, boolean isOngoing, int mode, int width, Date refDate) {
        super(context);
        this.booking = booking;
        this.isOngoing = isOngoing;
        this.mode = mode;
        this.width = width;
        this.referenceDate = refDate;
        bindData();
    }

    /**
     * Rounds num with roundToHalfMinute, scales it to a percent of denom and caps the result at
     * 100; a zero denom gives 0. For 5400 s over a 7200 s target this is 75 when rounding leaves
     * 5400 unchanged, and 9000 s over 7200 s caps at 100.
     */
    private int calcPercent(long num, long denom) {
        if (denom != 0) {
            int result = (int) ((TextFormatUtils.roundToHalfMinute(num) * 100) / denom);
            return result > 100 ? 100 : result;
        }
        return 0;
    }

    private void bindData() {
        binding = WorkingHoursChartBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-194745766963228L)), this, true);

        baseSeconds = booking.getDayTotal();

        // Without an interval, the day is today and nothing is added.
        if (booking.getInterval() == null) {
            day = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(-194814486439964L));
            elapsedSeconds = 0;

        } else if (booking.isClockedIn()) {
            day = booking.getInterval().getDay();

            // A live clocked-in interval counts from referenceDate to now; otherwise the interval
            // measures its own elapsed seconds from referenceDate.
            if (isOngoing) {
                elapsedSeconds = DateUtils.millisBetween(referenceDate, Calendar.getInstance().getTime()) / 1000;
            } else {
                elapsedSeconds = booking.getInterval().getElapsedSecondsFromInitDate(referenceDate);
            }

        } else if (isOngoing) {
            // An ongoing interval that is not clocked in counts from its clock-in time up to
            // referenceDate.
            day = booking.getInterval().getDay();
            elapsedSeconds = DateUtils.millisBetween(DateUtils.parseDate(booking.getInterval().getDateIn()), referenceDate) / 1000;
        } else {
            day = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(-194861731080220L));
            elapsedSeconds = 0;
        }

        adjustHeight();

        switch (mode) {
            case 0:
                showPending();
                break;

            case 1:
                showActive();
                break;

            case 2:
                showFinished();
                break;
        }
    }

    private void showActive() {
        // A clocked-in or ongoing card gets square corners; otherwise only the two left corners
        // are rounded, by 12 px.
        if (booking.isClockedIn() || isOngoing) {
            applyCorners(binding.rootView, 0, 0, 0, 0);
        } else {
            applyCorners(binding.rootView, 12, 0, 0, 12);
        }

        binding.chartLayout.setVisibility(View.VISIBLE);
        binding.registryLayout.setVisibility(View.GONE);

        // Today's date gets a fixed label; any other day is reformatted for display.
        if (DateUtils.isTodayDate(DateUtils.parseDateWithFormat(day, StringDecoder.decode(-195110839183388L)))) {
            binding.registryHeader.setText(StringResources.getString(StringDecoder.decode(-195158083823644L)));
        } else {
            binding.registryHeader.setText(DateUtils.reformatDate(day, StringDecoder.decode(-195183853627420L), StringDecoder.decode(-195231098267676L)));
        }

        if (isOngoing) {
            // Adds the live elapsed time and subtracts the interval's stored duration, so 3600
            // base plus 1800 elapsed minus 1200 stored gives 4200 s.
            binding.workedValue.setText(TextFormatUtils.formatDuration(baseSeconds + elapsedSeconds - booking.getInterval().getDuration()));
        } else {
            binding.workedValue.setText(TextFormatUtils.formatDuration(baseSeconds + elapsedSeconds));
        }

        long total = booking.getDayDuration();
        binding.totalValue.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-195304112711708L)), TextFormatUtils.formatDuration(total)));

        // With no target duration there is nothing to fill. The ring and total are hidden and the
        // worked value is enlarged to 25sp.
        if (total == 0) {
            binding.workedValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.circularProgress.setVisibility(View.INVISIBLE);
            binding.totalValue.setVisibility(View.INVISIBLE);
        } else {
            // The Handler uses the constructing thread's looper, normally the main thread, and the
            // ring starts filling 300 ms after binding.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleUpdate(refreshProgress());
                }
            }, 300);
        }
    }

    private void showFinished() {
        // Mirrors showActive's non-live case: the two right corners are rounded and the root's
        // margins are cleared.
        applyCorners(binding.rootView, 0, 12, 12, 0);

        binding.chartLayout.setVisibility(View.VISIBLE);
        binding.registryLayout.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LayoutParams) binding.rootView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        binding.rootView.setLayoutParams(params);

        Date now = Calendar.getInstance().getTime();
        Date date = DateUtils.parseDateWithFormat(day, StringDecoder.decode(-195342767417372L));
        int nowWeek = DateUtils.getWeekOfYear(now);
        int dateWeek = DateUtils.getWeekOfYear(date);

        if (nowWeek == dateWeek) {
            binding.registryHeader.setText(StringResources.getString(StringDecoder.decode(-195390012057628L)));
        } else {
            // Other weeks show a label, a separator and the week-of-year number.
            binding.registryHeader.setText(StringResources.getString(StringDecoder.decode(-195432961730588L)) + StringDecoder.decode(-195454436567068L) + DateUtils.getWeekOfYear(date));
        }

        if (isOngoing) {
            // Uses the week total with the same live-interval adjustment as showActive.
            binding.workedValue.setText(TextFormatUtils.formatDuration(booking.getWeekTotal() + elapsedSeconds - booking.getInterval().getDuration()));
        } else {
            binding.workedValue.setText(TextFormatUtils.formatDuration(booking.getWeekTotal() + elapsedSeconds));
        }

        long total = booking.getWeekDuration();
        binding.totalValue.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-195463026501660L)), TextFormatUtils.formatDuration(total)));

        // Same zero-target handling as in showActive, applied here to the weekly target.
        if (total == 0) {
            binding.workedValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.circularProgress.setVisibility(View.INVISIBLE);
            binding.totalValue.setVisibility(View.INVISIBLE);

        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleOvertimeUpdate(refreshOvertime());
                }
            }, 300);
        }
    }

    private void showPending() {
        // Pending mode needs an interval, since the start time is read from its dateIn.
        applyCorners(binding.rootView, 12, 0, 0, 12);

        binding.chartLayout.setVisibility(View.GONE);
        binding.registryLayout.setVisibility(View.VISIBLE);

        binding.registryHeader.setText(StringResources.getString(StringDecoder.decode(-194908975720476L)));
        binding.workedHours.setText(TextFormatUtils.formatDuration(elapsedSeconds));
        binding.startHour.setText(TextFormatUtils.replaceOrDefault(
                StringResources.getString(StringDecoder.decode(-194981990164508L)),
                DateUtils.formatDateString(booking.getInterval().getDateIn(), StringDecoder.decode(-195024939837468L))
        ));
        // The end time shown is referenceDate, not a stored clock-out.
        binding.endHour.setText(TextFormatUtils.replaceOrDefault(
                StringResources.getString(StringDecoder.decode(-195050709641244L)),
                DateUtils.formatDate(referenceDate, StringDecoder.decode(-195085069379612L))
        ));
    }

    /**
     * A zero percent has nothing to animate, so the overtime check runs at once; otherwise it runs
     * 2.5 s later, leaving the normal fill visible until then.
     */
    private void scheduleUpdate(final int progress) {
        if (progress == 0) {
            updateProgress();
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progress != 0) {
                    updateProgress();
                }
            }
        }, 2500);
    }

    /**
     * Weekly twin of scheduleUpdate, calling updateOvertime in place of updateProgress.
     */
    private void scheduleOvertimeUpdate(final int progress) {
        if (progress == 0) {
            updateOvertime();
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progress != 0) {
                    updateOvertime();
                }
            }
        }, 2500);
    }

    private void adjustHeight() {
        LinearLayout.LayoutParams params = (LayoutParams) binding.rootView.getLayoutParams();
        params.width = width;

        // Height is the width capped at 120 dp, plus 40 dp: a 100 dp card is 140 dp tall, and any
        // card 120 dp or wider is 160 dp tall.
        if (params.width < DimenUtils.dpToPx(120)) {
            params.height = params.width + DimenUtils.dpToPx(40);
        } else {
            params.height = DimenUtils.dpToPx(120) + DimenUtils.dpToPx(40);
        }

        binding.rootView.setLayoutParams(params);
    }

    private void updateProgress() {
        long total = booking.getDayDuration();

        // Time worked beyond the daily target. With a 28800 s target and 32400 s worked, extra is
        // 3600 and the ring shows 12 percent.
        long extra = isOngoing ?
                (baseSeconds + elapsedSeconds - booking.getInterval().getDuration()) - total :
                (baseSeconds + elapsedSeconds) - total;

        // When worked time is at or under the target, the normal ring drawn by refreshProgress is
        // left as is.
        if (extra > 0) {
            // A non-positive target draws a full overdue ring.
            int progress = total > 0 ? calcPercent(extra, total) : 100;
            setOverdueColors();
            setProgress(progress);
        }
    }

    private int refreshProgress() {
        long total = booking.getDayDuration();

        // Same worked-time sum as the label in showActive, as a percent of the daily target; the
        // returned value decides when scheduleUpdate runs its check.
        int percent = isOngoing ?
                calcPercent(baseSeconds + elapsedSeconds - booking.getInterval().getDuration(), total) :
                calcPercent(baseSeconds + elapsedSeconds, total);
        setNormalColors();
        setProgress(percent);
        return percent;
    }

    private void applyCorners(LinearLayout layout, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getContext().getResources().getColor(R.color.table_header));

        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left; the values are pixels.
        float[] corners = new float[]{
                topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft};

        drawable.setCornerRadii(corners);
        layout.setBackground(drawable);
    }

    private void updateOvertime() {
        long total = booking.getWeekDuration();
        // Weekly counterpart of the extra in updateProgress, measured against the weekly target.
        long extra = isOngoing ?
                (booking.getWeekTotal() + elapsedSeconds - booking.getInterval().getDuration()) - total :
                (booking.getWeekTotal() + elapsedSeconds) - total;

        if (extra > 0) {
            int progress = total > 0 ? calcPercent(extra, total) : 100;
            setOverdueColors();
            setProgress(progress);
        }
    }

    private int refreshOvertime() {
        long total = booking.getWeekDuration();
        // Same as refreshProgress, but uses the week total and the weekly target.
        int percent = isOngoing ?
                calcPercent(booking.getWeekTotal() + elapsedSeconds - booking.getInterval().getDuration(), total) :
                calcPercent(booking.getWeekTotal() + elapsedSeconds, total);

        setNormalColors();
        setProgress(percent);
        return percent;
    }

    public void setNormalColors() {
        binding.circularProgress.setProgressColor(getContext().getResources().getColor(R.color.green));
        binding.circularProgress.setExternalColor(Color.LTGRAY);
    }

    public void setOverdueColors() {
        // The ring is reset before it switches to red progress on a green external color.
        binding.circularProgress.reset();
        binding.circularProgress.setProgressColor(getContext().getResources().getColor(R.color.red));
        binding.circularProgress.setExternalColor(getContext().getResources().getColor(R.color.green));
    }

    public void setProgress(int progress) {
        binding.circularProgress.setProgress(progress);
    }
}
