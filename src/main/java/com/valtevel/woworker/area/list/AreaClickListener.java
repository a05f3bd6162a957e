package com.valtevel.woworker.area.list;

import com.valtevel.woworker.beans.CompanyArea;

/**
 * Notified with the area the user tapped.
 */
public interface AreaClickListener {
    void onAreaClicked(CompanyArea area);

    /** The area was changed (renamed, its settings saved). */
    void onAreaChanged(CompanyArea area);
}
