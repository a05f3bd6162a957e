/*
 * Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), which no
 * registry serves:
 * reads the visible children of a list. Child index 0 is the first visible position.
 */
package com.volokh.danylo.visibility_utils.scroll_utils;

import android.view.View;

public interface ItemsPositionGetter {

    View getChildAt(int index);

    int getChildCount();

    int getFirstVisiblePosition();
}
