/*
 * Screen for creating or editing a question in an evaluation block. The activity is a passive
 * view: onCreate builds the QuestionPresenterImpl, which reads the launching intent and calls back
 * through AddQuestionView to fill the form, title the toolbar and populate the block spinner. The
 * save button goes to presenter.onSave, which validates the form and then calls returnResult.
 * returnResult packs the built question and the new-or-edit flag into the result intent. Leaving
 * with unsaved edits goes through a confirmation dialog.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.binding.ActivityAddQuestionBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;

import obfuscation.strings.decoder.StringDecoder;

public class AddQuestionActivity extends BaseActivity implements AddQuestionView {

    private ActivityAddQuestionBinding binding;
    private QuestionPresenter presenter;

    @Override
    public String getDescription() {
        return binding.description.getText().toString();
    }

    @Override
    public String getQuestionTitle() {
        return binding.title.getText().toString();
    }

    @Override
    public void showQuestion(BlockQuestion question) {
        binding.title.setText(question.getTitle());
        binding.description.setText(question.getDescription());
    }

    @Override
    public void selectBlock(int index) {
        binding.spinner.setSelection(index);
    }

    @Override
    public void returnResult() {

        Intent intent = new Intent();

        // The built question and the new-question flag travel as extras under fixed keys that the
        // launching screen must read back. buildQuestion also writes the form values into an
        // edited question object here.
        intent.putExtra(StringDecoder.decode(-250524507236380L), presenter.buildQuestion());
        intent.putExtra(StringDecoder.decode(-250588931745820L), presenter.isNewQuestion());

        // Result code 139 is used rather than RESULT_OK, so the caller's onActivityResult must
        // check for 139.
        setResult(139, intent);
        finish();
    }

    @Override
    public void showMessage(String title, String message) {
        // Skips the dialog when the activity is closing, because a dialog cannot be shown on a
        // window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this,title,message);
        }
    }

    @Override
    public void showForm() {
        binding.relatedBlockTitle.setVisibility(View.VISIBLE);
        binding.spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void setToolbarTitle(String title) {

        // The toolbar must be installed as the action bar first; otherwise getSupportActionBar
        // returns null and nothing below runs.
        setSupportActionBar(binding.toolbar);
        ActionBar ab = this.getSupportActionBar();

        if (ab != null) {
            // set title
            String formatTitle = StringDecoder.decode(-250365593446428L) + title + StringDecoder.decode(-250464377694236L);
            // The title is wrapped between two fixed pieces and parsed as HTML, so markup
            // characters inside the title are interpreted rather than shown.
            ab.setTitle(Html.fromHtml(formatTitle));

            // back button color
            Drawable drawable = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            // Opaque white, applied to the back arrow with SRC_ATOP.
            int color = 0xFFFFFFFF;
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(drawable);

            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            // set toolbar color
            String toolbarColorHexDecoded = StringDecoder.decode(-250498737432604L);
            // Masking with 16777215 (0xFFFFFF) drops the alpha byte, so 0xFF1A2B3C becomes
            // 0x1A2B3C and only the RGB part is formatted. Color.parseColor throws
            // IllegalArgumentException if the formatted string is not a color it accepts.
            String toolbarColorHex = String.format(toolbarColorHexDecoded, ContextCompat.getColor(this, com.cristianlay.celeste.R.color.other_evaluations_1) & 16777215);
            ColorDrawable bg = new ColorDrawable(Color.parseColor(toolbarColorHex));
            ab.setBackgroundDrawable(bg);

            // set status bar color
            setStatusBarColor(getResources().getColor(com.cristianlay.celeste.R.color.other_evaluations_1));
        }

    }

    @Override
    public void showTitle(String title) {
        // Pairs with finishLoading, which dismisses the same progress dialog.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public Spinner getBlockSpinner() {
        return binding.spinner;
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // The presenter uses this context to build the spinner adapter and to read colors.
        return getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        if (presenter.hasChanges()) {
            // The presenter compares the form against the values captured at start; any difference
            // asks before discarding.
            confirmExit();
        } else {
            // Ocultar el teclado
            hideKeyboard();

            finish();
        }
    }

    private void confirmExit() {

        DialogUtils.showConfirmDialog(
                this,
                StringUtils.getString(StringDecoder.decode(-250210974623772L)),
                StringUtils.getString(StringDecoder.decode(-250245334362140L)),
                StringUtils.getString(StringDecoder.decode(-250314053838876L)),
                StringUtils.getString(StringDecoder.decode(-250335528675356L)),
                (dialog, which) -> {
                    hideKeyboard();
                    // Calls the base implementation directly, so the overridden onBackPressed and
                    // its change check are not entered again.
                    AddQuestionActivity.super.onBackPressed();
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddQuestionBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        // Must follow setContentView, because the presenter's constructor immediately reads the
        // intent and calls view methods that use binding.
        presenter = new QuestionPresenterImpl(this, getIntent());

        binding.title.setHint(StringDecoder.decode(-250090715539484L) +
                StringUtils.getString(StringDecoder.decode(-250099305474076L)) +
                StringDecoder.decode(-250142255147036L)
        );

        binding.description.setHint(StringDecoder.decode(-250150845081628L) +
                StringUtils.getString(StringDecoder.decode(-250159435016220L)) +
                StringDecoder.decode(-250202384689180L)
        );

        binding.save.getBackground().setColorFilter(getResources().getColor(com.cristianlay.celeste.R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
        // Saving returns a result only if the presenter's checks pass; otherwise a message dialog
        // is shown.
        binding.save.setOnClickListener(v -> presenter.onSave());

    }

    @Override
    public int getSelectedBlockId() {
        // Requires the spinner to hold PeriodBlock items. The presenter calls this only for blocks
        // of type 2, after loadBlocks has set the adapter.
        PeriodBlock block = (PeriodBlock) getBlockSpinner().getSelectedItem();
        return block.getId();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
