/*
 * Screen where a verified user completes registration by entering a name, a last name and the
 * password twice. onCreate binds the layout, sets up the toolbar and creates
 * RegisterPresenterImpl, which may call back at once to show the user's logo, color, names and
 * password level. The register button sends the four field texts to the presenter. As
 * RegisterView, the screen shows progress and message dialogs and hands errors to BaseActivity's
 * handleError. On success it returns RESULT_OK to the screen that launched it and closes.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.RegisterUserBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class RegisterUserActivity extends BaseActivity implements RegisterView {

    private RegisterUserBinding binding;

    private RegisterPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegisterUserBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setStatusBarColor(getResources().getColor(com.cristianlay.celeste.R.color.colorAccent));
        setupToolbar();
        // Created after the binding exists, because the constructor may call showUserData and
        // showCount, which write into the bound views.
        presenter = new RegisterPresenterImpl(this, getIntent());
        binding.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are passed untrimmed, so a field that holds only spaces counts as
                // filled.
                String name = binding.name.getText().toString();
                String lastname = binding.lastName.getText().toString();
                String pass = binding.password.getText().toString();
                String rePass = binding.rePassword.getText().toString();
                presenter.submitRegistration(name, lastname, pass, rePass);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCount(int count) {
        // A level of zero or below leaves the label with its layout visibility.
        if (count > 0) {
            binding.passwordLevel.setText(StringResources.resolve(f.b.a.a_2.a(-441568947529756L) + count));
            binding.passwordLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserData(String logo, String color, String name, String lastName, String description) {
        // The shared image loader is pointed at the logo view and then loads the user's logo into
        // it.
        image.loader.BaseImageLoader loader = this.dataCache;
        loader.setImageView(binding.logo);
        ((image.loading.AvatarImageLoader) loader).load(logo, true, true);
        // Color.parseColor throws for a color string it cannot parse, and then the fields below
        // are not filled.
        applyThemeColor(color);
        fillFields(name, lastName, description);
    }

    private void fillFields(String name, String lastName, String description) {
        // An empty value keeps whatever the layout already shows, so the user has to type it in.
        if (!TextUtils.isEmpty(name)) {
            binding.name.setText(name);
        }
        if (!TextUtils.isEmpty(lastName)) {
            binding.lastName.setText(lastName);
        }
        if (!TextUtils.isEmpty(description)) {
            binding.labelRegister.setText(description);
        }
    }

    private void applyThemeColor(String colorString) {
        // The parsed color is stored in the static TextFormatUtils.colorPrimary, which the tint
        // calls below read.
        TextFormatUtils.colorPrimary = Color.parseColor(colorString);
        TextFormatUtils.applyDefaultTint(binding.name);
        TextFormatUtils.applyDefaultTint(binding.lastName);
        TextFormatUtils.applyDefaultTint(binding.password);
        TextFormatUtils.applyDefaultTint(binding.rePassword);
        // The button keeps its background shape and is recolored over it with SRC_ATOP.
        binding.register.getBackground().setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void reauthenticate(final String counts) {
        super.reauthenticate(counts);
    }

    @Override
    public void openStore() {
        super.openStore();
    }

    @Override
    public void showMessage(String title, String message) {
        // Skipped once the activity is finishing or destroyed, since a dialog needs a live
        // activity window.
        if (!isFinishing() && !isDestroyed()) {
            // Closes the progress dialog before the message dialog appears.
            dismissProgress();
            DialogUtils.showDialog(this, title, message);
        }
    }

    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, so the repository built from it holds no reference to
        // this activity.
        return getApplicationContext();
    }

    @Override
    public void onSuccess() {
        // The launching screen receives RESULT_OK. VerificationCodeActivity reacts to it by
        // finishing with RESULT_OK as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Makes the layout's toolbar the action bar, with a resolved title and an up arrow tinted in
     * the accent color.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(StringResources.resolve(f.b.a.a_2.a(-441530292824092L)));
            Drawable upArrow = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            upArrow.setColorFilter(getResources().getColor(com.cristianlay.celeste.R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(upArrow);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
}
