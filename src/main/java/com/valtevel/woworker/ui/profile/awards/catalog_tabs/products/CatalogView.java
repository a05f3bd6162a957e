/*
 * What a catalog screen must offer its presenter: showing one item or a whole list, toggling an
 * empty state, opening a product's detail with the current coin and balance, updating the balance
 * and reporting service errors.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import android.app.Activity;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface CatalogView extends LoadingView {
    void showItem(Object item);
    void showProductList(ArrayList<Object> items);
    void showEmptyState(boolean empty);
    void openProductDetail(Coin coin, int coinCount, ProductCatalog productCatalog);
    void updateCoinCount(Coin coin, int coinCount);

    void errorService(HappyException error);

    Activity getActivity();
}
