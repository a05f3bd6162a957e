/*
 * Shows a numeric free-text question that has optional minimum and maximum limits. bind sets which
 * characters the field accepts, writes a hint from the limits, and, when answered is true,
 * installs a watcher that copies the text into freeText and reports the answer state to the host
 * after each edit. getTypeName here returns any min/max error messages for the current text.
 * getAnswers wraps the text as an answer, getNextQuestionId matches it against the question's
 * decisions, and setAnswers writes saved text back into the field.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Decision;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.QuestionNumericBinding;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.ArrayList;

public class NumberInputItem implements QuestionItem {

    private Question question;
    private String freeText;
    private final QuestionHost listener;
    private final boolean commaDecimals;
    private final QuestionNumericBinding binding;
    /**
     * The only decimal separator accepted; allowedChars adds it to the ten digits.
     */
    private final CharSequence separator = ",";
    private final String allowedChars = "0123456789" + separator;

    public NumberInputItem(Context context, QuestionHost listener, boolean commaDecimals) {
        this.listener = listener;
        this.commaDecimals = commaDecimals;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = QuestionNumericBinding.inflate(inflater, null, false);
        TextFormatUtils.applyDefaultTint(binding.answer);
    }

    /**
     * Each limit that is set adds its own line ending in a newline, and the note about using a
     * comma for decimals always comes last.
     */
    private void updateHint(){
        StringBuilder textBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(question.getLeft())) {
            textBuilder.append(StringResources.get("MINIMUM"));
            textBuilder.append(": ");
            textBuilder.append(question.getLeft());
            textBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(question.getRight())) {
            textBuilder.append(StringResources.get("MAX"));
            textBuilder.append(": ");
            textBuilder.append(question.getRight());
            textBuilder.append("\n");
        }
        textBuilder.append(StringResources.get("SURVEY_USE_COMMA_FOR_DECIMALS"));

        binding.info.setText(textBuilder);
    }

    /**
     * Returns one line per broken limit, or an empty string when nothing is wrong. The check runs
     * when the question is required or some text was entered. Example: left "10" with text "5"
     * gives the smaller-than-min message. Both limits are checked on their own, and an exception
     * stops the checks but keeps any messages already collected.
     */
    @Override
    public String getTypeName() {
        StringBuilder sb = new StringBuilder();
        String answer = freeText;
        // error
        if (question.getRequired() == 1 || !TextUtils.isEmpty(answer)) {
            try {
                if (!TextUtils.isEmpty(question.getLeft()) && TextFormatUtils.parseDoubleSafe(answer) < TextFormatUtils.parseDoubleSafe(question.getLeft())) {
                    sb.append(StringResources.get("SURVEY_ERROR_SMALLER_THAN_MIN"));
                    sb.append("\n");
                }
                if (!TextUtils.isEmpty(question.getRight()) && TextFormatUtils.parseDoubleSafe(answer) > TextFormatUtils.parseDoubleSafe(question.getRight())) {
                    sb.append(StringResources.get("SURVEY_ERROR_LARGER_THAN_MAX"));
                    sb.append("\n");
                }
            } catch (Exception ignored) {
            }
        }
        return sb.toString();
    }

    @Override
    public void bind(Question question, SurveyGroup surveyGroup, boolean answered) {
        this.question = question;
        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(surveyGroup.getTitle());

        // With commaDecimals the keyboard is numeric with a decimal flag and the key listener
        // accepts digits plus the comma; otherwise only digits are accepted.
        if (commaDecimals) {
            binding.answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            binding.answer.setKeyListener(DigitsKeyListener.getInstance(allowedChars));
        }
        else {
            binding.answer.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.answer.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }

        updateHint();

        // Nothing is loaded asynchronously here, so the host's loading state is cleared straight
        // away.
        listener.setLoading(false);

        if(!TextUtils.isEmpty(surveyGroup.getColor())){
            int color = Color.parseColor(surveyGroup.getColor());
            if(TextFormatUtils.isDarkColor(color)) binding.questionGroup.setTextColor(Color.WHITE);
            else binding.questionGroup.setTextColor(Color.BLACK);
            binding.questionGroup.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else binding.questionGroup.setTextColor(TextFormatUtils.colorPrimary);

        if (answered) {
            binding.answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Empty text reports status 4 to the host and any other text reports 0, so
                    // clearing the field withdraws the answer.
                    freeText = s.toString();
                    if (TextUtils.isEmpty(freeText)) {
                        listener.setAnswer(question, 4);
                    } else {
                        listener.setAnswer(question, 0);
                    }

                    // Allows the comma only while the text has none yet, so at most one separator
                    // can be typed: "3" still accepts the comma, but "3," accepts digits only.
                    // Without commaDecimals the comma is never allowed.
                    String keyListener = "0123456789";
                    if(!s.toString().contains(separator) && commaDecimals) {
                        keyListener = allowedChars;
                    }
                    binding.answer.setKeyListener(DigitsKeyListener.getInstance(keyListener));
                }
            });

            binding.answer.setEnabled(true);

        } else {
            // A question bound with answered false stays read-only and gets no watcher, so
            // freeText only changes through setAnswers.
            binding.answer.setEnabled(false);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Empty or unset text yields null instead of an empty list. The value is fixed at "0" and
        // the number travels as free text.
        if (!TextUtils.isEmpty(freeText)) {
            ArrayList<Answer> answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            answer.setValue("0");
            answer.setFreeText(freeText);
            answers.add(answer);
            return answers;
        }

        return null;
    }

    @Override
    public String getNextQuestionId() {
        // The first decision that matches wins: operator 0 compares the exact text, and operators
        // 1 and 2 parse both sides as doubles and test greater-than and less-than. Example: text
        // "12" against operator 1 with value "10" returns that decision's destination. With no
        // match, or no text, the result is "-2".
        if (this.freeText != null) {
            for (Decision decision : question.getDecisions()) {
                if(decision.getOperator() == 0 && freeText.equals(decision.getValue())){
                    return decision.getDestinationId();
                } else if(decision.getOperator() == 1 && TextFormatUtils.parseDoubleSafe(freeText) > TextFormatUtils.parseDoubleSafe(decision.getValue())){
                    return decision.getDestinationId();
                } else if(decision.getOperator() == 2 && TextFormatUtils.parseDoubleSafe(freeText) < TextFormatUtils.parseDoubleSafe(decision.getValue())){
                    return decision.getDestinationId();
                }
            }
            return "-2";
        }
        return "-2";
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Sets freeText before the field. If a watcher is installed, setText fires it too, which
        // copies the same text again and reports its status to the host.
        String answer = answers.get(0).getFreeText();
        freeText = answer;
        binding.answer.setText(answer);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

}
