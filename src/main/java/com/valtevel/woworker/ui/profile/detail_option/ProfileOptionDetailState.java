package com.valtevel.woworker.ui.profile.detail_option;

/**
 * What ProfileOptionDetailActivity reads from its presenter: the option type the screen was
 * opened with and the presenters by type.
 */
public interface ProfileOptionDetailState {

    int getType();

    ProfileOptionPresenters getPresenters();
}
