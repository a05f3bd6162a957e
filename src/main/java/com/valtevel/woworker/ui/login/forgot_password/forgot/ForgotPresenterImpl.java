/*
 * Drives the forgot-password step. The constructor links the interactor back to this presenter,
 * reads optional branding from the intent and hands it to the view at once, even when it is null.
 * submitEmail checks that the email is not empty and then asks the model to send the request. On
 * success, progress is closed and verification opens.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import security.strings.decoder.StringDecoder;

class ForgotPresenterImpl implements ForgotPresenter
{
    private ForgotView view;
    private ForgotModel model;
    /**
     * Null when the intent carries no branding extra.
     */
    private LoginConfig company;

    protected ForgotPresenterImpl(ForgotView view, Intent data)
    {
        this.view = view;
        this.model = new ForgotInteractor(view.getContext());
        this.model.setPresenter(this);
        readIntent(data);
        this.view.applyBranding(this.company);
    }

    /**
     * Returns an empty string when valid; only emptiness is checked, and no format check is made
     * here.
     */
    private String validateEmail(String email)
    {
        StringBuilder messages = new StringBuilder();

        if (TextUtils.isEmpty(email))
        {
            messages.append(StringUtils.translate(StringDecoder.decode(-433975445350428L)));
            messages.append(StringDecoder.decode(-434069934630940L));
        }
        return messages.toString();
    }

    private void readIntent (Intent data)
    {
        // The extra is read only when present, so without it company stays null.
        if (data.hasExtra (StringDecoder.decode(-433812236593180L)) )
        {
            company = (LoginConfig)data.getSerializableExtra (StringDecoder.decode(-433842301364252L));
        }
    }

    @Override
    public LoginConfig getCompany()
    {
        return this.company;
    }

    @Override
    public void submitEmail(String email)
    {
        String errors = this.validateEmail(email);
        if (TextUtils.isEmpty(errors))
        {
            // Branding may be null, in which case the interactor uses its default client id.
            this.model.requestForgot(this.company, email);
        }
        else
        {
            this.view.showMessage(StringUtils.translate(StringDecoder.decode(-433872366135324L)) + StringDecoder.decode(-433936790644764L) + StringUtils.translate(StringDecoder.decode(-433949675546652L)),
                    errors);
        }
    }

    @Override
    public void onForgotSuccess()
    {
        // Progress is closed before the next screen opens, so the dialog is not left over it.
        this.view.finishLoading();
        this.view.openVerification();
    }

    @Override
    public void errorService(HappyException e)
    {
        this.view.errorService(e);
    }

    @Override
    public void finishLoading()
    {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancellable)
    {
        this.view.showTitle(message);
    }
}
