/*
 * Shows four face images as a one-of-four rating and records the choice as one of the four values
 * in faceValues. The chosen face is drawn at full opacity and the others are dimmed. bind tags
 * each image with its index into faceValues, so the shared click listener turns a tap into
 * selectedValue and sends status 0 to the host. getAnswers wraps that value in a single Answer,
 * getNextQuestionId treats each decision value as an index into the same array, and setAnswers
 * restores the highlight from the stored value read as a float score.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.QuestionFacesRestrictiveBinding;
import com.valtevel.woworker.utils.CommonUtils;

import decoder.StringDecoder;

import java.util.ArrayList;

public class FourFaceQuestion implements QuestionItem {
    /**
     * Order matters: index i is what tag i and a decision value of "i" both select.
     */
    private final String[] faceValues = {
        StringDecoder.decode(-210864779225116L),
        StringDecoder.decode(-210873369159708L),
        StringDecoder.decode(-210894843996188L),
        StringDecoder.decode(-210916318832668L)
    };

    private final QuestionHost callback;

    private final QuestionFacesRestrictiveBinding binding;

    private Question question;
    private String selectedValue;

    public FourFaceQuestion(Context context, QuestionHost callback) {
        this.callback = callback;

        binding = QuestionFacesRestrictiveBinding.inflate((LayoutInflater)context.getSystemService(StringDecoder.decode(-210924908767260L)), null, false);
    }

    /**
     * The view's Integer tag picks the entry; a tap on option4 (tag 3) stores faceValues[3].
     * Dimming every face and then restoring the tapped one leaves exactly one face at full
     * opacity.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dimAll();

            highlight((ImageView)view);

            int tag = (int)view.getTag();
            selectedValue = faceValues[tag];

            callback.setAnswer(question, 0);
        }
    };

    private void dimAll() {
        dim(binding.option1);
        dim(binding.option2);
        dim(binding.option3);
        dim(binding.option4);
    }

    private void dim(ImageView item) {
        // An alpha of 125 out of 255 is roughly half opacity, set on the drawable rather than the
        // view.
        item.getDrawable().setAlpha(125);
    }

    private void highlightAll() {
        highlight(binding.option1);
        highlight(binding.option2);
        highlight(binding.option3);
        highlight(binding.option4);
    }

    private void highlight(ImageView item) {
        item.getDrawable().setAlpha(255);
    }

    /**
     * Only the scores 0, 0.25, 0.75 and 1 are matched, by exact float equality, to options one to
     * four in turn. Any other score leaves all four faces dimmed.
     */
    private void selectByScore(float score) {
        dimAll();

        if(score == 0.00f) {
            highlight(binding.option1);
        } else if(score == 0.25f) {
            highlight(binding.option2);
        } else if(score == 0.75f) {
            highlight(binding.option3);
        } else if(score == 1.00f) {
            highlight(binding.option4);
        }
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-211006513145884L);
    }

    @Override
    public void bind(Question question, SurveyGroup surveyGroup, boolean active) {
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

        // All faces start at full opacity until a tap or setAnswers marks one.
        highlightAll();

        // Inactive questions get no listeners or tags, so their faces ignore taps.
        if(active) {
            binding.option1.setOnClickListener(clickListener);
            binding.option1.setTag(0);
            binding.option2.setOnClickListener(clickListener);
            binding.option2.setTag(1);
            binding.option3.setOnClickListener(clickListener);
            binding.option3.setTag(2);
            binding.option4.setOnClickListener(clickListener);
            binding.option4.setTag(3);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Null, not an empty list, when no face has been chosen.
        ArrayList<Answer> answers = null;

        if(selectedValue != null) {
            answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(selectedValue);

            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getNextQuestionId() {
        String nextId = StringDecoder.decode(-210993628243996L);

        if(selectedValue != null) {
            // A decision value that is not a number throws NumberFormatException, and an index
            // outside 0 to 3 throws ArrayIndexOutOfBoundsException. With no break, the last
            // matching decision wins.
            for(Decision decision : question.getDecisions()) {
                if(selectedValue.equals(faceValues[Integer.parseInt(decision.getValue())])) {
                    nextId = decision.getDestinationId();
                }
            }
        }

        return nextId;
    }



    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Only the first answer is read, so the list must not be empty. Its value must parse as a
        // float, or Float.parseFloat throws.
        selectedValue = answers.get(0).getValue();

        selectByScore(Float.parseFloat(answers.get(0).getValue()));
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }
}
