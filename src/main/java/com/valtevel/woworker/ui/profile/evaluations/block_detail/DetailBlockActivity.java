/*
 * Shows one evaluation block taken from the period passed in the intent, and finishes at once when
 * that period has no block with the given id. onCreate sets the colours, the add-question button
 * and a BlockQuestionAdapter with drag support. The adapter passes this activity as the
 * BlockEditActions listener for edits, deletes, reorders and sends. hasChanges compares the block
 * against sentAnswers (one selected option id per question), questionsChanged and the adapter's
 * order flag. Sends go through BlockUpdateRequest; onBlockUpdated copies the server's questions
 * into the block, sets the result and resets that change tracking.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.binding.DetailBlockBinding;
import com.valtevel.woworker.ui.profile.evaluations.add_question.AddQuestionActivity;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.evaluations.BlockUpdateRequest;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * One block of an evaluation period (from the period detail): its questions, answered in place,
 * the block's comment and its buttons. The evaluator (type 207) of an editable block also adds,
 * edits, removes and reorders custom questions. What the server sends back goes to the period
 * detail (result 140), with a flag when the answers were sent.
 */
public class DetailBlockActivity extends BaseActivity implements BlockEditActions, BlockUpdateRequest.Callback {

    /**
     * Only this evaluation type can add or edit questions or change answers.
     */
    private static final int TYPE_EVALUATOR = 207;
    /**
     * Serves as the request code of the question form and as the result code that form must return
     * for its result to be used.
     */
    private static final int REQUEST_QUESTION = 139;
    private static final int RESULT_BLOCK = 140;
    /** Key of the flag in the params: the answers (not the questions) were sent. */
    private static final String PARAM_RESPONSES = "responses";
    private static final String PARAM_QUESTIONS = "questions";
    private static final String PARAM_COMMENT = "comment";

    private DetailBlockBinding binding;
    private UserPeriodComplete period;
    private PeriodBlock block;
    private int evaluationType;
    private BlockQuestionAdapter adapter;
    /** Answers as the block was opened or last sent, to tell whether they changed. */
    private final ArrayList<Integer> sentAnswers = new ArrayList<>();
    /**
     * Set when a question is added, edited or deleted here; cleared after each server response.
     */
    private boolean questionsChanged;
    /**
     * Index of the question being edited in the form; -1 while adding a new question or when no
     * form is open.
     */
    private int editedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailBlockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Keys of DetailPeriodPresenterImpl.openBlockDetail.
        Intent intent = getIntent();
        evaluationType = intent.getIntExtra(f.b.a.a_2.a(-262331372333084L), 0);
        int blockId = intent.getIntExtra(f.b.a.a_2.a(-262382911940636L), 0);
        period = (UserPeriodComplete) intent.getSerializableExtra(f.b.a.a_2.a(-262477401221148L));
        // Without a period, or without a block of that id, the screen finishes before any view is
        // set up.
        block = period != null ? period.findPeriodBlockById(blockId) : null;
        if (block == null) {
            finish();
            return;
        }

        setupToolbar(binding.toolbar);
        int color = getResources().getColor(R.color.other_evaluations_1);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(block.getTitle());
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
            Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
            back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setStatusBarColor(color);

        // Adding and editing questions needs both the evaluator type and a block edit flag equal
        // to 1.
        boolean editable = evaluationType == TYPE_EVALUATOR && block.getCanEdit() == 1;
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.fab.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.fab.setOnClickListener(v -> openQuestion(null));

