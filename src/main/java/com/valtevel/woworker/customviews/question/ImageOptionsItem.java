/*
 * Shows a ranking question whose answer is the order the user drags its options into. bind fills
 * in the title and group, reports to the host whether any option has an image, and builds an
 * ImageOptionAdapter over the options. Drag support is attached only when bind is called with
 * answered true. getAnswers writes the adapter's current order as one answer, built from the
 * option scores, and setAnswers reads such an answer back and reorders the adapter to match. Both
 * use the adapter and the question that bind sets, so bind has to run first.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.binding.QuestionRankingBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageOptionsItem implements QuestionItem, DragStartListener {

    private ImageOptionAdapter adapter;
    private ArrayList<MultimediaFile> images = new ArrayList<>();
    ArrayList<Answer> answers;
    private Question question;
    private final Context context;
    private final QuestionHost listener;
    private final QuestionRankingBinding binding;
    private ItemTouchHelper dragHelper;

    public ImageOptionsItem(Context context, QuestionHost listener) {
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(-212080254969884L));
        binding = QuestionRankingBinding.inflate(inflater, null, false);
    }

    /**
     * Tells the host to show loading only when at least one option has a non-empty image; the loop
     * stops at the first one found, and null options give false.
     */
    private void updateHasImages(Question question){
        boolean hasImages = false;
        for (int i = 0; question.getOptions() != null && i < question.getOptions().size() && !hasImages; i++) {
            if (!TextUtils.isEmpty(question.getOptions().get(i).getImage()))
                hasImages = true;
        }
        listener.setLoading(hasImages);
    }

    /**
     * The answered flag also becomes the adapter's reorderable flag, so handles and the touch
     * helper appear together. Without an attached helper, onStartDrag does nothing.
     */
    private void setupAdapter(boolean answered) {
        adapter = new ImageOptionAdapter(context, listener, question, answered, this);

        if (answered) {
            ItemDragCallback dragCallback = new ItemDragCallback(adapter);
            dragHelper = new ItemTouchHelper(dragCallback);
            dragHelper.attachToRecyclerView(binding.images);
        }

        binding.images.setAdapter(adapter);
    }

    /**
     * Builds one MultimediaFile for each option that has an image, in option order, and skips
     * options without one.
     */
    private void buildImageList() {
        images = new ArrayList<>();
        for (int i = 0; i < question.getOptions().size(); i++) {
            QuestionOption option = question.getOptions().get(i);
            if (!TextUtils.isEmpty(option.getImage())) {
                images.add(new MultimediaFile(option.getImage(), TextFormatUtils.getFileExtension(option.getImage()), true));
            }
        }
    }

    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.images.setLayoutManager(layoutManager);
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode(-212204809021468L);
    }

    @Override
    public void bind(final Question question, SurveyGroup surveyGroup, boolean answered) {
        this.question = question;
        binding.questionTitle.setText(question.getQuestion());
        binding.questionGroup.setText(surveyGroup.getTitle());

        // The layout manager is set on every bind, before any adapter is attached.
        setupLayoutManager();
        updateHasImages(question);

        // Picks white or black group text to contrast with the group colour and tints the label
        // background with it. Color.parseColor throws IllegalArgumentException on text it cannot
        // parse.
        if(!TextUtils.isEmpty(surveyGroup.getColor())){
            int color = Color.parseColor(surveyGroup.getColor());
            if(TextFormatUtils.isDarkColor(color)) binding.questionGroup.setTextColor(Color.WHITE);
            else binding.questionGroup.setTextColor(Color.BLACK);
            binding.questionGroup.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else binding.questionGroup.setTextColor(TextFormatUtils.colorPrimary);

        // When the question has no options, no list or adapter is built on this bind.
        if (this.question.getOptions() != null) {
            buildImageList();
            setupAdapter(answered);
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        // Produces a single answer whose free text is each option's score, in the current
        // on-screen order, with a decoded separator after every score. Three options give score1,
        // separator, score2, separator, score3 once the final character is trimmed.
        answers = new ArrayList<>();
        StringBuilder freeText = new StringBuilder();
        for (QuestionOption option : adapter.getOptions()) {
            freeText.append(option.getScore());
            freeText.append(StringDecoder.decode(-212148974446620L));
        }
        // Removes the last character appended after the final score; an empty option list leaves
        // empty text.
        if (freeText.length() > 0) freeText.setLength(freeText.length() - 1);
        Answer answer = new Answer();
        answer.setId(question.getId());
        answer.setFreeText(freeText.toString());
        answers.add(answer);
        return answers;
    }

    @Override
    public String getNextQuestionId() {
        // Always returns the same decoded value; this question type has no decision branching.
        return StringDecoder.decode(-212191924119580L);
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
        // Only the first stored answer is read, and its free text is split on a decoded separator
        // into scores in the saved order.
        String[] orders = answers.get(0).getFreeText().split(StringDecoder.decode(-212157564381212L));
        HashMap<String, QuestionOption> idToQuestionOption = new HashMap<>();

        for (QuestionOption opt : adapter.getOptions()) {
            // Each score maps to its option; when two options share a score, the later one wins.
            idToQuestionOption.put(opt.getScore(), opt);
        }

        ArrayList<QuestionOption> optionsOdered = new ArrayList<>();
        for (String answer : orders) {
            // A saved score that matches no option adds null here, because HashMap.get returns
            // null for a missing key.
            optionsOdered.add(idToQuestionOption.get(answer));
        }

        // Shows the restored order; later getAnswers calls read this new list.
        adapter.setData(optionsOdered);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (dragHelper != null)
            dragHelper.startDrag(viewHolder);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

}
