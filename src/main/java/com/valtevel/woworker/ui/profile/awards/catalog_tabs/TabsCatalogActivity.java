/*
 * Shows the awards catalog as a tab strip in which each tab swaps in a CatalogListFragment for one
 * category id. onCreate inflates the binding and hands itself to a TabsPresenter, which adds two
 * tabs through the TabsView methods and then calls setupTabs. Selecting the first tab creates the
 * first fragment. A coin and balance passed in through updateCoin are drawn in a toolbar action
 * view each time the menu is prepared. A detail screen that returns a conversion result moves the
 * selection to the second tab.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.binding.TabsCatalogBinding;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.products.CatalogListFragment;
import com.valtevel.woworker.ui.profile.awards.detail_product.DetailProductActivity;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.StringUtils;

import java.text.NumberFormat;
import java.util.Locale;

import strings.runtime.decoder.StringDecoder;

public class TabsCatalogActivity extends BaseActivity implements TabsView {

    /**
     * Coin and balance shown in the toolbar. They stay null and 0 until updateCoin is called, and
     * onPrepareOptionsMenu binds nothing while coin is null.
     */
    private Coin coin = null;
    private int coinCount = 0;
    /**
     * Category id of the current tab. It is read from the tab's tag on selection and passed to the
     * new fragment.
     */
    private int selectedCategory;

    private TabsCatalogBinding binding;

    private CatalogListFragment catalogFragment;

    static {
        StringDecoder.decode(-284536353253404L);
    }

    /* Lifecycles */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TabsCatalogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter is not kept, because its constructor does all of its work at once. By the
        // time this call returns, the tabs exist and the first one is selected.
        new TabsPresenter(this);
        setupToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Tabs switch only when this request code comes back with the converted result; any other
        // result leaves the current tab.
        if (requestCode == 434 && resultCode == DetailProductActivity.RESULT_CONVERTED) {
            selectSecondTab();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coin, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean initialized = super.onPrepareOptionsMenu(menu);

        // The coin layout, icon and count all live in the menu item's action view, so they are
        // looked up again on every prepare.
        MenuItem coinItem = menu.findItem(R.id.menu_coin);
        LinearLayout layoutCoin = (LinearLayout) coinItem.getActionView().findViewById(R.id.layout_coin);
        ImageView coinImage = (ImageView) coinItem.getActionView().findViewById(R.id.coin_image);
        TextView coinCountText = (TextView) coinItem.getActionView().findViewById(R.id.coin_value);

        if (coin != null) {
            Glide.with(getApplicationContext()).load(coin.getCoinIcon()).into(coinImage);
            // Uses the device locale, so 12345 shows as 12,345 in an English locale.
            coinCountText.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.getDefault()).format(coinCount)));

            // Only an empty balance makes the coin clickable. The click opens a dialog that
            // explains the coin, using the coin's info text or, when that is empty, a default
            // message built with the plural coin name. A non-zero balance removes any listener
            // left by an earlier prepare.
            if (coinCount == 0) {
                layoutCoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String defaultMessage = CommonUtils.replaceOrDefault(StringUtils.getString(StringDecoder.decode(-286043886774300L)), coin.getCoinNamePlural());
                        String msg = (TextUtils.isEmpty(coin.getCoinInfoText())) ? defaultMessage : coin.getCoinInfoText();
                        DialogUtils.showIconAlert(TabsCatalogActivity.this, CommonUtils.replaceOrDefault(StringUtils.getString(StringDecoder.decode(-286108311283740L)), coin.getCoinNamePlural()), msg, coin.getCoinIcon(), StringUtils.getString(StringDecoder.decode(-286181325727772L)), TabsCatalogActivity.this.getResources().getColor(R.color.profile_awards_1), null);
                    }
                });
            } else {
                layoutCoin.setOnClickListener(null);
            }
        }

        return initialized;
    }

    /* UI Methods */
    private void showTabFragment() {
        // A fresh fragment is built on every selection and stored in the field even when it is not
        // committed.
        catalogFragment = CatalogListFragment.newInstance(selectedCategory);
        catalogFragment.setActivity(this);

        // isActive gates the transaction. commit can still throw IllegalStateException, for
        // example after state has been saved, so that case is logged instead of crashing.
        if (isActive()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.contentWallNotif, catalogFragment);
            try {
                fragmentTransaction.commit();
            } catch (IllegalStateException e) {
                LogUtils.error(StringDecoder.decode(-284398914299932L), StringDecoder.decode(-284484813645852L), e);
            }
        }
    }

    private void selectSecondTab() {
        // Needs at least two tabs, because getTabAt returns null for a missing index.
        binding.layoutRoot.tabLayout.getTabAt(1).select();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();

        if (ab != null) {
            Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_action_back);

            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(Html.fromHtml(StringDecoder.decode(-284141216262172L) + StringUtils.getString(StringDecoder.decode(-284240000509980L)) + StringDecoder.decode(-284304425019420L)));
            arrowDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(arrowDrawable);

            // Masking with 0xFFFFFF keeps only the RGB bits. An opaque 0xFF1E88E5 is therefore
            // formatted from 0x1E88E5 before it is parsed back into the toolbar background.
            final String colorStr = String.format(StringDecoder.decode(-284338784757788L), (0xFFFFFF & ContextCompat.getColor(this, R.color.profile_awards_1)));

            ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorStr)));
            setStatusBarColor(getResources().getColor(R.color.profile_awards_1));}
    }

    /* TabsView Methods */
    @Override
    public void addTab(int position, String title, int categoryId) {
        TabLayout.Tab tab = binding.layoutRoot.tabLayout.newTab();

        // The tag carries the category id, and onTabSelected casts it back to int, so it must be
        // an Integer.
        tab.setTag(categoryId);
        tab.setText(title);

        // Tabs are added unselected so that the explicit select in setupTabs is what fires
        // onTabSelected.
        binding.layoutRoot.tabLayout.addTab(tab, position, false);
    }

    @Override
    public void showMessage(String title, String message) {
        // Skips the alert once the activity is finishing or destroyed, so no dialog is opened on a
        // closing activity.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showAlert(TabsCatalogActivity.this, title, message);
        }
    }

    @Override
    public void showTitle(String title) {
        setProgressMessage(title);
        showProgressDialog();
    }

    public void updateCoin(Coin coin, int coinCount) {
        this.coin = coin;
        this.coinCount = coinCount;

        // Triggers onPrepareOptionsMenu, which redraws the coin action view from these fields.
        invalidateOptionsMenu();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter uses to initialize LocalStorage.
        return getApplicationContext();
    }

    @Override
    public void setupTabs() {
        binding.layoutRoot.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.profile_awards_1));
        binding.layoutRoot.tabLayout.setTabTextColors(Color.parseColor(StringDecoder.decode(-284364554561564L)), getResources().getColor(R.color.profile_awards_1));

        // The listener must be registered before the select call below, or the first tab's
        // fragment would never be shown.
        binding.layoutRoot.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedCategory = (int) tab.getTag();
                showTabFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // The tabs were added unselected, so this counts as a new selection and shows the first
        // category's fragment.
        binding.layoutRoot.tabLayout.getTabAt(0).select();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
