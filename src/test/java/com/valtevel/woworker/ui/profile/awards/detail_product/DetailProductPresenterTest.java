package com.valtevel.woworker.ui.profile.awards.detail_product;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.ui.profile.ViewRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product of the catalog: it can be bought only with enough coins; buying converts them. */
@RunWith(RobolectricTestRunner.class)
public class DetailProductPresenterTest {

    private final ViewRecorder screen = new ViewRecorder();
    private final ProductCatalog product = new Gson().fromJson("{\"id\":5,\"title\":\"Mug\",\"value\":30}", ProductCatalog.class);
    private Activity host;

    @Before
    public void signIn() {
        AppTestSupport.signIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void notEnoughCoinsIsToldInsteadOfBuying() {
        DetailProductPresenter presenter = new DetailProductPresenter(
                screen.view(DetailProductPresenter.View.class, host), host, new Coin(), 20, product);
        presenter.onBuyClicked();

        assertTrue(screen.last("showNotEnoughCoins") != null);
        assertNull(screen.last("confirmConversion"));
    }

    @Test
    public void buyingAsksThenSendsTheConversion() {
        DetailProductPresenter presenter = new DetailProductPresenter(
                screen.view(DetailProductPresenter.View.class, host), host, new Coin(), 30, product);
        presenter.onBuyClicked();
        assertTrue(screen.last("confirmConversion") != null);

        presenter.convert();
        assertTrue(screen.last("showLoading") != null);
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
        assertNull(screen.last("onConverted"));
    }
}
