package com.valtevel.woworker.ui.personal_groups.join_group;

import com.valtevel.woworker.data.model.SessionResponse;

/**
 * Data side of the area-joining screen: session access, paged area loading and the join request
 * for one area.
 */
public interface JoinGroupModel {

    void setPresenter(JoinGroupPresenter presenter);

    void searchAreas(String areaId);

    void loadPage(String filter, int page, boolean hasToShow);

    SessionResponse getUserData();
}
