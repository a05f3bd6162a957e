/*
 * Links the profile-information screen to its logic. View events come in through the click,
 * choice, selection, save, delete and button methods. The data layer reports lists, updated or
 * removed items, containers, errors and loading state through the remaining methods.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.data.model.UserInfoContainer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface DetailInfoPresenter {

    /**
     * Inicia el presenter
     */
    void initPresenter();

    void onChoiceSelected(int which);

    void onListLoaded(ArrayList<UserInfo> list);

    void onItemUpdated(UserInfo item);

    void onItemRemoved(UserInfo item);

    void onChildClicked(UserInfo info);

    void onItemSelected(BaseData item, UserInfo info);

    void startLoading(String message, boolean isFinish);

    void setUserInfoContainer(UserInfoContainer container);

    void errorService(HappyException e);

    void deleteValue(String choiceKey, UserInfo info);

    void saveValue(UserInfo info, String value);

    void finishLoading();

    void addActionButton();

    void onSaveClicked();
}
