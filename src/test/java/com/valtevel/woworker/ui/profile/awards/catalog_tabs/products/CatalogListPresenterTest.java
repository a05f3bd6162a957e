package com.valtevel.woworker.ui.profile.awards.catalog_tabs.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ui.profile.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rewards catalog: with nothing stored the products are requested and the failure shown. */
@RunWith(RobolectricTestRunner.class)
public class CatalogListPresenterTest {

    @Test
    public void catalogIsRequestedAndTheFailureShown() {
        AppTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewRecorder screen = new ViewRecorder();
        Bundle products = new Bundle();
        products.putInt(f.b.a.a_2.a(-285618685011996L), 1001);
        new CatalogListPresenter(screen.view(CatalogView.class, host), products);

        assertTrue(screen.last("showTitle") != null);
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
        assertTrue(screen.last("finishLoading") != null);
    }
}
