/*
 * View contract that the add-members presenter drives. It covers the setup hooks called from
 * start, accessors for the list widgets and the current selection, and navigation to the detail
 * screen or back to the caller.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface AddMembersView extends LoadingView {

  void openCreateGroupDetail();

  void errorService(HappyException th);

  void setupListeners();

  void setupStatusListener();

  View getEmptyView();

  RecyclerView getRecyclerView();

  void setupRecyclerView();

  void setupActions();

  /**
   * Read at confirm time by both the guest check and the id submission.
   */
  ArrayList<Coworker> getMembers();

  void addMember(Coworker coworker);

  void finishWithResult();

  void showGuestsNotAllowed();

    /**
     * The screen itself, for presenters that need an Activity.
     */
    Activity getActivity();
}
