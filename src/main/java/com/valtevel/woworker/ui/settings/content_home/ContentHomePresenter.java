/*
 * Connects the content-groups screen to its model. The constructor registers itself as listener
 * before calling getGroups, so the loading title and later callbacks reach it. It then draws the
 * cached groups at once, and a network result replaces them through onGroupsLoaded. Toggles from
 * the view go straight to model.updateGroup, and loading and error events pass through to the
 * view.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.data.model.GroupContentResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class ContentHomePresenter implements ContentHomeModelCallback {

    private final ContentHomeView view;
    private final ContentHomeModel model;
    private GroupContentResponse groups;

    public ContentHomePresenter(ContentHomeView view) {
        this.view = view;
        this.model = new ContentHomeModelImpl(view.getContext());
        model.setListener(this);
        groups = model.getGroups();
        showGroups(groups.getGroupContent());
    }

    private void showGroups(ArrayList<GroupContentHome> groups) {
        // Clearing first makes every call a full redraw rather than an append.
        view.clearGroups();
        for (GroupContentHome group : groups) {
            view.addGroup(group);
        }
    }

    @Override
    public void onGroupsLoaded(GroupContentResponse result) {
        groups = result;
        showGroups(result.getGroupContent());
    }

    @Override
    public void showLoading(String title) {
        view.showTitle(title);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    public void onGroupToggled(GroupContentHome groupContentHome, boolean isChecked) {
        model.updateGroup(groupContentHome, isChecked);
    }
}
