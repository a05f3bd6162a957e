/*
 * Contract for building a PopupOption; PopupOptionFactory stores one provider per key.
 */
package com.valtevel.woworker.customviews.popup;

import com.valtevel.woworker.beans.PopupOption;

public interface PopupOptionProvider {
    PopupOption build();
}
