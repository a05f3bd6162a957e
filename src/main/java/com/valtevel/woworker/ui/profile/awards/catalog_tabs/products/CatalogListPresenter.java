/*
 * Runs one catalog tab cache first: it parses a cached response string from CatalogLoader, renders
 * it at once, then asks the loader for fresh data and renders again when the loader reports a
 * changed payload. With mode 1001 it reads the conversions cache, calls refresh, and shows
 * products in a ProductCatalogAdapter grid. Any other mode reads the products cache, calls load,
 * and shows conversions in a CoinCatalogAdapter list. The latest response and one adapter are kept
 * as shared state, so later updates and category filtering reuse that adapter instead of building
 * a new one.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.data.model.CoinBalanceResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class CatalogListPresenter implements CatalogCallback {

    static {
        // Runs once when the class loads, and the returned value is discarded.
        f.b.a.a_2.a(-285953692461084L);
    }

    private final CatalogView view;
    private final CatalogPresenter model;
    private int mode;
    /**
     * Latest rendered response. The click listeners and filterByCategory read coin, balance and
     * product lists from it, so it must be set before renderResponse runs.
     */
    private CoinBalanceResponse response;
    /**
     * Held as Object because its type depends on mode: ProductCatalogAdapter for 1001,
     * CoinCatalogAdapter otherwise. It stays null until the first non-empty product list arrives.
     */
    private Object adapter;
    private String requestUrl;

    public CatalogListPresenter(CatalogView activity, Bundle extras) {
        this.view = activity;
        model = new CatalogLoader(view.getContext());
        // The presenter registers itself before any request so the loader's callbacks reach it.
        // readMode must run before the branch below, which depends on mode.
        model.addListener(this);
        readMode(extras);
        // The cached render gives content right away. The loader then calls onDataUpdated or
        // onDataLoaded only if the server payload differs from that cache.
        if (mode == 1001) {
            loadCachedCatalog();
            model.refresh();
        } else {
            loadCatalog();
            model.load();
        }
    }

    private void readMode(Bundle extras) {
        // A missing key gives 0, which takes the non-1001 path. extras is used directly, so the
        // fragment must have arguments.
        mode = extras.getInt(f.b.a.a_2.a(-285618685011996L), 0);
    }

    private void loadCachedCatalog() {
        // Respuesta en Cache
        requestUrl = model.getScreenTitle();
        // An empty or null cache string skips parsing and rendering, which leaves the screen to
        // the network result.
        if (!TextUtils.isEmpty(requestUrl)) {
            CoinBalanceResponse cachedResponse = new CoinBalanceResponse();
            try {
                // If parsing throws, the error is logged and the default-constructed response is
                // kept, and its status is still checked below.
                cachedResponse = ResponseParser.parseCoinBalanceResponse(requestUrl);
            } catch (HappyException e) {
                LogUtils.error(f.b.a.a_2.a(-285661634684956L), f.b.a.a_2.a(-285751828998172L), e);
            }
            // Only a parsed status of 1 counts as a usable cached response.
            if (cachedResponse.getStatus() == 1) {
                response = cachedResponse;
                view.updateCoinCount(response.getCoin(), response.getTotalBalance());
                renderResponse(response);
            }
        }
    }

    /**
     * Same steps as loadCachedCatalog, but the string comes from getEmptyMessage, which reads the
     * products cache key.
     */
    private void loadCatalog() {
        // Respuesta en Cache
        requestUrl = model.getEmptyMessage();
        if (!TextUtils.isEmpty(requestUrl)) {
            CoinBalanceResponse cachedResponse = new CoinBalanceResponse();
            try {
                cachedResponse = ResponseParser.parseCoinBalanceResponse(requestUrl);
            } catch (HappyException e) {
                LogUtils.error(f.b.a.a_2.a(-285799073638428L), f.b.a.a_2.a(-285889267951644L), e);
            }
            if (cachedResponse.getStatus() == 1) {
                response = cachedResponse;
                view.updateCoinCount(response.getCoin(), response.getTotalBalance());
                renderResponse(response);
            }
        }
    }

    private void renderResponse(CoinBalanceResponse response) {
        // The mode decides which list feeds both the filter bar and the adapter, so the categories
        // always match the products shown.
        if (mode == 1001) {
            ArrayList<Object> categories = extractCategories(response.getProducts());
            view.showProductList(categories);
            showGridProducts(response.getProducts());
        } else {
            ArrayList<Object> categories = extractCategories(response.getConversions());
            view.showProductList(categories);
            showListProducts(response.getConversions());
        }
    }

    /**
     * Collects distinct categories by id in first-seen order, then puts the synthetic entry with
     * id -1 in front. Example: products in categories 5, 7, 5 give [all, 5, 7]. An empty product
     * list gives an empty result, so the fragment adds no filter bar.
     */
    private ArrayList<Object> extractCategories(ArrayList<ProductCatalog> products) {
        ArrayList<Object> categories = new ArrayList<>();
        for (ProductCatalog product : products) {
            if (!containsCategory(categories, product.getProductCatalogCategory())) {
                categories.add(product.getProductCatalogCategory());
            }
        }
        if (categories.size() > 0) {
            Object allCategory = createAllCategory();
            categories.add(0, allCategory);
        }
        return categories;
    }

    private boolean containsCategory(ArrayList<Object> categories, ProductCatalogCategory category) {
        // The raw double cast lets the Object list be walked as categories. It holds because only
        // ProductCatalogCategory instances are ever added to it.
        for (ProductCatalogCategory cat : (ArrayList<ProductCatalogCategory>) (ArrayList) categories) {
            if (cat.getId() == category.getId()) {
                return true;
            }
        }
        return false;
    }

    private Object createAllCategory() {
        ProductCatalogCategory category = new ProductCatalogCategory();
        // filterByCategory reads id -1 as "show every product".
        category.setId(-1);
        category.setName(StringUtils.getString(f.b.a.a_2.a(-285936512591900L)));
        return category;
    }

    private void showListProducts(ArrayList<ProductCatalog> products) {
        if (products.size() > 0) {
            view.showEmptyState(false);
            // The adapter is built and attached once, and later responses only swap its data. An
            // empty list shows the empty state but keeps the existing adapter.
            if (adapter == null) {
                adapter = new CoinCatalogAdapter(view.getActivity(),
                        response.getCoin(),
                        response.getTotalConversions(),
                        products,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each row carries its ProductCatalog as its view tag. The
                                // listener reads the response field at click time, so it passes
                                // the latest coin and balance.
                                ProductCatalog product = (ProductCatalog) v.getTag();
                                view.openProductDetail(response.getCoin(), response.getTotalBalance(), product);
                            }
                        });
                view.showItem(adapter);
            } else {
                ((CoinCatalogAdapter) adapter).updateData(response.getCoin(), response.getTotalConversions(), products);
            }
        } else {
            view.showEmptyState(true);
        }
    }

    private void showGridProducts(ArrayList<ProductCatalog> products) {
        if (products.size() > 0) {
            view.showEmptyState(false);
            if (adapter == null) {
                // The grid adapter gets no conversion total, unlike the list adapter.
                adapter = new ProductCatalogAdapter(view.getActivity(),
                        response.getCoin(),
                        products,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ProductCatalog product = (ProductCatalog) v.getTag();
                                view.openProductDetail(response.getCoin(), response.getTotalBalance(), product);
                            }
                        });
                view.showItem(adapter);
            } else {
                ((ProductCatalogAdapter) adapter).updateData(response.getCoin(), products);
            }
        } else {
            view.showEmptyState(true);
        }
    }

    /**
     * onDataLoaded and onDataUpdated do the same work. The loader calls onDataUpdated for refresh
     * results and onDataLoaded for load results.
     */
    @Override
    public void onDataLoaded(CoinBalanceResponse response) {
        this.response = response;
        view.updateCoinCount(response.getCoin(), response.getTotalBalance());
        renderResponse(response);
    }

    @Override
    public void onDataUpdated(CoinBalanceResponse response) {
        this.response = response;
        view.updateCoinCount(response.getCoin(), response.getTotalBalance());
        renderResponse(response);
    }

    @Override
    public void startLoading(String message, boolean cacheAvailable) {
        // cacheAvailable is not used; the message only becomes the progress text.
        view.showTitle(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onCategorySelected(ProductCatalogCategory category) {
        // Filtering always starts from the full list in response, so switching categories never
        // narrows a list that is already filtered.
        if (mode == 1001) {
            ProductCatalogAdapter productAdapter = (ProductCatalogAdapter) adapter;
            filterByCategory(productAdapter, category, response.getProducts());
        } else {
            CoinCatalogAdapter coinAdapter = (CoinCatalogAdapter) adapter;
            filterByCategory(coinAdapter, category, response.getConversions());
        }
    }

    private void filterByCategory(Object adapter, ProductCatalogCategory category, ArrayList<ProductCatalog> origin) {
        ArrayList<ProductCatalog> selection = new ArrayList<>();
        // Example: with products in categories 5, 7, 5, choosing id 5 keeps the first and third
        // product, while the entry with id -1 copies all three.
        if (category.getId() == -1) {
            // Selección de todos
            selection.addAll(origin);
        } else {
            for (ProductCatalog product : origin) {
                if (product.getProductCatalogCategory().getId() == category.getId()) {
                    selection.add(product);
                }
            }
        }
        // This check picks which updateData to call, because the list adapter also needs the
        // conversion total.
        if (adapter instanceof ProductCatalogAdapter) {
            ((ProductCatalogAdapter) this.adapter).updateData(response.getCoin(), selection);
        } else {
            ((CoinCatalogAdapter) this.adapter).updateData(response.getCoin(), response.getTotalConversions(), selection);
        }
    }
}
