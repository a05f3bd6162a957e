package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.data.model.CoinBalanceResponse;
import com.valtevel.woworker.ui.profile.ViewRecorder;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rewards catalog (products tab), through CatalogListFragment's presenter and loader. */
@RunWith(RobolectricTestRunner.class)
public class CatalogListPresenterTest {

    private final ViewRecorder fragment = new ViewRecorder();
    private CatalogListPresenter presenter;

    @Before
    public void openProducts() {
        AppTestSupport.signIn();
        Bundle products = new Bundle();
        products.putInt(f.b.a.a_2.a(-285618685011996L), 1001);
        presenter = new CatalogListPresenter(fragment.view(CatalogView.class,
                Robolectric.buildActivity(TabsCatalogActivity.class).get()), products);
    }

    /** With nothing stored the products are requested and the failure shown. */
    @Test
    public void catalogIsRequestedAndTheFailureShown() {
        assertNotNull(fragment.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
        assertNotNull(fragment.last("finishLoading"));
    }

    /** Categories are listed once each after "all", with my balance; a category narrows the grid. */
    @Test
    public void productsAreFilteredByTheirCategories() {
        presenter.onDataLoaded(new Gson().fromJson("{\"total_balance\":40,\"products\":["
                + "{\"id\":1,\"value\":30,\"product_category\":{\"id\":3}},"
                + "{\"id\":2,\"value\":50,\"product_category\":{\"id\":5}},"
                + "{\"id\":3,\"value\":10,\"product_category\":{\"id\":3}}]}", CoinBalanceResponse.class));

        assertEquals(40, fragment.last("updateCoinCount")[1]);
        ArrayList<?> categories = (ArrayList<?>) fragment.last("showProductList")[0];
        assertEquals(3, categories.size());
        assertEquals(-1, ((ProductCatalogCategory) categories.get(0)).getId());
        RecyclerView.Adapter<?> grid = (RecyclerView.Adapter<?>) fragment.last("showItem")[0];
        assertEquals(3, grid.getItemCount());
        presenter.onCategorySelected((ProductCatalogCategory) categories.get(1));
        assertEquals(2, grid.getItemCount());
    }
}
