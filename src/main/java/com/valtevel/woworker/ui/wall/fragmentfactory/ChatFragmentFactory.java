/*
 * Builds the chat fragment for an area, passing whether the area is individual as a second flag,
 * and attaches the wall listener before returning the fragment.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.wall.chat.ChatFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public class ChatFragmentFactory implements WallFragmentFactory {

    private final CompanyArea area;

    public ChatFragmentFactory(CompanyArea area, Category category){
        this.area = area;
    }

    @Override
    public BaseFragment create(WallListener listener) {
        // The area must be non-null here, because isIndividual is read from it when create runs.
        ChatFragment chatFragment = (new ChatFragment().newInstance(area, area.isIndividual()));
        chatFragment.setWallListener(listener);
        return chatFragment;
    }
}
