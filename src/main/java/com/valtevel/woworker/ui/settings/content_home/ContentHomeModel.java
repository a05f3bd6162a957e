/*
 * Contract for loading content groups and changing one group's visibility. setListener should come
 * first so that progress and results have somewhere to go.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.data.model.GroupContentResponse;

interface ContentHomeModel {
    void setListener(ContentHomeModelCallback listener);
    GroupContentResponse getGroups();
    void updateGroup(GroupContentHome group, boolean isVisible);
}
