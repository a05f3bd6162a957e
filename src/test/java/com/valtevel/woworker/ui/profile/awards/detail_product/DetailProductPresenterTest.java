package com.valtevel.woworker.ui.profile.awards.detail_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/**
 * A product of the rewards catalog, through DetailProductActivity's presenter with the coin, the
 * balance and the product the catalog hands it: it can be bought only with enough coins; buying
 * asks first, then sends the conversion (which fails here: hidden server).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailProductPresenterTest {

    private final ViewRecorder screen = new ViewRecorder();

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    private DetailProductPresenter open(int coins) {
        DetailProductActivity host = Robolectric.buildActivity(DetailProductActivity.class).get();
        DetailProductPresenter presenter = new DetailProductPresenter(screen.view(DetailProductPresenter.View.class, host),
                host, new Gson().fromJson("{\"coin_name_plural\":\"coins\"}", Coin.class), coins,
                new Gson().fromJson("{\"id\":5,\"title\":\"Mug\",\"value\":30}", ProductCatalog.class));
        presenter.start();
        return presenter;
    }

    @Test
    public void buyingAsksThenSendsTheConversionAndShowsItsFailure() {
        DetailProductPresenter presenter = open(30);
        assertEquals(true, screen.last("showProduct")[3]);
        presenter.onBuyClicked();
        assertNotNull(screen.last("confirmConversion"));

        presenter.convert();
        assertNotNull(screen.last("showLoading"));
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
        assertNotNull(screen.last("finishLoading"));
        assertNull(screen.last("onConverted"));
    }

    @Test
    public void notEnoughCoinsAsksNothing() {
        open(29).onBuyClicked();

        assertEquals(false, screen.last("showProduct")[3]);
        assertNotNull(screen.last("showNotEnoughCoins"));
        assertNull(screen.last("confirmConversion"));
    }
}
