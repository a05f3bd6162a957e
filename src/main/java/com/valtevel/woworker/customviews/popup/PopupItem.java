/*
 * Pairs an option type with the argument bundle and the callback for one popup entry. The
 * presenter matches items by type, so the type links a picked option or a finished load back to
 * this callback. option may be null, in which case the presenter builds the PopupOption from the
 * type.
 */
package com.valtevel.woworker.customviews.popup;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;

public class PopupItem {

    /** A PopupCallback given as a lambda where the option's result only triggers an action. */
    public interface PopupListener extends PopupCallback {
    }

    private final int type;
    private final Bundle bundle;
    private final PopupCallback callback;
    private final PopupOption option;

    public PopupItem(int type, Bundle bundle, PopupCallback callback) {
        this.type = type;
        this.bundle = bundle;
        this.callback = callback;
        option = null;
    }

    public PopupItem(PopupOption option, int type, Bundle bundle, PopupCallback callback) {
        this.type = type;
        this.option = option;
        this.bundle = bundle;
        this.callback = callback;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public PopupCallback getCallback() {
        return callback;
    }

    public PopupOption getPopupOption() {
        return option;
    }

    public int getType() {
        return type;
    }
}
