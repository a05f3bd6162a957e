/*
 * Lists the screen operations the presenter drives. It switches between progress and list, shows
 * choice, delete, edit, selection and date dialogs, installs the adapter and expands groups. It
 * also shows and colours the two floating buttons, and getActivity exposes the hosting activity.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import android.app.Activity;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface DetailInfoView extends LoadingView {

    void showProgress();

    void showList();

    void showChoices(ArrayList<String> list);

    void setSaveLoading(boolean isLoading);

    void showDeleteDialog(UserInfo info);

    void showDatePicker(UserInfo info, int year, int month, int day);

    void showInfoEditDialog(UserInfo info);

    void showSelectionDialog(String[] options, ArrayList<BaseData> selectableDatas, UserInfo info);

    void setAdapter(DetailInfoAdapter adapter);

    void errorService(HappyException e);

    void expandGroups(int size);

    void setAddLoading(boolean isLoading);

    void setButtonColor(int color);

    Activity getActivity();

}
