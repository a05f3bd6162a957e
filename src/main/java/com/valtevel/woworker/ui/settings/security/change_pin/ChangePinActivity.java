/*
 * Hosts the change-PIN screen as the view of a model-view-presenter trio: it inflates the layout,
 * creates a ChangePinPresenter and sends submit-button clicks to it. The presenter reads the three
 * PIN fields through the getters and drives validation dialogs, the progress dialog, service
 * errors and the success dialog back through the view-contract methods. The binding is created in
 * onCreate before presenter.init(), so every callback assumes it is set.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityChangePinBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.strings.decoder.StringDecoder;

public class ChangePinActivity extends BaseActivity implements ChangePinViewContract {

    private ChangePinPresenterContract presenter;
    /**
     * Assigned in onCreate; every view method reads it, so it must be inflated first.
     */
    private ActivityChangePinBinding binding;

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

        CommonUtils.applyDefaultTint(binding.currentPin);
        CommonUtils.applyDefaultTint(binding.newPin);
        CommonUtils.applyDefaultTint(binding.repeatPin);
    }

    @Override
    public void setupSubmitButton() {

        // SRC_ATOP recolours the button background with the primary colour while keeping the
        // drawable's shape and alpha.
        binding.changeButton.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        binding.changeButton.setOnClickListener(view -> presenter.onSubmit());
    }

    @Override
    public String getCurrentPin() {

        // A null getText() falls back to a decoded default, so the presenter always receives a
        // string it can measure and compare.
        String defaultValue = StringDecoder.decode(-223921479804956L);
        return (binding.currentPin.getText() != null) ?
                binding.currentPin.getText().toString() : defaultValue;
    }

    @Override
    public String getNewPin() {

        String defaultValue = StringDecoder.decode(-223925774772252L);
        return (binding.newPin.getText() != null) ?
                binding.newPin.getText().toString() : defaultValue;
    }

    @Override
    public String getConfirmPin() {

        String defaultValue = StringDecoder.decode(-223930069739548L);
        return (binding.repeatPin.getText() != null) ?
                binding.repeatPin.getText().toString() : defaultValue;
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showDialog(this, title, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede presenter.init(), which calls setupViews and setupSubmitButton, both of
        // which use the binding.
        binding = ActivityChangePinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter constructor only builds and wires the model; the session is read later, at
        // submit time.
        presenter = new ChangePinPresenter(this);

        setupToolbar();

        presenter.init();
    }

    public void setupToolbar() {

        attachToolbar(binding.toolbar);

        setToolbarTitleWithColor(StringUtils.translate(StringDecoder.decode(-224028853987356L)),
                CommonUtils.colorPrimary);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item closes the screen, after which the superclass handling still runs.
        finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTitle(String title) {
        // Shown while the PIN request runs and dismissed through finishLoading.
        setProgressMessage(title);
        showProgressDialog();
    }


    @Override
    public void showSuccessDialog() {

        // Acknowledging the dialog finishes the activity, closing the screen after a successful
        // change.
        DialogUtils.showDialogWithButton(this,
                StringDecoder.decode(-223934364706844L),
                StringUtils.translate(StringDecoder.decode(-223938659674140L)),
                getString(android.R.string.ok),
                (dialog, which) -> finish());
    }

    @Override
    public void errorService(HappyException happyException) {
        // Service errors go to the base activity's shared handleError.
        handleError(happyException);
    }


    @Override
    public void finishLoading() {

        dismissProgress();
    }
}
