/*
 * Validates the change-password form and forwards a valid submission to the model, while relaying
 * the model's progress, error and success events to the view. The constructor creates the model,
 * registers itself with it and loads the session once. Both init and validateForm read that
 * session's config for the password level. onSubmit collects every problem into one string and
 * calls the model only when that string is empty.
 */
package com.valtevel.woworker.ui.settings.security.change_password;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.strings.decoder.StringDecoder;

public class ChangePasswordPresenter implements ChangePasswordPresenterContract{

    private final ChangePasswordModelContract model;
    private final ChangePasswordViewContract view;
    /**
     * Loaded once in the constructor. init and validateForm dereference it, so a stored session is
     * expected when the screen opens.
     */
    private final SessionResponse userData;

    public ChangePasswordPresenter(ChangePasswordViewContract view){

        this.view = view;
        this.model = new ChangePasswordModel(view.getContext());
        this.model.setPresenter(this);
        this.userData = model.getUserData();
    }

    /**
     * Returns an empty string when the form is valid. Otherwise it returns each failing check's
     * translated message plus a decoded separator, concatenated in check order.
     */
    private String validateForm(String currentPassword, String newPassword, String repeatPassword){

        StringBuilder builder = new StringBuilder();

        if (currentPassword.length() == 0){

            builder.append(StringUtils.translate(StringDecoder.decode(-224849192740892L)));
            builder.append(StringDecoder.decode(-224947976988700L));
        }

        if (newPassword.length() == 0){

            builder.append(StringUtils.translate(StringDecoder.decode(-224956566923292L)));
            builder.append(StringDecoder.decode(-225038171301916L));
        }

        if (repeatPassword.length() == 0){

            builder.append(StringUtils.translate(StringDecoder.decode(-225046761236508L)));
            builder.append(StringDecoder.decode(-225162725353500L));
        }

        // A mismatch is reported only when no field was empty; for example, a blank repeat field
        // produces just the empty-field message, not a mismatch as well.
        if (builder.length() == 0 && !newPassword.equals(repeatPassword)) {

            builder.append(StringUtils.translate(StringDecoder.decode(-225171315288092L)));
            builder.append(StringDecoder.decode(-225300164306972L));
        }

        // Runs whatever the earlier checks found, testing the new password, read from the view,
        // against the session's configured password level.
        if(!CommonUtils.matchesTypePattern(userData.getConfig().getPasswordLevel(), view.getNewPassword())) {
            builder.append(StringDecoder.decode(-225308754241564L) + StringUtils.translate(StringDecoder.decode(-225321639143452L)));
        }

        return builder.toString();
    }

    @Override
    public void init() {

        view.setupViews();
        view.setupSubmitButton();

        view.showPasswordLevel(userData.getConfig().getPasswordLevel());
    }

    @Override
    public void onSubmit() {

        String messages = validateForm(view.getCurrentPassword(), view.getNewPassword(), view.getRepeatPassword());

        if (messages.length() == 0) {
            // Only the current and new passwords go to the model; the repeat field is used only
            // for validation.
            model.changePassword(view.getCurrentPassword(), view.getNewPassword());

        } else {
            // The dialog title joins two translated parts around a decoded separator, and the body
            // lists the collected messages.
            view.showMessage(
                    StringUtils.translate(StringDecoder.decode(-224746113525788L)) +
                            StringDecoder.decode(-224810538035228L) +
                            StringUtils.translate(StringDecoder.decode(-224823422937116L)),
                    messages);
        }
    }

    @Override
    public void showMessage(String message) {
        view.showTitle(message);
    }

    @Override
    public void onSuccess() {

        view.showSuccessDialog();
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
