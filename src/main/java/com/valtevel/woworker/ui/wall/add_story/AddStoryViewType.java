/*
 * Reports the constant view type 6 through the ViewTypeProvider getViewType override.
 */
package com.valtevel.woworker.ui.wall.add_story;

import com.valtevel.woworker.customization.menu.adapter.items.ViewTypeProvider;

public class AddStoryViewType extends ViewTypeProvider {
    @Override
    public int getViewType() {
        return 6;
    }
}
