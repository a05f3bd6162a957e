/*
 * Validates the PIN form and, when it passes, asks the model to change the PIN, then relays the
 * model's progress, error and success callbacks to the view. The checks run independently and
 * their messages are concatenated, so any message at all blocks the request.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringUtils;

import app.strings.decoder.StringDecoder;

public class ChangePinPresenter implements ChangePinPresenterContract{


    private final ChangePinViewContract view;
    private final ChangePinModelContract model;

    public ChangePinPresenter(ChangePinViewContract view) {

        this.view = view;
        this.model = new ChangePinModel(view.getContext());
        this.model.setPresenter(this);
    }

    /**
     * Returns an empty string when valid; otherwise it returns the translated messages in check
     * order.
     */
    private String validateForm(String currentPin, String newPin, String confirmPin) {

        StringBuilder builder = new StringBuilder();

        // An empty field also fails the length rule below, so a blank field produces both
        // messages; for example, an empty current PIN gives the empty-field message followed by
        // the length message.
        if (currentPin.length() == 0 || newPin.length() == 0 || confirmPin.length() == 0) {

            builder.append(StringUtils.translate(StringDecoder.decode(-223410378696732L)));
            builder.append(StringDecoder.decode(-223509162944540L));
        }

        // Every PIN must have exactly four characters
        if (currentPin.length() != 4 || newPin.length() != 4 || confirmPin.length() != 4) {

            builder.append(StringUtils.translate(StringDecoder.decode(-223517752879132L)));
            builder.append(StringDecoder.decode(-223655191832604L));
        }

        // Checked even when fields are empty or of the wrong length, so it can add a third
        // message.
        if (!newPin.equals(confirmPin))
        {
            builder.append(StringUtils.translate(StringDecoder.decode(-223663781767196L)));
        }

        // Reported when the new PIN and its confirmation both equal the current one; for example,
        // 1234 in all three fields passes every other check but fails here.
        if (currentPin.equals(newPin) && currentPin.equals(confirmPin))
        {
            builder.append(StringUtils.translate(StringDecoder.decode(-223788335818780L)));
        }

        return builder.toString();
    }

    @Override
    public void init() {

        this.view.setupViews();
        this.view.setupSubmitButton();
    }

    @Override
    public void onSubmit() {

        String messages = validateForm(view.getCurrentPin(), view.getNewPin(), view.getConfirmPin());

        if (messages.length() == 0)
        {
            model.changePin(view.getCurrentPin(), view.getNewPin());

        } else {

            // The title joins two translated parts around a decoded separator, and the body holds
            // all collected messages.
            view.showMessage(
                    StringUtils.translate(StringDecoder.decode(-223307299481628L)) +
                            StringDecoder.decode(-223371723991068L) +
                            StringUtils.translate(StringDecoder.decode(-223384608892956L)),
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
