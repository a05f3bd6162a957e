/*
 * Data-layer contract for adding members: it reads the stored session and sends coworker ids to a
 * group, answering through an attached presenter.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

public interface AddMembersModel {

  SessionResponse getUserData();

  void sendMembers(String groupId, ArrayList<String> coworkers);

  void attachPresenter(AddMembersPresenter presenter);
}
