package com.valtevel.woworker.ui.profile.detail_option;

/**
 * The part of ProfileOptionDetailActivity that depends on the option type: fills the shared
 * list and handles the floating action button.
 */
public interface DetailOptionPresenter {

    /** Fills the screen; runs once the screen (and its enter transition) is ready. */
    void initPresenter();

    /** The floating action button was clicked. */
    void addActionButton();
}
