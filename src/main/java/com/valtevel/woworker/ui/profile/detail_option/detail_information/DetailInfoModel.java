/*
 * Data-layer contract for profile information: the presenter registers with setPresenter and then
 * triggers searches, loads, updates and removals, while getCachedResult and getUserData read
 * stored data.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.UserInfoContainer;

public interface DetailInfoModel {

    void setPresenter(DetailInfoPresenter presenter);

    void searchUserInfo(int userInfo, int optionId, int parentId, String type, boolean groupSearch);

    UserInfoContainer getCachedResult();

    void removeUserInfo(int userInfoId);

    void updateUserInfo(UserInfo userInfo, String value);

    void loadUserInfos();

    SessionResponse getUserData();
}
