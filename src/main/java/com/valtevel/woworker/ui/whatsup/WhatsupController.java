/*
 * Contract for the screen controller: it receives the start arguments and screen lifecycle calls
 * from the activity, the user's choices and close requests, and the loaded response or service
 * errors that the presenter sends back.
 */
package com.valtevel.woworker.ui.whatsup;

import android.os.Bundle;

import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WhatsupController {

    void errorService(HappyException error);

    void reload();

    void onClose();

    void readArguments(Bundle extras);

    void loadData();

    void showWhatsup(WhatsupResponse response);

    void onOptionSelected(String tag, Object data);

    void selectItem(WorkingHours item);

}
