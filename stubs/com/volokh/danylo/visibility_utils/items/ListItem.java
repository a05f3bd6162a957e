/*
 * Stand-in for list-visibility-utils (com.github.danylovolokh:list-visibility-utils), which no
 * registry serves: an item of a list whose visibility is tracked.
 */
package com.volokh.danylo.visibility_utils.items;

import android.view.View;

public interface ListItem {

    /** How much of the item's view is on screen, 0 to 100. */
    int getVisibilityPercents(View view);

    /** The item became the one most visible. */
    void setActive(View newActiveView, int newActiveViewPosition);

    /** The item stopped being the one most visible. */
    void deactivate(View currentView, int position);
}
