/*
 * Hosts the documentary area screen. onCreate reads the category and area from the launching
 * intent, builds the custom action bar and adds a DocumentaryAreaFragment with embedded set to
 * false. setupActionBar is public because the fragment and its presenter call it again once
 * documents arrive, so the header follows the latest category name, image and provider icon.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import decoder.StringDecoder;

public class DocumentaryAreaActivity extends BaseActivity {

    private GenericContainerBinding binding;

    /**
     * Each call inflates a fresh custom bar view and installs it, replacing any earlier one. The
     * category image and the provider icon are both loaded through the dataCache loader.
     */
    public void setupActionBar(String title, String url, String provider) {

        View actionBarView = getLayoutInflater().inflate(R.layout.action_bar_documentary_area, null);
        ImageView iconImageView = actionBarView.findViewById(R.id.logo);
        TextView titleTextView = actionBarView.findViewById(butterknife.R.id.title);
        ImageView providerImage = actionBarView.findViewById(R.id.provider);
        LinearLayout logoLayout = actionBarView.findViewById(R.id.layout_logo);
        // The one dataCache loader is pointed at each image view with setImageView right before
        // its load call, so each pair must stay together and in this order.
        dataCache.setImageView(iconImageView);
        ((AvatarImageLoader) dataCache).load(UrlUtils.buildUrl(url, StringDecoder.decode(-375658379405340L)), true, true);
        // SRC_ATOP keeps the logo's shape but paints it white; the back arrow gets the primary
        // colour the same way below.
        iconImageView.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
        titleTextView.setText(title);
        dataCache.setImageView(providerImage);
        ((AvatarImageLoader) dataCache).load(UrlUtils.buildUrl(provider, StringDecoder.decode(-375684149209116L)), true, true);
        ((GradientDrawable) logoLayout.getBackground()).setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        // The toolbar is installed first so the getSupportActionBar call below returns it.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setCustomView(actionBarView);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
            drawable.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setIcon(null);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            actionBar.setElevation(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The serialized category and area are used as passed unless a nonzero category id is also
        // given.
        Category category = (Category) getIntent().getSerializableExtra(
                StringDecoder.decode(-375465105877020L)
        );
        CompanyArea area = (CompanyArea) getIntent().getSerializableExtra(
                StringDecoder.decode(-375503760582684L)
        );
        String categoryExternalId = getIntent().getStringExtra(
                StringDecoder.decode(-375559595157532L)
        );
        int categoryId = getIntent().getIntExtra(
                StringDecoder.decode(-375611134765084L)
        , 0);

        // A category id of 0 is the default when the extra is absent. Otherwise both area and
        // category are looked up from the account's company using the id as text (for example 42
        // becomes "42"), replacing any serialized values.
        if (categoryId != 0) {
            area = account.getCompany().getGroupByCategoryId(String.valueOf(categoryId));
            category = area.findCategoryById(String.valueOf(categoryId));
        }

        // An empty or missing external id leaves the category's own one in place.
        if (category != null && !TextUtils.isEmpty(categoryExternalId)) {
            category.setExternalId(categoryExternalId);
        }

        // Without both a category and an area, no action bar or fragment is set up and the
        // container stays empty.
        if (category != null && area != null) {
            setupActionBar(category.getName(), category.getImage(), category.getProviderIcon());

            DocumentaryAreaFragment fragment = DocumentaryAreaFragment.newInstance(category, area, false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(binding.container.getId(), fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
