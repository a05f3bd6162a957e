package com.valtevel.woworker.ui.profile.awards.detail_product;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.cristianlay.celeste.R;
import com.google.gson.Gson;
import com.valtevel.woworker.AppTestSupport;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.ui.profile.ProfileScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A product of the rewards catalog, opened as the catalog opens it: it can be bought only with
 * enough coins; buying asks first, then sends the conversion (which fails here: hidden server).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailProductScreenTest {

    @Before
    public void signIn() {
        AppTestSupport.signIn();
    }

    private static DetailProductActivity open(int coins) {
        Intent open = new Intent()
                .putExtra(f.b.a.a_2.a(-285133353707548L), new Gson().fromJson("{\"coin_name_plural\":\"coins\"}", Coin.class))
                .putExtra(f.b.a.a_2.a(-285154828544028L), coins)
                .putExtra(f.b.a.a_2.a(-285214958086172L),
                        new Gson().fromJson("{\"id\":5,\"title\":\"Mug\",\"value\":30}", ProductCatalog.class));
        return ProfileScreens.open(DetailProductActivity.class, open);
    }

    private static void tapBuy(DetailProductActivity screen) {
        ((ViewGroup) screen.findViewById(R.id.buy_button)).getChildAt(0).performClick();
    }

    @Test
    public void notEnoughCoinsAsksNothing() {
        DetailProductActivity screen = open(20);
        tapBuy(screen);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown instanceof AlertDialog && shown.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void buyingAsksThenSendsTheConversionAndShowsItsFailure() {
        DetailProductActivity screen = open(30);
        tapBuy(screen);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(screen.isFinishing());
    }
}
