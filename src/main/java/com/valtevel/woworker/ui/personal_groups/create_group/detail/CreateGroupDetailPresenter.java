/*
 * Presenter contract for the group-detail screen. It takes lifecycle and save requests from the
 * activity, upload, creation and error results from the model, and member and image events.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface CreateGroupDetailPresenter {

  void start();

  void showMessage(String title);

  void finishLoading();

  void readArguments(Bundle args);

  void save();

  void errorService(HappyException th);

  void onAreaLoaded(CompanyArea companyArea);

  void addMember(Coworker coworker);

  boolean isEditing();

  void onImagePicked(String imagePath);

  void createGroup(String imageUrl, String name);

  void onBack();
}
