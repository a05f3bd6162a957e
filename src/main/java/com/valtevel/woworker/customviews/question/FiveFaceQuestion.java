/*
 * Shows five face images as a one-of-five rating and records the choice as one of the five values
 * in faceValues. The chosen face is drawn at full opacity and the others are dimmed. Each image's
 * tag, set in bind, is its index into faceValues, so the shared click listener turns a tap into
 * selectedValue and sends status 0 to the host. getAnswers wraps that value in a single Answer,
 * and getNextQuestionId routes by decisions whose value is an index into the same array.
 * setAnswers restores the highlight by parsing the stored value as a float score.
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
import com.valtevel.woworker.binding.QuestionFacesBinding;
import com.valtevel.woworker.utils.CommonUtils;

import decoder.StringDecoder;

import java.util.ArrayList;

public class FiveFaceQuestion implements QuestionItem {
    /**
     * Order matters: index i is what tag i and a decision value of "i" both select.
     */
    private final String[] faceValues = {
            StringDecoder.decode(-211912751245340L),
            StringDecoder.decode(-211921341179932L),
            StringDecoder.decode(-211942816016412L),
            StringDecoder.decode(-211964290852892L),
            StringDecoder.decode(-211985765689372L)
    };

    private final QuestionHost callback;

    private final QuestionFacesBinding binding;

    private Question question;
    private String selectedValue;

    public FiveFaceQuestion(Context context, QuestionHost callback) {
        this.callback = callback;

        binding = QuestionFacesBinding.inflate((LayoutInflater)context.getSystemService(StringDecoder.decode(-211994355623964L)), null, false);
    }

    /**
     * Shared by all five images, with the view's Integer tag picking the entry; a tap on option3
     * (tag 2) stores faceValues[2]. Dimming every face and then restoring the tapped one leaves
     * exactly one face at full opacity.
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
        dim(binding.option5);
    }

    private void dim(ImageView item) {
        // An alpha of 125 out of 255 is roughly half opacity. It is set on the image's drawable,
        // not on the view.
        item.getDrawable().setAlpha(125);
    }

    private void highlightAll() {
        highlight(binding.option1);
        highlight(binding.option2);
        highlight(binding.option3);
        highlight(binding.option4);
        highlight(binding.option5);
    }

    private void highlight(ImageView item) {
        item.getDrawable().setAlpha(255);
    }

    /**
     * Uses exact float equality against 0, 0.25, 0.5, 0.75 and 1 to pick options one to five.
     * These values are exact in binary, so a parsed "0.25" matches. Any other score leaves every
     * face dimmed.
     */
    private void selectByScore(float score) {
        dimAll();

        if(score == 0.00f) {
            highlight(binding.option1);
        } else if(score == 0.25f) {
            highlight(binding.option2);
        } else if(score == 0.50f) {
            highlight(binding.option3);
        } else if(score == 0.75f) {
            highlight(binding.option4);
        } else if(score == 1.00f) {
            highlight(binding.option5);
        }
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-212075960002588L);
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

        // Every face starts at full opacity, so no choice is marked until a tap or setAnswers.
        highlightAll();

        // Inactive questions get neither listeners nor tags, so their faces ignore taps.
        if(active) {
            binding.option1.setOnClickListener(clickListener);
            binding.option1.setTag(0);
            binding.option2.setOnClickListener(clickListener);
            binding.option2.setTag(1);
            binding.option3.setOnClickListener(clickListener);
            binding.option3.setTag(2);
            binding.option4.setOnClickListener(clickListener);
            binding.option4.setTag(3);
            binding.option5.setOnClickListener(clickListener);
            binding.option5.setTag(4);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Returns null, not an empty list, when nothing has been chosen.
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
        String nextId = StringDecoder.decode(-212063075100700L);

        if(selectedValue != null) {
            // Each decision value is parsed as an index into faceValues. A non-numeric value
            // throws NumberFormatException, and an index outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException. With no break, the last matching decision sets the
            // result.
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
        // Reads only the first answer, which must exist. Its value must parse as a float, or
        // Float.parseFloat throws NumberFormatException.
        selectedValue = answers.get(0).getValue();

        selectByScore(Float.parseFloat(answers.get(0).getValue()));
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }
}
