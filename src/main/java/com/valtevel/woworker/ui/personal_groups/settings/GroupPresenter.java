/*
 * Contract for a presenter that returns a cached group while refreshing it remotely, creates or
 * leaves groups, stores the session user, and reports to a GroupView given through setView.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;

public interface GroupPresenter {

    ProfileResponse loadGroup(String groupId);

    void createGroup(String name, String description, String areaId, String avatarUrl, String coverUrl, int approvalOption, int notificationsOption, int autoJoinOption);

    void setView(GroupView view);
    SessionResponse getUserData();

    void saveUser(SessionResponse userHappy);

    void leaveGroup(String groupId);
}
