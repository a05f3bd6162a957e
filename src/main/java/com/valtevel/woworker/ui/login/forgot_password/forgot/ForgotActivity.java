/*
 * First step of password recovery: the user enters an email, and on success the code verification
 * screen opens with that email and any company branding. onCreate inflates the layout, tints the
 * toolbar and creates the presenter, whose constructor reads branding from the intent and calls
 * applyBranding back right away. The next button sends the typed email to the presenter, which
 * validates it and starts the request. Progress, alerts and errors come back through the view
 * methods here. When verification returns RESULT_OK, this screen passes RESULT_OK to its own
 * caller and closes, so the whole flow ends together.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ForgotBinding;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import image.loading.AvatarImageLoader;
import security.strings.decoder.StringDecoder;

public class ForgotActivity extends BaseActivity implements ForgotView
{
    /**
     * Must be assigned before the presenter is created, because applyBranding uses it while the
     * presenter's constructor is still running.
     */
    private ForgotBinding binding;
    private ForgotPresenter presenter;

    static
    {
        StringDecoder.decode(-433709157378076L);
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void openVerification()
    {
        Intent i = new Intent(getApplicationContext(), VerificationCodeForgotActivity.class);
        // The email is read from the input field at this moment, so it matches the field's current
        // text.
        i.putExtra(StringDecoder.decode(-433653322803228L), binding.email.getText().toString());
        // The branding extra is added only when the presenter holds branding.
        if (presenter.getCompany() != null)
        {
            i.putExtra(StringDecoder.decode(-433679092607004L), presenter.getCompany());
        }
        // The result is delivered through activityLauncher from BaseActivity and handed to
        // onVerificationResult.
        activityLauncher.launch(i, result -> onVerificationResult(result));

    }

    private void onVerificationResult (ActivityResult result)
    {

        // Any other result, such as the user backing out of verification, leaves this screen open
        // so the user can try again.
        if (result.getResultCode() == RESULT_OK)
        {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void reauthenticate(String message)
    {
        super.reauthenticate(message);
    }

    @Override
    public void openStore()
    {
        super.openStore();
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

    /**
     * Builds a rounded background from colorPrimary with two alpha variants, one for the fill and
     * one for the 1 dp border. It then tints the field with the shared CommonUtils.colorPrimary.
     * applyBranding stores the parsed colour there before calling this, so the shape and the tint
     * match.
     */
    public void styleInput(EditTextCF editText, String colorPrimary)
    {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(CommonUtils.buildColorWithAlpha(colorPrimary, StringDecoder.decode(-433490114045980L)));
        shape.setCornerRadius(DimenUtils.dpToPx(50));
        shape.setStroke(DimenUtils.dpToPx(1), CommonUtils.buildColorWithAlpha(colorPrimary, StringDecoder.decode(-433502998947868L)));

        editText.setBackground(shape);

        // A tint failure is only logged, so styling still goes on to tintEditText.
        try
        {
            EditTextTint.apply(editText, CommonUtils.colorPrimary);
        } catch (EditTextTint.EditTextTintError e)
        {
            LogUtils.error(StringDecoder.decode(-433515883849756L), StringDecoder.decode(-433580308359196L), e);
        }

        CommonUtils.tintEditText(editText, CommonUtils.colorPrimary);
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
        // Returns the application context, not the activity, so the interactor does not hold on to
        // this screen.
        return this.getApplicationContext();
    }

    public void setupToolbar()
    {
        setSupportActionBar(binding.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            supportActionBar.setTitle(StringUtils.translate(StringDecoder.decode(-433434279471132L)));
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
        binding = ForgotBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        // This colour holds only until applyBranding, which runs during the presenter's
        // constructor and replaces it when branding is present.
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();

        // The presenter's constructor calls applyBranding, so binding and the toolbar must be
        // ready before this line.
        presenter = new ForgotPresenterImpl(this, this.getIntent());

        binding.next.setOnClickListener(view -> {
            // A null Editable skips the submission; an empty one is still sent, and the presenter
            // then reports it.
            final Editable inputEmail = binding.email.getText();
            if (inputEmail != null)
            {
                presenter.submitEmail(inputEmail.toString());
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyBranding(LoginConfig branding)
    {
        // With no branding, the default colours, logo and label stay as they are.
        if (branding != null)
        {
            // The parsed colour goes into the static CommonUtils.colorPrimary, which styleInput
            // reads later; Color.parseColor throws IllegalArgumentException for a value it cannot
            // parse.
            CommonUtils.colorPrimary = Color.parseColor(branding.getColor());
            getResources().getDrawable (R.drawable.ic_action_back).setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            setStatusBarColor(CommonUtils.colorPrimary);
            // An empty logo URL falls back to the bundled resource given by branding; otherwise
            // the image is loaded from the URL.
            if ( TextUtils.isEmpty(branding.getLogo()) )
            {
                this.dataCache.setTarget (binding.registerLogo);
                ((AvatarImageLoader) this.dataCache).loadResource(branding.getLogoResource());
            }
            else
            {
                this.dataCache.setTarget (binding.registerLogo);
                ((AvatarImageLoader) this.dataCache).loadUrl(branding.getLogo(), true, true);
            }
            binding.registerLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


            // The custom text replaces the default label only when it exists and is not empty.
            if (branding.getCustomText() != null && !TextUtils.isEmpty(branding.getCustomText().getText()))
            {
                binding.labelRegister.setText(branding.getCustomText().getText());
            }

            styleInput(binding.email, branding.getColor());

            // The next button's background is tinted with the same brand colour as the input
            // field.
            binding.next.getBackground().setColorFilter(  CommonUtils.colorPrimary , PorterDuff.Mode.SRC_ATOP);
        }
    }

}
