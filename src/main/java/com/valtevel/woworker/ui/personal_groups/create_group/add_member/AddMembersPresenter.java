/*
 * Presenter contract for the add-members screen. The activity calls it for lifecycle, search and
 * confirm events, and the model calls it with request results.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AddMembersPresenter {

  void start();

  void showMessage(String message);

  void finishLoading();

  void search(String text);

  void confirm();

  void resume();

  void readArguments(Bundle args);

  void errorService(HappyException th);

  void updateSearch(String text);

  void finishWithResult();

  boolean hasGroupId();
}
