/*
 * Callbacks a PopupDataLoader uses to report a load (progress text, the result bundle and errors),
 * plus the option actions the popup screen invokes.
 */
package com.valtevel.woworker.customviews.popup;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface PopupView {
    void showMessage(String message);
    void showBundle(Bundle bundle);
    void showOption(PopupOption option);
    void showOptions(ArrayList<PopupItem> items, boolean darkBg);
    void errorService(HappyException exception);
    void finishLoading();
}
