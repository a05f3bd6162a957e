/*
 * Shows a numeric scale question on an IndicatorSeekBar whose range comes from the question's left
 * and right values. Each bind builds a new slider, attaches it to the layout's indicator container
 * and clears the stored value. When answered is true, every seek movement stores the progress as
 * text and reports the answer to the host; otherwise touches are consumed. getAnswers returns that
 * text, getNextQuestionId compares it as an integer with the decisions, and setAnswers moves the
 * slider that bind created, so bind must come first.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.NumericScaleBinding;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.warkiz.widget.Builder;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;

public class RangeSliderItem implements QuestionItem {

    private Question question;
    private final Context context;
    private final QuestionHost listener;
    private String value;
    private IndicatorSeekBar slider;
    private final NumericScaleBinding binding;

    public RangeSliderItem(Context context, QuestionHost listener) {
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-212402377517084L));
        binding = NumericScaleBinding.inflate(inflater, null, false);
    }

    /**
     * Null or empty text gives 0; any other text goes to Float.parseFloat, which throws
     * NumberFormatException when it is not a number.
     */
    private float parseFloatOrZero(String value) {
        if(!TextUtils.isEmpty(value)) {
            return Float.parseFloat(value);
        }
        return 0f;
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-212483981895708L);
    }

    @Override
    public void bind(final Question question, SurveyGroup surveyGroup, boolean answered) {
        this.question = question;
        // Cleared on every bind so an answer from an earlier question is not returned before the
        // user moves the new slider.
        value = null;
        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(surveyGroup.getTitle());
        listener.setLoading(false);

        if(!TextUtils.isEmpty(surveyGroup.getColor())){
            int color = Color.parseColor(surveyGroup.getColor());
            if(TextFormatUtils.isDarkColor(color)) binding.questionGroup.setTextColor(Color.WHITE);
            else binding.questionGroup.setTextColor(Color.BLACK);
            binding.questionGroup.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else binding.questionGroup.setTextColor(TextFormatUtils.colorPrimary);

        binding.type2Left.setText(question.getLeft());
        binding.type2Right.setText(question.getRight());

        // A missing bound counts as 0, so a question with neither left nor right gets a range from
        // 0 to 0.
        float maxValue = parseFloatOrZero(question.getRight());
        float minValue = parseFloatOrZero(question.getLeft());

        final Builder builder = IndicatorSeekBar.with(context);
        builder.max(maxValue);
        builder.min(minValue);
        builder.indicatorColor(TextFormatUtils.colorPrimary);
        builder.thumbColor(TextFormatUtils.colorPrimary);
        builder.trackProgressColor(TextFormatUtils.colorPrimary);

        // A new slider replaces the one from the previous bind, and setAnswers acts on this latest
        // slider.
        slider = builder.build();
        binding.seekBarIndicator.attachTo(slider);

        if (answered) {
            slider.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onSeeking(SeekParams seekParams) {
                    // Stores the progress as text and reports status 0 on every seek movement, not
                    // only when the touch ends.
                    value = String.valueOf(seekParams.progress);
                    listener.setAnswer(question, 0);
                }
            });
        } else {
            // Returning true consumes the touch so the slider cannot be dragged, and performClick
            // still runs click handling for the view.
            slider.setOnTouchListener((v, event) -> {
                v.performClick();
                return true;
            });
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        if (value != null) {
            ArrayList<Answer> answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(value);
            answers.add(answer);
            return answers;
        }

        return null;
    }

    @Override
    public String getNextQuestionId() {
        String finishQuestion = StringDecoder.decode(-212471096993820L);
        if (this.value != null) {
            for (Decision decision: question.getDecisions()) {
                // Decisions are checked in order and the first match wins: operator 0 tests
                // equality, 1 greater-than and 2 less-than, with both sides parsed as integers.
                // Example: value "7" against operator 2 with value "10" returns that decision's
                // destination.
                if(decision.getOperator() == 0 && Integer.valueOf(value).equals(Integer.valueOf(decision.getValue()))) {
                    return decision.getDestinationId();
                } else if (decision.getOperator() == 1 && Integer.parseInt(value) > Integer.parseInt(decision.getValue())) {
                    return decision.getDestinationId();
                } else if(decision.getOperator() == 2 && Integer.parseInt(value) < Integer.parseInt(decision.getValue())) {
                    return decision.getDestinationId();
                }
            }
            return finishQuestion;
        } else {
            return finishQuestion;
        }
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // value keeps the saved text exactly, while the slider gets it truncated to an int: "7.9"
        // parses to 7.9 and moves the slider to 7.
        value = answers.get(0).getValue();
        float percentage = Float.parseFloat(answers.get(0).getValue());
        int progress = (int) (percentage);
        slider.setProgress(progress);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

}
