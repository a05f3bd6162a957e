/*
 * Lets the user pick a date on a custom calendar view and a time on a 24-hour TimePicker, then
 * joins the two into one free-text answer. selectedDate and selectedTime are kept separate and
 * recombined into selectedValue whenever either one changes. getAnswers emits selectedValue as
 * free text, and getNextQuestionId compares it with each decision's date according to the
 * decision's operator. bind must run first: it stores the question, wires both listeners and, for
 * a required question, preloads the current date and time so an answer exists with no input.
 * setAnswers splits a stored value back into its two parts and moves both widgets to it.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.QuestionDateTimeBinding;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.customviews.event_view.calendar.OnCellClickListener;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeQuestion implements QuestionItem {

    private final QuestionHost callback;

    private final QuestionDateTimeBinding binding;
    /**
     * Combined date and time string. It stays null until a calendar tap, a time change, the
     * required-question preload or setAnswers sets it, and only a non-empty value produces an
     * answer.
     */
    private String selectedValue;
    /**
     * The starting values come from decoded strings and are later overwritten by the calendar, the
     * time picker, the preload or setAnswers.
     */
    private String selectedDate =StringDecoder.decode(-211332930660380L);
    private String selectedTime = StringDecoder.decode(-211337225627676L);
    private Question question;

    private ArrayList<Answer> answers;

    public DateTimeQuestion(Context context, QuestionHost callback) {
        this.callback = callback;

        binding = QuestionDateTimeBinding.inflate((LayoutInflater)context.getSystemService(StringDecoder.decode(-211341520594972L)), null, false);
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-211835441834012L);
    }

    @Override
    public void bind(final Question question, SurveyGroup surveyGroup, boolean active) {
        this.question = question;

        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(surveyGroup.getTitle());

        callback.setLoading(false);

        if(!TextUtils.isEmpty(surveyGroup.getColor())) {
            int color = Color.parseColor(surveyGroup.getColor());

            if(CommonUtils.isDarkColor(color)) {
                binding.questionGroup.setTextColor(Color.WHITE);
            } else {
                binding.questionGroup.setTextColor(Color.BLACK);
            }

            binding.questionGroup.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.questionGroup.setTextColor(CommonUtils.colorPrimary);
        }

        // Only an active question listens for calendar taps. An inactive one disables the time
        // picker and gives the calendar no tap handler.
        if(active) {
            binding.calendarView.setClickCell(new OnCellClickListener() {
                @Override
                public void onCellClick(int year, int month, int day, CalendarCellEvents cellEvents) {
                    // The month from the cell is zero-based, hence the +1; month index 2 becomes
                    // the padded text 03. Year, month and day are joined by decoded separators.
                    selectedDate = year + StringDecoder.decode(-211839736801308L) + CommonUtils.padTwoDigits(month + 1) +
                            StringDecoder.decode(-211848326735900L) + CommonUtils.padTwoDigits(day);

                    selectedValue = selectedDate + StringDecoder.decode(-211856916670492L) + selectedTime;

                    // Status 0 reaches the host only when both the date part and the time part are
                    // non-empty.
                    if(!TextUtils.isEmpty(selectedDate) && !TextUtils.isEmpty(selectedTime)) {
                        callback.setAnswer(question, 0);
                    }

                    // The combined string is parsed back with a decoded pattern. When parsing
                    // succeeds, the calendar moves to that moment and redraws; a null result
                    // leaves the calendar as it was.
                    Date date = DateUtils.parseDateWithFormat(selectedValue, StringDecoder.decode(-211865506605084L));

                    if(date != null) {
                        binding.calendarView.setDate(date.getTime());
                        binding.calendarView.refresh();
                    }


                }
            });
        } else {
            binding.timeView.setEnabled(false);

        }


        binding.titleDate.setText(StringUtils.getString(StringDecoder.decode(-211410240071708L)));
        binding.titleDate.setText(StringUtils.getString(StringDecoder.decode(-211461779679260L)));

        // The calendar is made as wide as the display minus dpToPx(24). For example, a 1080 px
        // display with dpToPx(24) returning 72 gives 1008 px.
        Display display = callback.getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        int diff = width - DimenUtils.dpToPx(24);

        binding.calendarView.setColor(CommonUtils.colorPrimary);
        binding.calendarView.setWidth(diff);
        binding.calendarView.refresh();

        // Hours run 0 to 23, which matches the two-digit hour the time listener builds.
        binding.timeView.setIs24HourView(true);


        // Added whether or not the question is active. Each change rebuilds selectedTime from the
        // padded hour and minute and joins it with the current selectedDate.
        binding.timeView.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                selectedTime = CommonUtils.padTwoDigits(hourOfDay) + StringDecoder.decode(-210847599355932L) + CommonUtils.padTwoDigits(minute);

                selectedValue = selectedDate + StringDecoder.decode(-210856189290524L) + selectedTime;

                if(!TextUtils.isEmpty(selectedDate) && !TextUtils.isEmpty(selectedTime)) {
                    callback.setAnswer(question, 0);
                }
            }
        });

        // When getRequired() is 1, the current date and time are preloaded and status 0 is sent
        // straight away, so the question already has an answer before any tap. Here selectedValue
        // comes from DateUtils.formatDate with a decoded pattern, not from joining the two parts.
        if(question.getRequired() == 1) {
            Calendar now = Calendar.getInstance();
            selectedDate = now.get(Calendar.YEAR) + StringDecoder.decode(-211839736801308L) + CommonUtils.padTwoDigits(now.get(Calendar.MONTH) + 1) +
                    StringDecoder.decode(-211848326735900L) + CommonUtils.padTwoDigits(now.get(Calendar.DAY_OF_MONTH));
            selectedTime = CommonUtils.padTwoDigits(now.get(Calendar.HOUR_OF_DAY)) + StringDecoder.decode(-210847599355932L) + CommonUtils.padTwoDigits(now.get(Calendar.MINUTE));
            selectedValue = DateUtils.formatDate(now.getTime(), StringDecoder.decode(-211513319286812L));
            callback.setAnswer(question, 0);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Builds a new list on every call: one Answer with the question id and selectedValue as
        // free text, or an empty list when nothing is chosen.
        answers = new ArrayList<>();

        if(!TextUtils.isEmpty(selectedValue)) {
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setFreeText(selectedValue);

            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getNextQuestionId() {
        // Destination returned when no value is chosen or when no decision matches.
        String nextId = StringDecoder.decode(-211603513600028L);

        if(selectedValue != null) {
            // operator 0: same date, 1: after, 2: before
            for(Decision decision : question.getDecisions()) {
                // Decisions are checked in order, and the break makes the first one whose
                // comparison holds decide the result. A decision with an operator other than 0, 1
                // or 2 never matches.
                if(decision.getOperator() == 0 && DateUtils.isSameDateTimeWithFormat(selectedValue, decision.getValueDate(), StringDecoder.decode(-211616398501916L))) {
                    nextId = decision.getDestinationId();
                    break;
                } else if(decision.getOperator() == 1 && DateUtils.isAfterWithFormat(selectedValue, decision.getValueDate(), StringDecoder.decode(-211689412945948L))) {
                    nextId = decision.getDestinationId();
                    break;
                } else if(decision.getOperator() == 2 && DateUtils.isBeforeWithFormat(selectedValue, decision.getValueDate(), StringDecoder.decode(-211762427389980L))) {
                    nextId = decision.getDestinationId();
                    break;
                }
            }
        }

        return nextId;
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Only the first answer is read, so the list must hold at least one element or get(0)
        // throws. An empty value, or one DateUtils.parseCalendar cannot read, leaves both widgets
        // unchanged.
        selectedValue = answers.get(0).getFreeText();

        if(!TextUtils.isEmpty(selectedValue)) {

            Calendar calendar = DateUtils.parseCalendar(selectedValue);

            if(calendar != null) {
                // The date part is everything before the first decoded separator. The time part is
                // everything after that separator, and the +1 skips exactly one character.
                selectedDate = selectedValue.substring(0, selectedValue.indexOf(StringDecoder.decode(-211586333730844L)));
                selectedTime = selectedValue.substring(selectedValue.indexOf(StringDecoder.decode(-211594923665436L))+1);

                binding.calendarView.setDate(calendar.getTimeInMillis());
                binding.calendarView.refresh();

                // setHour and setMinute exist from API 23 (M) onward; older releases fall back to
                // setCurrentHour and setCurrentMinute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.timeView.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                    binding.timeView.setMinute(calendar.get(Calendar.MINUTE));
                } else {
                    binding.timeView.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                    binding.timeView.setCurrentMinute(calendar.get(Calendar.MINUTE));
                }
            }
        }
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

}
