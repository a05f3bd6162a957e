/*
 * Drives the add-or-edit question form. The constructor reads the intent at once: it takes the
 * period and the selected block, fills the block spinner when that block is of type 2, and shows
 * an existing question if one was passed. It then snapshots the form so hasChanges can compare
 * against it later. onSave validates the form before asking the view to return a result, and
 * buildQuestion then creates a new custom question or updates the one passed in. Throughout, the
 * selected block's type decides whether the spinner takes part.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.StringUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

class QuestionPresenterImpl implements QuestionPresenter {

    private final AddQuestionView view;
    private UserPeriodComplete period;
    private PeriodBlock selectedBlock;
    private BlockQuestion question;
    /**
     * False for edits and true when the intent carries no question; read through isNewQuestion
     * when the result is returned.
     */
    boolean isNew;
    /**
     * Stays -1 unless the block is type 2. This matches the -1 default in hasChanges, so the block
     * never counts as changed for other types.
     */
    private int originalBlockId = -1;
    private String originalTitle;
    private String originalDescription;

    /**
     * Backs the spinner adapter; index 0 is always the placeholder with id -1.
     */
    private ArrayList<PeriodBlock> blocks = new ArrayList<>();

    public QuestionPresenterImpl(AddQuestionView view, Intent intent) {
        this.view = view;
        readIntent(intent);
    }

    /**
     * Get index of block that is associated to the custom question
     */
    private int findBlockIndex() {

        // Falls back to 0, the placeholder, when no block matches. With blocks [placeholder -1, A
        // 5, B 9] and a reference of 9, the result is 2. The loop runs to the end, so the last
        // match wins.
        int index = 0;
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getId() == question.getBlockReference()) {
                index = i;
            }
        }

        return index;
    }

    private void loadBlocks() {

        // Reveals the related-block label and the spinner, which are used only for type 2 blocks.
        view.showForm();

        // Placeholder entry with id -1 for no block
        PeriodBlock none = new PeriodBlock();
        none.setId(-1);
        none.setTitle(
                StringUtils.getString(StringDecoder.decode(-249880262141980L)) +
                StringDecoder.decode(-249910326913052L) +
                StringUtils.getString(StringDecoder.decode(-249918916847644L)).toLowerCase()
        );

        // Added first, so a new question starts on id -1, which onSave rejects for type 2 blocks
        // until a real block is picked.
        blocks.add(none);

        if (period != null) {
            for (PeriodBlock block : period.getPeriodBlocks()) {
                // blocks of type 2 and 3 are not offered
                if (block.getType() != 2 && block.getType() != 3) {
                    blocks.add(block);
                }
            }
        }


        // Both overrides take the text from getTitle rather than toString and apply the same size
        // and color.
        ArrayAdapter<PeriodBlock> adapter = new ArrayAdapter<PeriodBlock>(view.getContext(), R.layout.working_hours_incidence_type_view, blocks) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setText(blocks.get(position).getTitle());
                tv.setTextSize(16);
                // The local variable named view hides the field, so the presenter's view is
                // reached through QuestionPresenterImpl.this.
                tv.setTextColor(QuestionPresenterImpl.this.view.getContext().getResources().getColor(R.color.other_evaluations_1));

                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view;
                tv.setText(blocks.get(position).getTitle());
                tv.setTextSize(16);
                tv.setTextColor(QuestionPresenterImpl.this.view.getContext().getResources().getColor(R.color.other_evaluations_1));
                // Only the closed spinner text is centered; dropdown rows keep the default
                // gravity.
                tv.setGravity(Gravity.CENTER);

                return view;
            }
        };

        view.getBlockSpinner().setAdapter(adapter);
    }

    private void readIntent(Intent intent) {

        if (intent.getExtras() != null) {

            period = (UserPeriodComplete) intent.getSerializableExtra(StringDecoder.decode(-249489420118044L));
            // Whenever any extras exist, the selected block must be among them, because getType is
            // called on it without a check.
            selectedBlock = (PeriodBlock) intent.getSerializableExtra(StringDecoder.decode(-249579614431260L));

            // Only blocks of type 2 let the question be linked to another block
            if (selectedBlock.getType() == 2) {
                // Runs before the question is shown, so the spinner already has items when
                // selectBlock is called below.
                loadBlocks();
            }

            // Editing an existing question
            if (intent.hasExtra(StringDecoder.decode(-249635449006108L))) {

                isNew = false;
                question = (BlockQuestion) intent.getSerializableExtra(StringDecoder.decode(-249699873515548L));
                view.setToolbarTitle(StringUtils.getString(StringDecoder.decode(-249764298024988L)));

                view.showQuestion(question);

                if (selectedBlock.getType() == 2) {
                    // Moves the spinner to the question's block; an unknown reference selects the
                    // placeholder.
                    view.selectBlock(findBlockIndex());
                }

            } else {

                isNew = true;
                view.setToolbarTitle(StringUtils.getString(StringDecoder.decode(-249824427567132L)));

            }
        }

        // Runs after the form is filled, so a prefilled question counts as unchanged until the
        // user edits it.
        saveOriginalValues();
    }

    private void saveOriginalValues() {

        // For a new question this reads -1 from the placeholder; for an edit it reads the block
        // chosen by findBlockIndex.
        if (selectedBlock.getType() == 2) {
            // save original block
            originalBlockId = view.getSelectedBlockId();
        }

        // save original strings
        originalTitle = view.getQuestionTitle();
        originalDescription = view.getDescription();
    }

    @Override
    public boolean hasChanges() {

        int newBlockId = -1;

        if (selectedBlock.getType() == 2) {
            // current block
            newBlockId = view.getSelectedBlockId();
        }

        // Any single difference counts. For example, an unchanged title and description with the
        // block moved from id 5 to id 9 returns true.
        return !view.getQuestionTitle().equals(originalTitle) ||
               !view.getDescription().equals(originalDescription) ||
                newBlockId != originalBlockId;
    }

    @Override
    public boolean isNewQuestion() {
        return isNew;
    }

    @Override
    public void onSave() {

        // Requires a nonempty title and description, and for type 2 blocks a real block rather
        // than the placeholder id -1.
        if (!TextUtils.isEmpty(view.getQuestionTitle()) &&
            !TextUtils.isEmpty(view.getDescription()) &&
                !(selectedBlock.getType() == 2 && view.getSelectedBlockId() == -1) // check if custom question has no block value
        ) {
            view.returnResult();
        } else {
            // On failure the form stays open and a message dialog is shown.
            view.showMessage(
                    StringUtils.getString(StringDecoder.decode(-249991931291676L)),
                    StringUtils.getString(StringDecoder.decode(-250017701095452L)));
        }
    }

    @Override
    public BlockQuestion buildQuestion() {

        // question is set only in edit mode, so null means a new question.
        if (question == null) {

            // New question
            BlockQuestion q = new BlockQuestion();
            q.setTitle(view.getQuestionTitle());
            q.setDescription(view.getDescription());
            // Marked as custom, with no selected option (-1).
            q.setCustom(1);
            q.setSelectedOptionId(-1);

            // if custom question has block
            if (selectedBlock.getType() == 2) {

                // This local hides the field of the same name; the type check above used the
                // field.
                PeriodBlock selectedBlock = (PeriodBlock) view.getBlockSpinner().getSelectedItem();
                q.setBlockReference(selectedBlock.getId());
            }

            return q;

        } else {

            // Existing question is updated
            question.setTitle(view.getQuestionTitle());
            question.setDescription(view.getDescription());

            // if custom question has block
            if (selectedBlock.getType() == 2) {

                PeriodBlock selectedBlock = (PeriodBlock) view.getBlockSpinner().getSelectedItem();
                question.setBlockReference(selectedBlock.getId());
            }

            // The instance read from the intent is changed in place and returned.
            return question;
        }
    }

}
