/*
 * Reports an action, category and area id whose notifications should be excluded.
 */
package com.valtevel.woworker.ui.notifications.adapter;

public interface ExcludeCallback {

    void onExclude(int action, String category, String areaId);

}