        // Taken before the adapter exists, so the first hasChanges compares against the answers as
        // they were when the block opened.
        rememberAnswers();
        // Answers can be changed only by the evaluator, and only while the period state is 1 or 3.
        boolean canEditAnswers = evaluationType == TYPE_EVALUATOR && (period.getState() == 1 || period.getState() == 3);
        adapter = new BlockQuestionAdapter(this, period, block, evaluationType, canEditAnswers, isFirstVisit(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The callback is built with the adapter, and the adapter then receives the helper so its
        // long presses can start drags.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new BlockQuestionDragCallback(adapter));
        touchHelper.attachToRecyclerView(binding.recyclerView);
        adapter.setTouchHelper(touchHelper);
    }

    /** No question of the block has an answer yet. */
    private boolean isFirstVisit() {
        for (BlockQuestion question : block.getBlockQuestions()) {
            // -1 marks an unanswered question; a single answered question makes this false.
            if (question.getSelectedOptionId() != -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the snapshot in the block's current order, so entry i always belongs to question i.
     */
    private void rememberAnswers() {
        sentAnswers.clear();
        for (BlockQuestion question : block.getBlockQuestions()) {
            sentAnswers.add(question.getSelectedOptionId());
        }
    }

    /**
     * The question form, for a new question (null) or to edit one, under the keys its presenter
     * reads.
     */
    private void openQuestion(BlockQuestion question) {
        Intent intent = new Intent(this, AddQuestionActivity.class);
        intent.putExtra(StringDecoder.decode(-249489420118044L), period);
        intent.putExtra(StringDecoder.decode(-249579614431260L), block);
        if (question != null) {
            // The edit flag and the question are added only when editing; a new question sends
            // just the period and the block.
            intent.putExtra(StringDecoder.decode(-249635449006108L), true);
            intent.putExtra(StringDecoder.decode(-249699873515548L), question);
        }
        startActivityForResult(intent, REQUEST_QUESTION);
    }

    @Override
    public void editQuestion(BlockQuestion question) {
        // indexOf matches with BlockQuestion.equals. If it gives -1, the question returned from
        // the form is appended instead of replacing one.
        editedIndex = block.getBlockQuestions().indexOf(question);
        openQuestion(question);
    }

    @Override
    public void deleteQuestion(BlockQuestion question) {
        int index = block.getBlockQuestions().indexOf(question);
        if (index != -1) {
            // The snapshot entry at the same index is removed too, which keeps sentAnswers aligned
            // with the questions.
            block.getBlockQuestions().remove(index);
            sentAnswers.remove(index);
            questionsChanged = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasChanges() {
        // Checks run in order: question or order edits first, then the sizes, then each answer
        // against its snapshot entry. Example: a question answered 5 when opened and 7 now gives
        // true.
        if (questionsChanged || adapter.isOrderChanged()) {
            return true;
        }
        ArrayList<BlockQuestion> questions = block.getBlockQuestions();
        if (questions.size() != sentAnswers.size()) {
            return true;
        }
        for (int i = 0; i < questions.size(); i++) {
            // The Integer entry is unboxed for this check, so the ids are compared by value.
            if (questions.get(i).getSelectedOptionId() != sentAnswers.get(i)) {
                return true;
            }
        }
        return false;
    }

    private void send(String url, Bundle params) {
        // The progress dialog stays up until onBlockUpdated or failureCall dismisses it.
        setProgressMessage(StringResources.getString("SENDING"));
        showProgressDialog();
        BlockUpdateRequest.send(url, params, this);
    }

    @Override
    public void reorderQuestions(int blockId, ArrayList<BlockQuestion> questions) {
        // Without a signed-in account nothing is sent and no progress dialog is shown.
        if (account == null) {
            return;
        }
        Bundle params = new Bundle();
        // Both sends carry the questions as one JSON string under the same key.
        params.putString(PARAM_QUESTIONS, new Gson().toJson(questions));
        send(UrlBuilder.updateBlockQuestionsUrl(account.getSessionId(), period.getId(), blockId,
                DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this)), params);
    }

    @Override
    public void sendQuestions(String comment, int blockId, ArrayList<BlockQuestion> questions) {
        if (account == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(PARAM_QUESTIONS, new Gson().toJson(questions));
        params.putString(PARAM_COMMENT, comment);
        // These params come back in onBlockUpdated, where this flag decides between finishing and
        // redrawing.
        params.putBoolean(PARAM_RESPONSES, true);
        send(UrlBuilder.updateBlockResponsesUrl(account.getSessionId(), period.getId(), blockId,
                DimenUtils.getScreenWidth(this), DimenUtils.getScreenHeight(this)), params);
    }

    @Override
    public void onBlockUpdated(UserPeriodComplete updated, Bundle params) {
        dismissProgress();
        boolean answersSent = params.getBoolean(PARAM_RESPONSES, false);
        if (updated != null) {
            period = updated;
            // Only the questions are copied into the existing block object, which the adapter also
            // holds. The adapter therefore shows the server's version without being rebuilt.
            PeriodBlock updatedBlock = updated.findPeriodBlockById(block.getId());
            if (updatedBlock != null) {
                block.getBlockQuestions().clear();
                block.getBlockQuestions().addAll(updatedBlock.getBlockQuestions());
            }
        }
        // Keys DetailPeriodActivity reads the block's result with.
        Intent data = new Intent();
        data.putExtra(f.b.a.a_2.a(-268640679290908L), period);
        data.putExtra(f.b.a.a_2.a(-268730873604124L), block);
        data.putExtra(f.b.a.a_2.a(-268786708178972L), answersSent);
        // The result is set on every response. The period detail gets the latest period even when
        // the user leaves later with back.
        setResult(RESULT_BLOCK, data);
        // The server's state becomes the new baseline for hasChanges.
        questionsChanged = false;
        adapter.setOrderChanged(false);
        rememberAnswers();
        // Once the answers are sent the screen closes; after a reorder it stays open and redraws.
        if (answersSent) {
            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // The change tracking is left untouched, so hasChanges still reports the edits that were
        // not sent.
        dismissProgress();
        handleError(e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled form, drops the pending edit index.
        if (requestCode != REQUEST_QUESTION || resultCode != REQUEST_QUESTION || data == null) {
            editedIndex = -1;
            return;
        }
        // Keys of AddQuestionActivity's result.
        BlockQuestion question = (BlockQuestion) data.getSerializableExtra(
                StringDecoder.decode(-250524507236380L));
        // A missing flag counts as a new question.
        boolean isNew = data.getBooleanExtra(StringDecoder.decode(-250588931745820L), true);
        if (question != null) {
            // An edit whose index is no longer valid is appended as a new question.
            if (!isNew && editedIndex >= 0 && editedIndex < block.getBlockQuestions().size()) {
                block.getBlockQuestions().set(editedIndex, question);
            } else {
                block.getBlockQuestions().add(question);
                // Only an appended question adds a snapshot entry. A replaced question keeps the
                // entry at its index, so a different answer on it also counts as a change.
                sentAnswers.add(question.getSelectedOptionId());
            }
            questionsChanged = true;
            adapter.notifyDataSetChanged();
        }
        editedIndex = -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
