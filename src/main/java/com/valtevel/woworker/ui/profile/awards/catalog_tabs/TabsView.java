/*
 * Lets a presenter add category tabs by position, finish setting them up and reach the hosting
 * activity.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import android.app.Activity;
import com.valtevel.woworker.mvp.base.LoadingView;

interface TabsView extends LoadingView {
    void addTab(int position, String title, int categoryId);
    void setupTabs();

    Activity getActivity();
}
