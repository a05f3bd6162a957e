/*
 * What the content-groups presenter needs from its screen: clearGroups followed by addGroup for
 * each group on every redraw, plus error reporting on top of LoadingView.
 */
package com.valtevel.woworker.ui.settings.content_home;

import android.app.Activity;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ContentHomeView extends LoadingView {
    void clearGroups();
    void addGroup(GroupContentHome group);
    void errorService(HappyException e);

    Activity getActivity();
}
