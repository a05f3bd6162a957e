/*
 * Dialog content shown after a clock-in or clock-out: it fills in the registered time and the day
 * and week totals, and may offer a mood picker. The constructor runs initView, which inflates the
 * layout, then calls bindInfo for the text and setMoodInfo to decide whether the picker appears. A
 * tapped mood reaches onMoodClicked, which posts it through MoodRepository with this view as
 * callback. Success shows the picker's thanks, and failure hides the loading dialog and shows the
 * moods again. The picker's finished animation dismisses the dialog.
 */
package com.valtevel.woworker.customviews.progress;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.MoodSettings;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.binding.WorkingHoursMoodViewBinding;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.wall.content.adapters.MoodAnimationListener;
import com.valtevel.woworker.ui.wall.content.adapters.MoodWidget;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.mood.MoodRepository;
import support.text.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Date;

public class MoodView extends LinearLayout implements MoodAnimationListener, MoodRepository.MoodCallback {

    private WorkingHoursMoodViewBinding binding;

    private Activity activity;

    private AlertDialog dialog;

    private WorkingHours booking;

    /**
     * setMoodInfo sets this to 0 on the clock-in path and 1 on the clock-out path, and each mood
     * is sent with it; it stays 0 when neither path is taken.
     */
    private int moodType;

    /**
     * When true the picker is never shown, though setMoodInfo still writes its preference.
     */
    private boolean readOnly;

    private boolean moodShown = false;

    private MoodWidget moodPicker;

