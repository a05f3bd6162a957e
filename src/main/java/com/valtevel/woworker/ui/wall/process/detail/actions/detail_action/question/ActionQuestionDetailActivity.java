/*
 * Shows one question with selectable options and sends the ids of the checked options when the
 * answer button is tapped. onCreate inflates the survey layout, creates the presenter, passes it
 * the intent extras and asks it to load the question. The presenter then calls setupAnswerButton,
 * showQuestionTitle and showOptions in that order, so itemBinding exists before options are added
 * to it. Option taps go through toggleOption, which shows the answer button while at least one
 * option is checked. The repository's result comes back through the presenter as showSuccess, or
 * as errorService followed by finishLoading.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.binding.ActionQuestionBinding;
import com.valtevel.woworker.binding.SurveyBinding;
import com.valtevel.woworker.customviews.question.OptionView;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.util.ArrayList;

public class ActionQuestionDetailActivity extends BaseActivity implements QuestionView {

    private QuestionPresenter presenter;
    private SurveyBinding binding;
    /**
     * Counts options checked through toggleOption. Options pre-checked in read-only mode are set
     * directly and are not counted.
     */
    private int selectedCount = 0;

    /**
     * Created in showQuestionTitle. showOptions and getSelectedAnswerIds both read its
     * multiOptions container.
     */
    private ActionQuestionBinding itemBinding;

    private void setupToolbar() {
        setToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(StringUtils.getString("REQUIRED_QUESTION"));
            Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
            icon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void showQuestionTitle(String title) {
        itemBinding = ActionQuestionBinding.inflate(getLayoutInflater(), null, false);

        itemBinding.questionTitle.setText(title);
        itemBinding.questionGroup.setVisibility(View.GONE);
        binding.container.addView(itemBinding.getRoot());
    }

    @Override
    public void setupAnswerButton() {
        binding.back.setVisibility(View.GONE);

        // The answer button starts hidden and toggleOption shows it once an option is checked.
        binding.next.setVisibility(View.GONE);
        binding.labelNext.setText(StringUtils.getString("ANSWER"));
        binding.next.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        binding.next.setOnClickListener(v -> presenter.submitAnswer());
    }

    /**
     * Walks the option container and skips the divider views between options. For each checked
     * OptionView it reads the id from the ActionQuestionProcess that showOptions stored as its
     * tag. Returns an empty list when nothing is checked.
     */
    @Override
    public ArrayList<String> getSelectedAnswerIds() {
        ArrayList<String> optionsIds = new ArrayList<>();
        for (int i = 0; i < itemBinding.multiOptions.getChildCount(); i++) {
            if (itemBinding.multiOptions.getChildAt(i) instanceof OptionView) {
                OptionView optionView = (OptionView) itemBinding.multiOptions.getChildAt(i);
                if (optionView.isChecked()) {
                    ActionQuestionProcess option = (ActionQuestionProcess) optionView.getTag();
                    optionsIds.add(option.getId());
                }
            }
        }
        return optionsIds;
    }

    /**
     * Builds a full-width line two pixels high, tinted and at 30% opacity, which goes between
     * option rows.
     */
    public View createDivider() {
        View view = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                2
        );
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.connecting_background));
        view.setAlpha(0.3f);
        return view;
    }

    /**
     * Called through the presenter's showLoading. The message becomes the progress dialog text,
     * and the dialog stays up until finishLoading dismisses it.
     */
    @Override
    public void showTitle(String message) {

        setProgressMessage(message);
        showProgressDialog();
    }

    /**
     * Flips the checked state and adjusts selectedCount. For example, checking two options gives 2
     * with the button visible; unchecking both brings it back to 0 and hides the button.
     */
    protected void toggleOption(OptionView view) {
        if (!view.isChecked()) {
            selectedCount++;
            view.setChecked(true);
            binding.next.setVisibility(View.VISIBLE);
        } else {
            selectedCount--;
            view.setChecked(false);
        }
        if (selectedCount <= 0) {
            binding.next.setVisibility(View.GONE);
        }
    }

    /**
     * A ServiceBadResponseException is shown in a result dialog with its own message and a
     * try-again label. Any other HappyException goes to handleError.
     */
    @Override
    public void errorService(HappyException e) {
        if (e instanceof ServiceBadResponseException) {
            DialogUtils.showDialog((BaseActivity) getActivity(), StringUtils.getString("QUESTION_RESULT"), e.getMessage(),
                    String.valueOf(R.drawable.icon_wrong),
                    StringUtils.getString("TRY_AGAIN"), "", CommonUtils.colorPrimary, null, null, false);
        } else {
            handleError(e);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    /**
     * A divider is added before every option except the first, so n options give n-1 dividers.
     * When presenter.isReadOnly() is true, options flagged correct are pre-checked and no click
     * listener is set, so nothing can be toggled and the answer button stays hidden.
     */
    @Override
    public void showOptions(ArrayList<ActionQuestionProcess> options) {

        for (int i = 0; i < options.size(); i++) {

            if (i > 0) {
                itemBinding.multiOptions.addView(createDivider());
            }

            ActionQuestionProcess optionDTO = options.get(i);
            QuestionOption option = new QuestionOption();
            option.setText(optionDTO.getText());
            option.setImage(optionDTO.getImage());
            OptionView view = new OptionView(this, option);
            view.setTag(optionDTO);
            if (presenter.isReadOnly()) {
                if (optionDTO.isCorrect()) {
                    view.setChecked(true);
                }
            } else {
                view.setOnClickListener(v -> toggleOption((OptionView) v));
            }
            itemBinding.multiOptions.addView(view);
        }
    }

    @Override
    public void showMessage(String title, String msg) {
        // Intentionally left empty
    }

    /**
     * loadArguments must run before loadQuestion, because loadQuestion reads the ActionItem that
     * loadArguments takes from the extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SurveyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        presenter = new QuestionPresenterImpl(this);
        setupToolbar();
        if (getIntent() != null) {
            presenter.loadArguments(getIntent().getExtras());
        }

        presenter.loadQuestion();
    }

    /**
     * The listener passed to the dialog finishes the activity.
     */
    @Override
    public void showSuccess() {
        DialogUtils.showDialog((BaseActivity) getActivity(), StringUtils.getString("QUESTION_RESULT"), StringUtils.getString("CORRECT_ANSWER"),
                String.valueOf(R.drawable.wh_register_ok),
                StringUtils.getString("ACCEPT"), "", CommonUtils.colorPrimary, (view) -> finish(), null, false);
    }

    /**
     * getContext and getActivity both return this activity; the presenter uses the context to
     * build its repository.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
