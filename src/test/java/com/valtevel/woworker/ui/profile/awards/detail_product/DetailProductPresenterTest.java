package com.valtevel.woworker.ui.profile.awards.detail_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.ViewDouble;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A catalog product through DetailProductActivity's presenter, with the coin, balance and product given. */
@RunWith(RobolectricTestRunner.class)
public class DetailProductPresenterTest {

    private ViewDouble screen;

    private DetailProductPresenter open(int coins) {
        AppTestSupport.signIn();
        DetailProductActivity host = Robolectric.buildActivity(DetailProductActivity.class).get();
        screen = new ViewDouble(host);
        DetailProductPresenter presenter = new DetailProductPresenter(screen.as(DetailProductPresenter.View.class),
                host, new Gson().fromJson("{\"coin_name_plural\":\"coins\"}", Coin.class), coins,
                new Gson().fromJson("{\"id\":5,\"title\":\"Mug\",\"value\":30}", ProductCatalog.class));
        presenter.start();
        presenter.onBuyClicked();
        return presenter;
    }

    /** Redeeming with enough coins: confirmed, the conversion is sent with progress and fails here. */
    @Test
    public void buyingAsksThenSendsTheConversionAndShowsItsFailure() {
        DetailProductPresenter presenter = open(30);
        assertEquals(true, screen.last("showProduct")[3]);
        assertNotNull(screen.last("confirmConversion"));

        presenter.convert();
        assertNotNull(screen.last("showLoading"));
        assertTrue(AppTestSupport.waitFor(() -> screen.last("errorService") != null));
    }

    /** Fewer coins than the product's value: no purchase is offered, the coin's info is shown. */
    @Test
    public void notEnoughCoinsAsksNothing() {
        open(29);
        assertEquals(false, screen.last("showProduct")[3]);
        assertNotNull(screen.last("showNotEnoughCoins"));
        assertNull(screen.last("confirmConversion"));
    }
}
