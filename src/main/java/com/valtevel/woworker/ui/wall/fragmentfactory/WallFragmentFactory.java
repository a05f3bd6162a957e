/*
 * Contract for building a wall section's fragment, given a listener that the implementation may
 * attach.
 */
package com.valtevel.woworker.ui.wall.fragmentfactory;

import com.valtevel.woworker.BaseFragment;
import com.valtevel.woworker.ui.wall.fragment.WallListener;

public interface WallFragmentFactory {
    BaseFragment create(WallListener listener);
}
