/*
 * Renders a date question as a calendar, stores the picked day as a string, and uses that string
 * to fill answers and choose the next question. bind must run first: it stores the question,
 * styles the header, and wires the cell click handler when editable. getAnswers and
 * getNextQuestionId then read the shared selectedDate field. Tapping a cell or restoring answers
 * through setAnswers both set selectedDate and move the calendar to the parsed date. A tap or a
 * required preselection reports the question to the QuestionHost with setAnswer(question, 0).
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.QuestionDateBinding;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarCellEvents;
import com.valtevel.woworker.customviews.event_view.calendar.OnCellClickListener;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateQuestionItem implements QuestionItem {
    private final QuestionHost listener;
    private ArrayList<Answer> answers;
    private Question question;
    private final QuestionDateBinding binding;
    /**
     * Holds the date chosen by a tap, preset for required questions, or restored by setAnswers;
     * null or empty means no answer.
     */
    private String selectedDate;

    public DateQuestionItem(Context context, QuestionHost listener) {
        this.listener = listener;
        // The layout is inflated without a parent, and getView hands out its root for the host to
        // attach.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-211010808113180L));
        binding = QuestionDateBinding.inflate(inflater, null, false);
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-211328635693084L);
    }

    @Override
    public void bind(final Question question, SurveyGroup group, boolean editable) {
        this.question = question;

        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(group.getTitle());


        listener.setLoading(false);
        // With a group color, the label text is white on dark colors and black otherwise, and the
        // label background is tinted with that color. Without one, only the text takes the primary
        // color. Color.parseColor throws on a string it cannot parse.
        if (!TextUtils.isEmpty(group.getColor())) {
            int color = Color.parseColor(group.getColor());
            if (CommonUtils.isDarkColor(color)) {
                binding.questionGroup.setTextColor(Color.WHITE);
            } else {
                binding.questionGroup.setTextColor(Color.BLACK);
            }
            binding.questionGroup.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.questionGroup.setTextColor(CommonUtils.colorPrimary);
        }

        if (editable) {
            binding.calendarView.setClickCell(new OnCellClickListener() {
                @Override
                public void onCellClick(int year, int month, int day, CalendarCellEvents events) {
                    // Builds the stored date from the clicked cell. The month is shifted up by one
                    // before padding, so month 2 and day 5 give the parts 03 and 05, which are
                    // joined to the year with decoded separators.
                    selectedDate = year + StringDecoder.decode(-212209103988764L) + CommonUtils.padTwoDigits(month + 1) +
                            StringDecoder.decode(-212217693923356L) + CommonUtils.padTwoDigits(day);
                    listener.setAnswer(question, 0);

                    // Parsing the string back gives the timestamp the calendar marks; if parsing
                    // returns null, the calendar is left as it was.
                    Date date = DateUtils.parseDateWithFormat(selectedDate,
                            StringDecoder.decode(-212226283857948L));

                    if (date != null) {
                        binding.calendarView.setDate(date.getTime());
                        binding.calendarView.refresh();
                    }
                }
            });
        }

        Display display = listener.getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // The calendar spans the full display width less 24 dp. It is set before refresh so the
        // cells are laid out at that width.
        int width = point.x - DimenUtils.dpToPx(24);
        binding.calendarView.setColor(CommonUtils.colorPrimary);
        binding.calendarView.setWidth(width);
        binding.calendarView.refresh();

        // Required questions start with today selected and reported, so they count as answered
        // before any tap.
        if (question.getRequired() == 1) {
            selectedDate = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(-211079527589916L));
            listener.setAnswer(question, 0);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Builds a new list on each call. It holds one answer with the question id and the date
        // string as free text, or it is empty when nothing is selected.
        answers = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedDate)) {
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setFreeText(selectedDate);
            answers.add(answer);
        }
        return answers;
    }

    @Override
    public String getNextQuestionId() {
        // This default id is returned when no date is selected or when no decision matches.
        String nextId = StringDecoder.decode(-211174016870428L);
        if (selectedDate != null) {
            //find the appropriate next id
            DecisionLoop:
            for (Decision decision : question.getDecisions()) {
                //equal
                if (decision.getOperator() == 0) {
                    if (DateUtils.isSameDateWithFormat(selectedDate, decision.getValueDate(),
                            StringDecoder.decode(-211186901772316L))) {
                        nextId = decision.getDestinationId();
                        break DecisionLoop;
                    }
                }

                //greater than
                if (decision.getOperator() == 1) {
                    if (DateUtils.isAfterWithFormat(selectedDate, decision.getValueDate(),
                            StringDecoder.decode(-211234146412572L))) {
                        nextId = decision.getDestinationId();
                        break DecisionLoop;
                    }
                }

                //less than
                if (decision.getOperator() == 2) {
                    if (DateUtils.isBeforeWithFormat(selectedDate, decision.getValueDate(),
                            StringDecoder.decode(-211281391052828L))) {
                        nextId = decision.getDestinationId();
                        break DecisionLoop;
                    }
                }
            }
        }

        return nextId;
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Only the first answer is read, so the list must hold at least one element. An empty free
        // text leaves the calendar untouched.
        this.selectedDate = answers.get(0).getFreeText();
        if (!TextUtils.isEmpty(selectedDate)) {
            Date date = DateUtils.parseDateWithFormat(selectedDate, StringDecoder.decode(-211126772230172L));
            if (date != null) {
                binding.calendarView.setDate(date.getTime());
                binding.calendarView.refresh();
            }
        }
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }
}
