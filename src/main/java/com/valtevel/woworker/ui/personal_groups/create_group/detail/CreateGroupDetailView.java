/*
 * View contract that the group-detail presenter drives. It covers image display and attach setup,
 * reading the name, description and privacy switch, showing members, and closing with the created
 * area.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.app.Activity;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CreateGroupDetailView extends LoadingView {

  void showImage(String imageUrl);

  void setupAttachButton();

  String getGroupName();

  void setupSaveButton();

  void errorService(HappyException th);

  void resetInputs();

  boolean isSwitchChecked();

  /**
   * enable chooses between an interactive switch and read-only privacyDescription text.
   */
  void setPrivacySwitch(boolean enable, String privacyDescription);

  void finishWithArea(CompanyArea companyArea);

  void showMembers(ArrayList<Coworker> members);

  String getGroupDescription();

    /**
     * The screen itself, for presenters that need an Activity.
     */
    Activity getActivity();
}
