/*
 * Screen where a user sets a new password. onCreate inflates the layout, styles the toolbar and
 * builds a presenter from the launching intent, and the button passes both typed fields to that
 * presenter. The presenter calls back through the view methods here to show the logo, an attempts
 * label, a progress dialog, an alert or an error. At the end it closes the screen with RESULT_OK
 * so the caller learns the change went through. Progress and alerts use helpers inherited from
 * BaseActivity.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ChangePasswordBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import image.loading.AvatarImageLoader;
import security.strings.decoder.StringDecoder;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView
{
    private ChangePasswordBinding binding;
    private ChangePasswordPresenter presenter;

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void finishWithResult()
    {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showAttempts(int failed_password_attempts)
    {
        // The label is changed only for a positive count; for zero or a negative value it keeps
        // whatever visibility the layout gave it.
        if (failed_password_attempts > 0)
        {
            binding.passwordLevel.setText(StringUtils.translate(StringDecoder.decode(-434173013846044L) + failed_password_attempts));
            binding.passwordLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadLogo(String logo)
    {
        // The shared image loader is pointed at the logo view before loading, because it draws
        // into whichever target was set last.
        dataCache.setTarget(binding.logo);
        ((AvatarImageLoader) dataCache).loadUrl(logo, true, true);
    }

    @Override
    public void showMessage(String title, String message)
    {
        // Returning early when the activity is finishing or destroyed keeps a dialog from being
        // attached to a window that is going away.
        if (isFinishing() || isDestroyed())
        {
            return;
        }

        // Any open progress dialog is closed first so the alert is not left behind it.
        dismissProgress();
        DialogUtils.showAlert(this, title, message);
    }

    @Override
    public void showTitle(String title)
    {
        setProgressMessage(title);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e)
    {
        handleError(e);
    }

    @Override
    public void finishLoading()
    {
        dismissProgress();
    }

    @Override
    public Context getContext()
    {
        // Returns the application context, not the activity, so whatever holds this value, such as
        // the interactor, is not tied to this screen.
        return this.getApplicationContext();
    }

    public void setupToolbar ()
    {
        setSupportActionBar(binding.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            supportActionBar.setTitle(StringUtils.translate(StringDecoder.decode(-434117179271196L)));
            // The back arrow is tinted with the accent colour before it is set as the up
            // indicator.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
            drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(drawable);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRootView());

        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar ();

        // The presenter's constructor reads the intent and at once calls loadLogo and
        // showAttempts, so binding must already be inflated at this point.
        presenter = new ChangePasswordPresenterImpl(this, getIntent());

        // Both fields are read when the button is clicked and passed on unchecked; all validation
        // happens in the presenter.
        binding.changePassword.setOnClickListener(view -> {
            String password = binding.password.getText().toString();
            String rePassword = binding.rePassword.getText().toString();
            presenter.submitChange(password, rePassword);
        });
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home)
        {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
