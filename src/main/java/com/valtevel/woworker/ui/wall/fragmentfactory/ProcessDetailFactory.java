/*
 * Builds the meeting room fragment for the kept category and area, then attaches the wall listener
 * through the StoryListener interface.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.fragment.StoryListener;
import com.valtevel.woworker.ui.wall.fragment.WallListener;
import com.valtevel.woworker.ui.wall.meetingroom.MeetingRoomFragment;

public class ProcessDetailFactory implements WallFragmentFactory {

    private CompanyArea area;
    private Category category;

    public ProcessDetailFactory(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        // The fragment returned here must implement StoryListener; otherwise the cast that follows
        // throws ClassCastException.
        BaseFragment fragment = MeetingRoomFragment.newInstance(category, area);
        ((StoryListener) fragment).setWallListener(listener);
        return fragment;
    }
}
