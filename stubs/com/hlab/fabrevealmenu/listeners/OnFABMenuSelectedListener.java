/*
 * Stand-in for the FABRevealMenu variant the app used (com.hlab.fabrevealmenu), which no registry
 * serves: the callbacks of the reveal menu.
 */
package com.hlab.fabrevealmenu.listeners;

import android.view.View;

public interface OnFABMenuSelectedListener {

    /** An item was picked; position is its index in the list given to setMenuItems. */
    void onMenuItemSelected(View view, int position);

    /** The menu opened (View.VISIBLE) or closed (View.GONE). */
    void onMenuVisibilityChanged(int visibility);
}
