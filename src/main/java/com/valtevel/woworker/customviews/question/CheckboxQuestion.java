/*
 * Renders a question as a vertical list of OptionView rows and turns the checked rows into Answer
 * objects. The multiple flag picks between single choice and multiple choice capped by the
 * question's maximum. bind must run before the other members, because it stores the question and
 * fills binding.multiOptions. getAnswers, setAnswers and the click handler all read the checked
 * state of those rows rather than a separate model. getAnswers stores its result in answers, which
 * getNextQuestionId then matches against the question's decisions, so routing follows the last
 * getAnswers or setAnswers call.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.QuestionMultipleBinding;
import com.valtevel.woworker.utils.CommonUtils;

import decoder.StringDecoder;

import java.util.ArrayList;

public class CheckboxQuestion implements QuestionItem {

    private final Context context;
    private final QuestionHost callback;

    private final QuestionMultipleBinding binding;
    private Question question;
    private boolean multiple;
    /**
     * Running count of checked rows. It enforces the maximum in multiple mode and triggers status
     * 4 once it drops to zero. The click handler moves it by one per toggle, and setAnswers adds
     * one per restored row.
     */
    private int selectedCount;

    /**
     * Package-private. Each getAnswers call and each setAnswers call replaces it, and
     * getNextQuestionId reads it.
     */
    ArrayList<Answer> answers;
    /**
     * Filled during bind with one MultimediaFile per option whose image is non-empty; each bind
     * starts a fresh list.
     */
    private ArrayList<MultimediaFile> images = new ArrayList<>();

    public CheckboxQuestion(Context context, QuestionHost callback, boolean multiple) {
        this.context = context;
        this.callback = callback;

        // Inflated once with no parent and not attached; getView hands its root to the host to
        // place.
        binding = QuestionMultipleBinding.inflate((LayoutInflater)context.getSystemService(StringDecoder.decode(-210521181841436L)), null, false);

        this.multiple = multiple;

        selectedCount = 0;
    }

    /**
     * Scans the options until the first one with a non-empty image and passes that result to
     * setLoading. The host therefore gets true only when at least one option carries an image, and
     * a null option list gives false.
     */
    private void updateImageVisibility(Question question) {
        boolean found = false;

        // The null check sits inside the loop condition, so a null list ends the scan before
        // size() is ever called.
        for(int i = 0; question.getOptions() != null && i < question.getOptions().size() && !found; i++) {
            if(!TextUtils.isEmpty(question.getOptions().get(i).getImage())) {
                found = true;
            }
        }

        callback.setLoading(found);
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-210602786220060L);
    }

    @Override
    public void bind(Question question, SurveyGroup surveyGroup, boolean active) {
        this.question = question;

        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(surveyGroup.getTitle());

        updateImageVisibility(question);

        // With a group colour, isDarkColor picks white or black label text and the label
        // background is tinted with SRC_ATOP. With no colour, the text takes the primary colour
        // and the background is left alone. A colour string that Color.parseColor cannot read
        // makes it throw IllegalArgumentException.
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

        if(this.question.getOptions() != null) {
            images = new ArrayList<>();

            for(int i = 0; i < this.question.getOptions().size(); i++) {
                // Dividers go only between rows, so n options add n-1 dividers. The click loop and
                // the read loops skip them by testing instanceof OptionView.
                if(i > 0) {
                    binding.multiOptions.addView(createDivider());
                }

                final QuestionOption option = this.question.getOptions().get(i);

                final OptionView optionView = new OptionView(context, option);
                if(!TextUtils.isEmpty(option.getImage())) {
                    images.add(new MultimediaFile(option.getImage(), CommonUtils.getFileExtension(option.getImage()), true));
                }

                // Without active, rows get no listener and only display their state.
                if(active) {
                    optionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OptionView child = (OptionView)view;

                            // Single-choice mode first unchecks every row, including the clicked
                            // one. The check below then always finds the clicked row unchecked and
                            // checks it, so clicking an already checked row keeps it checked.
                            if(!multiple) {
                                for(int j = 0; j < binding.multiOptions.getChildCount(); j++) {
                                    if (binding.multiOptions.getChildAt(j) instanceof OptionView) {
                                        ((OptionView) binding.multiOptions.getChildAt(j)).setChecked(false);
                                    }
                                }
                            }

                            // Example in multiple mode with getQuestionMax() of 2: with two rows
                            // checked selectedCount is 2, so tapping a third unchecked row does
                            // nothing. Unchecking one row drops the count to 1, which is above
                            // zero, so no status is sent.
                            if(child.isChecked()) {
                                selectedCount--;
                                child.setChecked(false);
                            } else if(!multiple || selectedCount < question.getQuestionMax()) {
                                selectedCount++;
                                child.setChecked(true);
                                callback.setAnswer(question, 0);
                            }

                            // Status 4 is sent whenever the count is zero or less after the
                            // toggle, for example right after unchecking the last checked row.
                            if(selectedCount <= 0) {
                                callback.setAnswer(question, 4);
                            }
                        }
                    });
                }

                binding.multiOptions.addView(optionView);
            }
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Builds a new list on every call from the rows' checked state: one Answer per checked
        // row, carrying the question id and that row's score. With nothing checked the list is
        // empty, not null.
        answers = new ArrayList<>();

        for(int i = 0; i < binding.multiOptions.getChildCount(); i++) {
            if (binding.multiOptions.getChildAt(i) instanceof OptionView) {
                OptionView optionView = (OptionView) binding.multiOptions.getChildAt(i);

                if(optionView.isChecked()) {
                    Answer answer = new Answer();
                    answer.setId(question.getId());
                    answer.setValue(optionView.getScore());

                    answers.add(answer);
                }
            }
        }

        return answers;
    }

    @Override
    public String getNextQuestionId() {
        // Destination returned when no answers are stored or when no decision matches.
        String nextId = StringDecoder.decode(-210589901318172L);

        if(answers != null) {
            // Every answer is compared with every decision without breaking out, so the last
            // matching pair in answer order sets the result.
            for(Answer answer : answers) {
                for(Decision decision : question.getDecisions()) {
                    if(answer.getValue().equals(decision.getValue())) {
                        nextId = decision.getDestinationId();
                    }
                }
            }
        }

        return nextId;
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Keeps the given list for getNextQuestionId, then checks each row whose score equals one
        // of the answer values.
        this.answers = answers;

        for(int i = 0; i < binding.multiOptions.getChildCount(); i++) {
            View child = binding.multiOptions.getChildAt(i);

            if(child instanceof OptionView) {
                OptionView option = (OptionView)child;

                boolean found = false;

                // The scan stops at the first matching answer. A row is unchecked when an answer
                // before the match differs, or when no answer matches. An empty answer list leaves
                // every row as it was.
                for(int j = 0; j < answers.size() && !found; j++) {
                    if(option.getScore().equals(answers.get(j).getValue())) {
                        option.setChecked(true);
                        selectedCount++;
                        found = true;
                    } else {
                        option.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * A full-width line (width -1, MATCH_PARENT) that is 2 px tall, in the connecting_background
     * colour at 30% opacity.
     */
    public View createDivider() {
        View result = new View(context);
        result.setLayoutParams(new LinearLayout.LayoutParams(-1, 2));
        result.setBackgroundColor(context.getResources().getColor(R.color.connecting_background));
        result.setAlpha(0.3f);
        return result;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }
}
