/*
 * Hosts the change-password screen as the view half of a model-view-presenter trio: it inflates
 * the layout, builds a ChangePasswordPresenter and passes clicks on the submit button to it. The
 * presenter pulls the three field values through the getters. It pushes back validation dialogs,
 * the progress dialog, service errors and the success dialog through the view-contract methods.
 * The binding is created in onCreate before the presenter is initialised, so every view callback
 * assumes it is already set.
 */
package com.valtevel.woworker.ui.settings.security.change_password;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityChangePasswordBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.strings.decoder.StringDecoder;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordViewContract {

    private ChangePasswordPresenterContract presenter;
    /**
     * Set in onCreate, and every other method here reads it, so none of them may run before
     * inflation.
     */
    private ActivityChangePasswordBinding binding;

    @Override
    public Context getContext(){
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setupViews() {

        CommonUtils.applyDefaultTint(binding.currentPassword);
        CommonUtils.applyDefaultTint(binding.newPassword);
        CommonUtils.applyDefaultTint(binding.repeatPassword);
    }

    @Override
    public void setupSubmitButton() {

        // Tints the button background with the primary colour; SRC_ATOP keeps the drawable's shape
        // and alpha while replacing its colour.
        binding.change.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        binding.change.setOnClickListener(view -> presenter.onSubmit());
    }

    @Override
    public String getCurrentPassword() {

        // getText() may return null, and then a decoded default is returned instead of throwing;
        // the presenter later measures the result's length, so a non-null string is required.
        String defaultValue = StringDecoder.decode(-224587199735836L);
        return (binding.currentPassword.getText() != null) ?
                binding.currentPassword.getText().toString() : defaultValue;
    }

    @Override
    public String getNewPassword() {

        String defaultValue = StringDecoder.decode(-224591494703132L);
        return (binding.newPassword.getText() != null) ?
                binding.newPassword.getText().toString() : defaultValue;
    }

    @Override
    public String getRepeatPassword() {

        String defaultValue = StringDecoder.decode(-224595789670428L);
        return (binding.repeatPassword.getText() != null) ?
                binding.repeatPassword.getText().toString() : defaultValue;
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showDialog(this, title, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation must come before presenter.init(), because init calls setupViews and
        // setupSubmitButton, which read the binding.
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter's constructor builds the model and loads the stored session, so the
        // session is read once each time the screen is created.
        presenter = new ChangePasswordPresenter(this);

        setupToolbar();

        presenter.init();
    }

    public void setupToolbar() {

        attachToolbar(binding.toolbar);

        setToolbarTitleWithColor(StringUtils.translate(StringDecoder.decode(-224677394049052L)),
                CommonUtils.colorPrimary);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, not only the toolbar's up arrow, closes the screen before the
        // superclass handling runs.
        finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTitle(String title) {
        // Serves as the loading indicator while the network call runs; finishLoading dismisses it.
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void showSuccessDialog() {

        // The dialog's single button finishes the activity, so the screen closes once the user
        // acknowledges the success.
        DialogUtils.showDialogWithButton(this,
                StringDecoder.decode(-224600084637724L),
                StringUtils.translate(StringDecoder.decode(-224604379605020L)),
                getString(android.R.string.ok),
                (dialog, which) -> finish());
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showPasswordLevel(int level) {

        // A level of zero or below leaves the label as the layout defines it. A positive level is
        // appended to a decoded prefix before translation; for example, level 2 gives the prefix
        // followed by "2".
        if(level > 0) {

            binding.passwordLevel.setText(StringUtils.translate(StringDecoder.decode(-224518480259100L) + level));
            binding.passwordLevel.setVisibility(View.VISIBLE);
        }
    }
}
