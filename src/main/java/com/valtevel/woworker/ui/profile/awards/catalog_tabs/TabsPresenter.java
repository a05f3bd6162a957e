/*
 * Fills a TabsView inside its constructor. It initializes local storage from the view's context,
 * adds two category tabs, then asks the view to set them up.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import com.valtevel.woworker.utils.StringUtils;

import strings.runtime.decoder.StringDecoder;

public class TabsPresenter {

    private final TabsView view;

    public TabsPresenter(TabsView view) {
        this.view = view;

        // Makes sure the local storage is initialized before the tabs are added.
        new AppInitializer(view.getContext());

        addTabs();
    }

    /**
     * setupTabs must come after the addTab calls, because it selects the tab at index 0.
     */
    private void addTabs() {
        view.addTab(0, StringUtils.getString(StringDecoder.decode(-284622252599324L)), 1001);
        view.addTab(1, StringUtils.getString(StringDecoder.decode(-284656612337692L)), 1002);
        view.setupTabs();
    }

}
