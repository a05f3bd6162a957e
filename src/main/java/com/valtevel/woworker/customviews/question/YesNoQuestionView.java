package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.QuestionYesNoBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.text.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Question view type "Yes or no".
 */
public class YesNoQuestionView implements QuestionItem {

    /**
     * Host that receives the answer status and the loading flag for this question.
     */
    private final QuestionHost listener;

    private final QuestionYesNoBinding binding;

    private Question question;
    private String answerValue;
    /**
     * Keeps the two options mutually exclusive and reports the answer status to the host after
     * every change.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.optionNo:
                    if (isChecked) {
                        // Unchecking the other option runs this listener again for that button,
                        // which briefly sets answerValue to the other option's value.
                        binding.optionYes.setChecked(false);
                        binding.optionNo.setChecked(true);
                    }
                    // This assignment comes after the setChecked calls, so it overrides the value
                    // left by the nested call.
                    answerValue = StringDecoder.decode(-212488276863004L);
                    break;
                case R.id.optionYes:
                    if (isChecked) {
                        binding.optionYes.setChecked(true);
                        binding.optionNo.setChecked(false);
                    }
                    answerValue = StringDecoder.decode(-212496866797596L);
                    break;
                default:
                    break;
            }
            // The host gets status 0 while one option is checked and 4 when neither is.
            if (binding.optionYes.isChecked() || binding.optionNo.isChecked()) {
                listener.setAnswer(question, 0);
            } else {
                listener.setAnswer(question, 4);
                // Clearing answerValue here, after the case assignments, leaves getAnswers
                // returning null once both options are unchecked.
                answerValue = StringDecoder.decode(-212505456732188L);
            }
        }
    };

    /**
     * Constructor of class.
     *
     * @param context  Android activity context.
     * @param listener question host.
     */
    public YesNoQuestionView(Context context, QuestionHost listener) {
        this.listener = listener;
        // Inflated without a parent; getView hands the root to the host to attach.
        binding = QuestionYesNoBinding.inflate((LayoutInflater)
                context.getSystemService(StringDecoder.decode(-210667210729500L)), null, false);
    }

    /**
     * Returns the name of the type of question.
     *
     * @return Type name.
     */
    @Override
    public String getTypeName() {
        return StringDecoder.decode(-210748815108124L);
    }

    /**
     * Bind the data of the question to the views.
     *
     * @param question Question object.
     * @param group    Group containing the question.
     * @param enabled  Tells if the views are enabled for interaction.
     */
    @Override
    public void bind(Question question, SurveyGroup group, boolean enabled) {
        // Kept for getAnswers and getNextQuestionId, which read its id and decisions.
        this.question = question;
        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(group.getTitle());
        listener.setLoading(false);
        if (!TextUtils.isEmpty(group.getColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            int groupColor = Color.parseColor(group.getColor());
            // Picks white or black text so the label stays readable on the tinted background.
            if (TextFormatUtils.isDarkColor(groupColor)) {
                binding.questionGroup.setTextColor(Color.WHITE);
            } else {
                binding.questionGroup.setTextColor(Color.BLACK);
            }
            // SRC_ATOP tints only the drawable's opaque pixels, so its shape is kept.
            binding.questionGroup.getBackground()
                    .setColorFilter(groupColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.questionGroup.setTextColor(TextFormatUtils.colorPrimary);
        }
        binding.labelNegative.setText(question.getLeft());
        binding.labelPositive.setText(question.getRight());

        // Both options are reset before this call attaches any listener, so on a new view the
        // reset reports nothing to the host.
        binding.optionNo.setChecked(false);
        binding.optionYes.setChecked(false);
        if (enabled) { // User can interact with the views.
            binding.optionNo.setOnCheckedChangeListener(checkedListener);
            binding.optionYes.setOnCheckedChangeListener(checkedListener);
        } else { // Disabled to interact.
            // Consuming every touch stops the user from toggling the option, while setAnswers can
            // still check it from code.
            binding.optionNo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            binding.optionYes.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Returns the user answers in a list of Answer objects.
     *
     * @return List of Answer.
     */
    @Override
    public ArrayList<Answer> getAnswers() {
        // Returns null rather than an empty list when nothing is selected; otherwise a single
        // Answer.
        ArrayList<Answer> selectedAnswers = null;
        if (answerValue != null) {
            selectedAnswers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue(answerValue);
            selectedAnswers.add(answer);
        }
        return selectedAnswers;
    }

    /**
     * Returns the ID of the next question to display after having answered
     * this question.
     *
     * @return Next question ID.
     */
    @Override
    public String getNextQuestionId() {
        // Returned when there is no answer or no decision matches it.
        String destinationId = StringDecoder.decode(-210735930206236L);
        if (answerValue != null) {
            for (Decision decision : question.getDecisions()) {
                // The loop does not stop at the first match, so the last matching decision wins.
                if (answerValue.equals(decision.getValue())) {
                    destinationId = decision.getDestinationId();
                }
            }
        }
        return destinationId;
    }

    /**
     * Binds user answers to the views.
     *
     * @param answers List of Answer object.
     */
    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Only the first answer is read; the list must not be empty and the value must parse as a
        // float.
        answerValue = answers.get(0).getValue();
        // 0 means No and any other number means Yes: "0" or "0.0" checks No, "1" checks Yes.
        // NumberFormatException is thrown for text that is not a number.
        if (Float.parseFloat(answers.get(0).getValue()) == 0.0F) {
            // "No" selected by the user.
            binding.optionNo.setChecked(true);
            // With the listeners attached, these calls run checkedListener, which notifies the
            // host and replaces answerValue with the option's own value.
            binding.optionYes.setChecked(false);
        } else {
            // "Yes" selected by the user.
            binding.optionNo.setChecked(false);
            binding.optionYes.setChecked(true);
        }
    }

    /**
     * Returns the view to be shown on screen.
     *
     * @return Android view.
     */
    @Override
    public View getView() {
        return binding.getRoot();
    }
}
