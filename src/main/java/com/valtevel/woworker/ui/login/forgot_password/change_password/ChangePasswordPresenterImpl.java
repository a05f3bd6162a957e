/*
 * Connects the change-password screen to the interactor. The constructor links the interactor back
 * to this presenter and reads user data, email, token and branding from the intent. When user data
 * exists, it asks the view to show the logo and the attempts label. submitChange validates the two
 * passwords and either starts the request or shows every validation message in one alert. Results
 * from the interactor go straight on to the view.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.HeaderViewHolder;
import com.valtevel.woworker.data.model.LoginConfig;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import security.strings.decoder.StringDecoder;

class ChangePasswordPresenterImpl implements ChangePasswordPresenter
{
    private ChangePasswordView view;
    private ChangePasswordModel model;
    private LoginConfig branding;
    /**
     * Null when the intent lacks this extra; the pattern rule and the header display are then
     * skipped.
     */
    private HeaderViewHolder userData;
    private String email;
    private String token;

    protected ChangePasswordPresenterImpl(ChangePasswordView view, Intent data)
    {
        this.view = view;
        this.model = new ChangePasswordInteractor(view.getContext());
        this.model.setPresenter(this);
        readIntent(data);

        if (this.userData != null)
        {
            this.view.loadLogo(this.userData.getLogo());
            this.view.showAttempts(this.userData.getPasswordLevel());
        }
    }

    /**
     * Returns an empty string when the input passes, otherwise each failed rule's message followed
     * by a separator. Messages are collected rather than stopping at the first failure, so a
     * single alert lists every problem. Example: with both fields empty there are two messages,
     * and the mismatch check never runs.
     */
    private String validate (String newPass, String reNewPass)
    {
        StringBuilder messages = new StringBuilder();

        if ( TextUtils.isEmpty(newPass) )
        {
            messages.append(StringUtils.translate(StringDecoder.decode(-434512316262428L)));
            messages.append(StringDecoder.decode(-434623985412124L));
        }

        if ( TextUtils.isEmpty(reNewPass) )
        {
            messages.append(StringUtils.translate(StringDecoder.decode(-434632575346716L)));
            messages.append(StringDecoder.decode(-434748539463708L));
        }

        // The pattern the new password must match is chosen by userData.getPasswordLevel();
        // without user data this rule is not applied.
        if ( userData != null && !CommonUtils.matchesTypePattern (userData.getPasswordLevel(), newPass) )
        {
            messages.append(StringDecoder.decode(-434757129398300L) + StringUtils.translate(StringDecoder.decode(-434770014300188L)));
            messages.append(StringDecoder.decode(-434873093515292L));
        }

        if ( TextUtils.isEmpty(messages) )
        {
            // Reached only when every earlier rule passed, so newPass is non-empty and cannot be
            // null here.
            if ( !newPass.equals(reNewPass) )
            {
                messages.append(StringUtils.translate(StringDecoder.decode(-434881683449884L)));
            }
        }
        return messages.toString();
    }

    private void readIntent (Intent data)
    {
        // Any extra missing from the intent leaves its field null, and that null is later passed
        // to requestChange.
        userData = (HeaderViewHolder) data.getSerializableExtra(StringDecoder.decode(-434241733322780L));
        email = data.getStringExtra(StringDecoder.decode(-434331927635996L));
        token = data.getStringExtra(StringDecoder.decode(-434357697439772L));
        branding = (LoginConfig) data.getSerializableExtra(StringDecoder.decode(-434379172276252L));
    }

    @Override
    public void onSuccess()
    {
        this.view.finishWithResult();
    }

    @Override
    public void submitChange(String newPass, String reNewPass)
    {
        String errors = validate(newPass, reNewPass);
        if ( TextUtils.isEmpty(errors) )
        {
            // The plain password goes to the model, which hashes it before building the URL.
            this.model.requestChange(branding, email, newPass, token);
        }
        else
        {
            // The alert title is put together from translated pieces, and the body is the
            // collected validation messages.
            this.view.showMessage( StringUtils.translate(StringDecoder.decode(-434409237047324L)) + StringDecoder.decode(-434473661556764L) + StringUtils.translate(StringDecoder.decode(-434486546458652L)),
                                   errors );
        }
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
        // The cancellable flag is not passed on; the view shows its progress dialog either way.
        this.view.showTitle(message);
    }
}
