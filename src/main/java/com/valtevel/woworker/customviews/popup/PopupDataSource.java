/*
 * Loads option data for a presenter, which registers through setView.
 */
package com.valtevel.woworker.customviews.popup;

public interface PopupDataSource {
    void loadOptions(String key, int mode, int type);
    void setView(PopupView view);
}
