/*
 * Presents a free-text answer field and tells the host whether it holds any text. The text watcher
 * added in bind copies the field into text after each edit. It sends status 0 for non-empty text
 * and status 4 for empty text. getAnswers wraps text in a single Answer with a fixed decoded
 * value, and setAnswers writes a stored answer back into both text and the field. Routing does not
 * depend on the answer, because getNextQuestionId always returns the same decoded id.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.QuestionFreeAnswerBinding;
import com.valtevel.woworker.utils.CommonUtils;

import decoder.StringDecoder;

import java.util.ArrayList;

public class TextQuestion implements QuestionItem {
    private final QuestionHost callback;

    /**
     * Latest content of the field; null until the watcher or setAnswers sets it.
     */
    private String text;
    private final QuestionFreeAnswerBinding binding;
    private Question question;

    public TextQuestion(Context context, QuestionHost callback) {
        this.callback = callback;

        binding = QuestionFreeAnswerBinding.inflate((LayoutInflater)context.getSystemService(StringDecoder.decode(-210753110075420L)), null, false);

        // Tint is applied once, at construction, before any bind.
        CommonUtils.applyDefaultTint(binding.answer);
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-210843304388636L);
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

        // Only an active question gets the watcher and an enabled field; an inactive question
        // shows the field disabled.
        if(active) {
            binding.answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after every edit. Typing one character and then deleting it sends
                    // status 0 and then status 4.
                    text = editable.toString();

                    if(TextUtils.isEmpty(text)) {
                        callback.setAnswer(question, 4);
                    } else {
                        callback.setAnswer(question, 0);
                    }
                }
            });

            binding.answer.setEnabled(true);
        } else {
            binding.answer.setEnabled(false);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Null rather than an empty list when text is null or empty.
        ArrayList<Answer> answers = null;

        if(!TextUtils.isEmpty(text)) {
            answers = new ArrayList<>();
            Answer answer = new Answer();
            answer.setId(question.getId());
            // The value is a fixed decoded string, and the typed content goes into free text.
            answer.setValue(StringDecoder.decode(-210821829552156L));
            answer.setFreeText(text);

            answers.add(answer);
        }

        return answers;
    }

    @Override
    public String getNextQuestionId() {
        // The same destination whatever the text; decisions are never consulted.
        return StringDecoder.decode(-210830419486748L);
    }



    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Only the first answer is read, so the list must hold at least one.
        text = answers.get(0).getFreeText();
        // Once the watcher is attached, setText fires it, so restoring a non-empty answer also
        // sends status 0 to the host.
        binding.answer.setText(answers.get(0).getFreeText());
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

}
