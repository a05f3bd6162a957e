/*
 * Calls between view, presenter and model. start and reload begin loading, and the other methods
 * relay results, errors and progress state.
 */
package com.valtevel.woworker.ui.settings.block_user;

import com.valtevel.woworker.data.model.CoworkersResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface BlockUserPresenterContract {

    void start();

    void onBlockedUsersLoaded(CoworkersResponse coworkersResponse);

    void reload();

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean async);
}
