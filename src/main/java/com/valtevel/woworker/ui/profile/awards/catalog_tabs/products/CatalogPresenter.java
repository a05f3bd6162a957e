/*
 * Contract for loading and refreshing the catalog, registering a callback and supplying screen
 * texts.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

interface CatalogPresenter {
    void load();
    void refresh();

    void addListener(CatalogCallback listener);

    String getScreenTitle();
    String getEmptyMessage();
}
