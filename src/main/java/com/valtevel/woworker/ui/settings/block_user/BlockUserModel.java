/*
 * Lets a presenter attach itself and load blocked users, with cached data returned first.
 */
package com.valtevel.woworker.ui.settings.block_user;

import com.valtevel.woworker.data.model.CoworkersResponse;

interface BlockUserModel {

    void setPresenter(BlockUserPresenterContract contract);

    CoworkersResponse loadBlockedUsers();
}
