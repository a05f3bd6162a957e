/*
 * Callback contract for catalog loading. It delivers the initial and refreshed coin balance
 * responses, a chosen category and service errors, and marks the start of loading (with a title
 * and a cancelable flag) and its end.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.data.model.CoinBalanceResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface CatalogCallback {
    void onDataLoaded(CoinBalanceResponse response);
    void onDataUpdated(CoinBalanceResponse response);
    void onCategorySelected(ProductCatalogCategory category);
    void errorService(HappyException error);
    void startLoading(String title, boolean cancelable);
    void finishLoading();
}
