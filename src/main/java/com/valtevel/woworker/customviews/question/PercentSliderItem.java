/*
 * Shows a slider with 0 to 100 steps whose answer is saved as a fraction string such as "0.37".
 * bind clears any earlier state, writes the end labels from the question, and, when answered is
 * true, listens for progress changes; otherwise it blocks all touches. getAnswers returns the
 * stored fraction, getNextQuestionId compares it as a whole percent against the decisions, and
 * setAnswers turns a saved fraction back into slider progress.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.RangeQuestionBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;

public class PercentSliderItem implements QuestionItem {

    private Question question;
    private final QuestionHost listener;
    private String value;
    private final RangeQuestionBinding binding;

    public PercentSliderItem(Context context, QuestionHost listener) {
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-210435282495516L));
        binding = RangeQuestionBinding.inflate(inflater, null, false);

        // Tints the track and the thumb once, at construction, with the primary colour.
        binding.seekBar.getProgressDrawable().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.seekBar.getThumb().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-210516886874140L);
    }

    @Override
    public void bind(final Question question, SurveyGroup surveyGroup, boolean answered) {
        this.question = question;
        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(surveyGroup.getTitle());

        listener.setLoading(false);

        if(!TextUtils.isEmpty(surveyGroup.getColor())){
            int color = Color.parseColor(surveyGroup.getColor());
            if(TextFormatUtils.isDarkColor(color)) binding.questionGroup.setTextColor(Color.WHITE);
            else binding.questionGroup.setTextColor(Color.BLACK);
            binding.questionGroup.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else binding.questionGroup.setTextColor(TextFormatUtils.colorPrimary);

        // The listener is removed before the progress is reset, so resetting to 0 neither sets
        // value nor reports an answer. value is then cleared so an earlier bind's answer does not
        // carry over.
        binding.seekBar.setOnSeekBarChangeListener(null);
        binding.seekBar.setProgress(0);
        value = null;

        // A maximum of 100 makes each progress step one percent.
        binding.seekBar.setMax(100);
        binding.type2Left.setText(question.getLeft());
        binding.type2Right.setText(question.getRight());

        if (answered) {
            // Removes any touch blocker left by an earlier bind with answered false, so the slider
            // moves again.
            binding.seekBar.setOnTouchListener(null);
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 37 becomes 0.37f and is stored as "0.37"; each change reports
                    // status 0 to the host.
                    float percentage = (float) progress / 100f;
                    value = String.valueOf(percentage);
                    listener.setAnswer(question, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            // Consuming every touch keeps the slider fixed at whatever progress it shows.
            binding.seekBar.setOnTouchListener((v, event) -> true);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Returns null while value is unset, that is, when the slider has not moved since bind and
        // setAnswers has not been called.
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
        // Returned when no decision matches or no value is set.
        String finishQuestion = StringDecoder.decode(-210504001972252L);
        if (this.value != null) {
            for (Decision decision: question.getDecisions()) {
                // Decision values are whole percents. The stored fraction is multiplied by 100 and
                // rounded, so "0.37" compares as 37. Decision values must be integer strings,
                // and the first match wins.
                if (decision.getOperator() == 0 && (int) Math.round(Double.parseDouble(value) * 100) == Integer.parseInt(decision.getValue())) {
                    return decision.getDestinationId();
                } else if(decision.getOperator() == 1 && (int) Math.round(Double.parseDouble(value) * 100) > Integer.parseInt(decision.getValue())) {
                    return decision.getDestinationId();
                } else if(decision.getOperator() == 2 && (int) Math.round(Double.parseDouble(value) * 100) < Integer.parseInt(decision.getValue())) {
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
        // The saved fraction is scaled back to steps: "0.37" becomes 37.0 and rounds to progress
        // 37. If an answered listener is installed, setProgress fires it and value is rebuilt from
        // that progress.
        String answer = answers.get(0).getValue();
        value = answer;
        float percentage = Float.parseFloat(answers.get(0).getValue()) * 100f;
        int progress = Math.round(percentage);
        binding.seekBar.setProgress(progress);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

}
