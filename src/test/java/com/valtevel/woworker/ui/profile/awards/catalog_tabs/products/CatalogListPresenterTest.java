package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rewards catalog's products tab, through CatalogListFragment's presenter and loader. */
@RunWith(RobolectricTestRunner.class)
public class CatalogListPresenterTest {

    /** With nothing stored the products (mode 1001) are requested with progress and the failure shown. */
    @Test
    public void catalogIsRequestedAndTheFailureShown() {
        AppTestSupport.signIn();
        ViewDouble fragment = new ViewDouble(Robolectric.buildActivity(TabsCatalogActivity.class).get());
        Bundle products = new Bundle();
        products.putInt(f.b.a.a_2.a(-285618685011996L), 1001);
        new CatalogListPresenter(fragment.as(CatalogView.class), products);

        assertNotNull(fragment.last("showTitle"));
        assertTrue(AppTestSupport.waitFor(() -> fragment.last("errorService") != null));
    }
}
