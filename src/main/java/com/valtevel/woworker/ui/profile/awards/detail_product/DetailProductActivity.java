/*
 * Shows one awards-catalog product and lets the user buy it with coins. onCreate reads the coin,
 * the user's balance and the product from the launch intent, hands them to DetailProductPresenter
 * and calls start, which calls showProduct once with whether the balance covers the price. A tap
 * on the buy button goes to the presenter, which answers with either a confirmation dialog or the
 * coin's info message. Confirming calls presenter.convert, and the request's outcome comes back
 * through finishLoading followed by onConverted or errorService.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.binding.DetailProductBinding;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A product of the awards catalog (opened by CatalogListFragment with the coin, the user's
 * balance and the product): its image, texts and value, and the buy button, which converts
 * coins into it. After a purchase the catalog gets result 148 and shows the conversions.
 */
public class DetailProductActivity extends BaseActivity implements DetailProductPresenter.View {

    /** Result that makes the catalog show its conversions tab. */
    public static final int RESULT_CONVERTED = 148;

    private DetailProductBinding binding;
    /**
     * Created in onCreate before the buy listener is attached, so the listener and the confirm
     * callback never see it null.
     */
    private DetailProductPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Keys of CatalogListFragment.openProductDetail.
        Intent intent = getIntent();
        // A missing extra leaves coin null; formatValue then shows bare numbers and showProduct
        // leaves the coin row unset.
        Coin coin = (Coin) intent.getSerializableExtra(f.b.a.a_2.a(-285133353707548L));
        // The balance defaults to 0 when absent, so the product then counts as affordable only if
        // its value is 0 or less.
        int points = intent.getIntExtra(f.b.a.a_2.a(-285154828544028L), 0);
        // A null product makes showProduct finish the screen at once.
        ProductCatalog product = (ProductCatalog) intent.getSerializableExtra(f.b.a.a_2.a(-285214958086172L));

        // The activity is passed as both the view and the context the presenter uses for the
        // session and screen size.
        presenter = new DetailProductPresenter(this, this, coin, points, product);
        binding.buyButton.setColorButton(getResources().getColor(R.color.profile_awards_1));
        binding.buyButton.setButtonClickListener(v -> presenter.onBuyClicked());
        // Runs last because showProduct writes into the views inflated above and may finish the
        // activity.
        presenter.start();
    }

    /**
     * Formats with the default locale's grouping and uses the singular coin name only for exactly
     * 1. With names "coin"/"coins" in an English locale, 1 gives "1 coin" and 2500 gives "2,500
     * coins"; with no coin only "2,500" is returned.
     */
    private String formatValue(Coin coin, int value) {
        String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(value);
        if (coin == null) {
            return amount;
        }
        return amount + " " + (value == 1 ? coin.getCoinName() : coin.getCoinNamePlural());
    }

    @Override
    public void showProduct(Coin coin, int points, ProductCatalog product, boolean canBuy) {
        // Returns before any product field is read.
        if (product == null) {
            finish();
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(product.getTitle());
        }
        binding.productTitle.setText(product.getTitle());
        binding.productDescription.setText(product.getDescription());
        // TextUtils.isEmpty also treats null as empty, so missing instructions hide the whole
        // block.
        if (TextUtils.isEmpty(product.getInstructions())) {
            binding.instructionsLayout.setVisibility(View.GONE);
        } else {
            binding.instructionsLayout.setVisibility(View.VISIBLE);
            binding.productInstructions.setText(product.getInstructions());
        }
        binding.productDate.setText(product.getDate());
        binding.productDate.setVisibility(TextUtils.isEmpty(product.getDate()) ? View.GONE : View.VISIBLE);
        binding.productStatus.setText(formatValue(coin, product.getValue()));
        // The price turns green when the balance covers it, red otherwise.
        binding.productStatus.setTextColor(getResources().getColor(canBuy ? R.color.green : R.color.red));
        Glide.with(getApplicationContext()).load(product.getImage()).into(binding.productImage);

        if (product.getProductCatalogCategory() != null) {
            binding.categoryLayout.setVisibility(View.VISIBLE);
            binding.categoryTag.setText(product.getProductCatalogCategory().getName());
            Glide.with(getApplicationContext()).load(product.getProductCatalogCategory().getImage()).into(binding.categoryImage);
        } else {
            binding.categoryLayout.setVisibility(View.GONE);
        }
        // The converted-category row is always hidden on this screen.
        binding.categoryConvertedLayout.setVisibility(View.GONE);

        // Without a coin, the balance text and icon keep their layout defaults.
        if (coin != null) {
            binding.coinName.setText(formatValue(coin, points));
            Glide.with(getApplicationContext()).load(coin.getCoinIcon()).into(binding.coinImage);
        }
        binding.buyButton.setText(formatValue(coin, product.getValue()));
        // Dimming does not disable the button; a tap still reaches the presenter, which then shows
        // the coin message instead of the confirmation.
        binding.buyButton.setAlpha(canBuy ? 1f : 0.5f);
    }

    @Override
    public void showNotEnoughCoins(Coin coin) {
        // With no coin or an empty info text nothing is shown, so a tap on a dimmed button has no
        // visible effect.
        if (coin != null && !TextUtils.isEmpty(coin.getCoinInfoText())) {
            DialogUtils.showMessageDialog(this, coin.getCoinNamePlural(), coin.getCoinInfoText());
        }
    }

    @Override
    public void confirmConversion(Coin coin, ProductCatalog product) {
        // The dialog's callback ignores its argument and only starts the conversion.
        DialogUtils.showConfirmDialog(this, product.getTitle(), formatValue(coin, product.getValue()),
                data -> presenter.convert());
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void onConverted() {
        // The catalog reads this code in its activity result and switches to the conversions tab.
        setResult(RESULT_CONVERTED);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like Back, so the catalog gets the default result and not RESULT_CONVERTED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
