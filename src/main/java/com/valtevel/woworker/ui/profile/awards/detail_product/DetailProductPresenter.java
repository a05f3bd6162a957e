/*
 * Decides what the product screen shows from the product, coin and balance given by
 * DetailProductActivity. start reports the product together with canBuy, and onBuyClicked chooses
 * between confirmation and the not-enough-coins message. convert, called after confirmation, sends
 * a ConversionRequest with the stored session. This presenter is that request's callback and
 * closes the loading state before reporting success or the error.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.awards.ConversionRequest;

/**
 * A catalog product and the coins of the user: whether it can be bought and the conversion of
 * the coins into it.
 */
class DetailProductPresenter implements ConversionRequest.Callback {

    interface View {
        void showProduct(Coin coin, int points, ProductCatalog product, boolean canBuy);

        void showNotEnoughCoins(Coin coin);

        void confirmConversion(Coin coin, ProductCatalog product);

        void showLoading();

        void finishLoading();

        void errorService(HappyException e);

        /** The product was bought. */
        void onConverted();
    }

    private final View view;
    private final Context context;
    private final Coin coin;
    private final int points;
    private final ProductCatalog product;

    DetailProductPresenter(View view, Context context, Coin coin, int points, ProductCatalog product) {
        this.view = view;
        this.context = context;
        this.coin = coin;
        this.points = points;
        this.product = product;
    }

    void start() {
        view.showProduct(coin, points, product, canBuy());
    }

    /**
     * The user's coins cover the product's value.
     */
    boolean canBuy() {
        // With 500 points, a product worth 300 is affordable and one worth 600 is not; a null
        // product never is.
        return product != null && points >= product.getValue();
    }

    /**
     * The balance check is repeated on each tap rather than taken from start.
     */
    void onBuyClicked() {
        if (canBuy()) {
            view.confirmConversion(coin, product);
        } else {
            view.showNotEnoughCoins(coin);
        }
    }

    /**
     * Sends the conversion; nothing is sent without a stored session.
     */
    void convert() {
        SessionResponse session = SessionResponse.loadSession(LocalStorage.getInstance(context), context);
        // Without a session or product it returns before showLoading, so no progress dialog is
        // left open.
        if (session == null || product == null) {
            return;
        }
        // Paired with finishLoading in both callbacks below.
        view.showLoading();
        Bundle params = new Bundle();
        params.putInt("product_id", product.getId());
        params.putInt("value", product.getValue());
        // The product id and value go both in the URL and in the params, along with the screen
        // width and height.
        ConversionRequest.send(UrlBuilder.performConversionUrl(session.getSessionId(), product.getId(), product.getValue(),
                DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context)), params, this);
    }

    @Override
    public void onConversionDone(ApiResponse response) {
        // Progress is dismissed before onConverted, which finishes the activity.
        view.finishLoading();
        view.onConverted();
    }

    @Override
    public void failureCall(HappyException e) {
        // Same order on failure: close progress, then hand the error to the view.
        view.finishLoading();
        view.errorService(e);
    }
}