    public MoodView(Activity activity, AlertDialog dialog, WorkingHours booking, boolean readOnly) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
        this.booking = booking;
        this.readOnly = readOnly;
        initView();
    }

    private void initView() {
        binding = WorkingHoursMoodViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-195501681207324L)), this, true);
        bindInfo();
        setMoodInfo(binding.getRoot());
    }

    /**
     * Draws from randomInt(0, 100) and compares the draw with the configured mood percent; with a
     * percent of 30, draws 0 to 29 trigger.
     */
    private boolean isMoodRandomlyTriggered() {
        return TextFormatUtils.randomInt(0, 100) < booking.getConfig().getMoodPercent();
    }

    private void sendMood(MoodWidget.MoodTag color) {
        // The activity must be a BaseActivity for the token. The URL carries the token, moodType,
        // the tapped mood's type, the interval's day and the screen size.
        String url = UrlBuilder.buildMoodUrl(((BaseActivity) activity).account.getToken(), moodType, color.getType(), booking.getInterval().getDay(), DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
        MoodRepository.postMood(url, this);
    }

    private void bindInfo() {
        GradientDrawable backgroundGradient = new GradientDrawable();
        // Green at alpha 25 out of 255 gives a faint tint. The eight radii are the x and y values
        // for each of the four corners, all 12.
        int color = androidx.core.graphics.ColorUtils.setAlphaComponent(getContext().getResources().getColor(R.color.green), 25);
        backgroundGradient.setColor(color);
        float r = 12;
        float[] radius = new float[]{
                r, r,
                r, r,
                r, r,
                r, r,
        };

        backgroundGradient.setCornerRadii(radius);
        binding.layoutSuccess.setBackground(backgroundGradient);

        // A clocked-in booking shows its start time from dateIn; otherwise the booking shows its
        // end time from dateOut.
        if (booking.isClockedIn()) {
            binding.textRegister.setText(TextFormatUtils.replaceOrDefault(
                    StringResources.getString(StringDecoder.decode(-195570400684060L)),
                    DateUtils.formatDateString(booking.getInterval().getDateIn(), StringDecoder.decode(-195673479899164L))
            ));
        } else {
            binding.textRegister.setText(TextFormatUtils.replaceOrDefault(
                    StringResources.getString(StringDecoder.decode(-195699249702940L)),
                    DateUtils.formatDateString(booking.getInterval().getDateOut(), StringDecoder.decode(-195806623885340L))
            ));
        }

        binding.textToday.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-195832393689116L)), TextFormatUtils.formatDuration(booking.getDayTotal())));
        binding.textWeek.setText(TextFormatUtils.replaceOrDefault(StringResources.getString(StringDecoder.decode(-195961242707996L)), TextFormatUtils.formatDuration(booking.getWeekTotal())));
    }

    private void setMoodInfo(View view) {
        // With no mood icons configured, moodShown stays false and the picker is hidden.
        if (booking.getConfig().getMoodIcons() != null) {
            if (booking.isClockedIn()) {
                moodType = 0;
                binding.textMood.setText(StringResources.getString(StringDecoder.decode(-196085796759580L)));

                // On clock-in the picker appears only when the day total is zero and the random
                // draw succeeds; a shown prompt writes false to a stored flag.
                if (booking.isDayTotalZero() && isMoodRandomlyTriggered()) {
                    moodShown = true;
                    SecurePreferences.putBooleanPref(activity, StringDecoder.decode(-196180286040092L), false);
                }

            } else {
                // The clock-out path is skipped while this stored flag is true.
                if (!SecurePreferences.getBooleanPref(activity, StringDecoder.decode(-196309135058972L))) {
                    moodType = 1;
                    binding.textMood.setText(StringResources.getString(StringDecoder.decode(-196437984077852L)));

                    int dayOfWeek = DateUtils.getDayOfWeek(DateUtils.parseDateWithFormat(booking.getInterval().getDay(), StringDecoder.decode(-196536768325660L)));
                    // The weekday is shifted through previousLevel before that day's timeslots are
                    // looked up.
                    dayOfWeek = TextFormatUtils.previousLevel(dayOfWeek);
                    ArrayList<Timeslot> timeslotsByDay = booking.getConfig().getTimeslotsByDay(dayOfWeek);

                    // With no timeslots for that day, no clock-out prompt appears.
                    if (timeslotsByDay.size() > 0) {
                        Timeslot lastSlot = timeslotsByDay.get(timeslotsByDay.size() - 1);
                        Date lastOut = lastSlot.hourOutToCurrentDate();
                        Date bookingDateOut = DateUtils.parseDateWithFormat(booking.getInterval().getDateOut(), StringDecoder.decode(-196584012965916L));

                        // Compares the last timeslot's end, moved onto the current date, with the
                        // booking's clock-out. A clock-out within 5 minutes of that end qualifies,
                        // and so does one after it, but showMood must also be 1. With a slot
                        // ending at 17:00, a 16:57 clock-out passes the first test and 18:10
                        // passes the second.
                        if (DateUtils.isWithinMinutes(5, lastOut, bookingDateOut) || DateUtils.isBeforeDate(lastOut,
                                DateUtils.parseDateWithFormat(booking.getInterval().getDateOut(), StringDecoder.decode(-196669912311836L)))) {
                            if (booking.getShowMood() == 1) {
                                moodShown = true;
                                SecurePreferences.putBooleanPref(activity, StringDecoder.decode(-196755811657756L), true);
                            }
                        }
                    }
                }
            }
        }

        if (moodShown && !readOnly) {
            binding.layoutMood.setVisibility(View.VISIBLE);
            MoodSettings moodSettings = booking.getConfig().getMoodIcons();
            // The picker is built on the inflated root and calls back into this view for clicks,
            // fades and the end of its animation.
            moodPicker = new MoodWidget(activity, view, moodSettings, -1, this);
        } else {
            binding.layoutMood.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataChanged(ApiResponse response) {
        // moodPicker is set whenever a mood was sent, since sends start only from its clicks.
        moodPicker.showThanks();
    }

    @Override
    public void onAnimationFinished() {
        dialog.dismiss();
    }

    @Override
    public void onMoodClicked(MoodWidget.MoodTag mood) {
        sendMood(mood);
    }

    @Override
    public void fadeInMoods() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        // One animation object drives all three views, so they fade together; fill-after keeps
        // them at full opacity.
        animation.setDuration(100);
        animation.setFillAfter(true);
        binding.layoutSuccess.startAnimation(animation);
        binding.textMood.startAnimation(animation);
        binding.textAnonymous.startAnimation(animation);
    }

    @Override
    public void fadeOutMoods() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        // Runs twice as long as the fade-in; fill-after keeps the views transparent afterwards
        // instead of snapping back.
        animation.setDuration(200);
        animation.setFillAfter(true);
        binding.layoutSuccess.startAnimation(animation);
        binding.textMood.startAnimation(animation);
        binding.textAnonymous.startAnimation(animation);
    }

    @Override
    public void failureCall(HappyException ex) {
        DialogUtils.hideLoading((BaseActivity) activity);
        // Shows the moods again so the user can pick once more after a failed send.
        moodPicker.showMoods();
    }
}
