/*
 * Hosts the wiki fragment full screen for a category known only by the id and name carried in the
 * launching intent. onCreate inflates the container layout, builds a Category from those two
 * extras, sets the toolbar title from the name, and adds the fragment with no area.
 */
package com.valtevel.woworker.ui.wall.wiki;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.encryption.runtime.StringDecoder;

public class WikiActivity extends BaseActivity {

    private GenericContainerBinding binding;

    /**
     * Titles the action bar with the category name, or with a fixed decoded title when the name is
     * empty, and shows a back arrow tinted with the primary color. The name must be non-null.
     */
    private void setupToolbar(String name) {
        setupActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (name.isEmpty()) {
                actionBar.setTitle(StringDecoder.decode(-380172390033436L));
            } else {
                actionBar.setTitle(name);
            }
            Drawable upArrow = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            upArrow.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null) {
            String fid = getIntent().getStringExtra(StringDecoder.decode(-380082195720220L));
            Category category = new Category();
            category.setId(fid);
            category.setName(getIntent().getStringExtra(StringDecoder.decode(-380129440360476L)));

            setupToolbar(category.getName());
            // On recreation, the fragment manager restores the fragment that was already added, so
            // adding it only on a fresh start avoids a second copy.
            if (savedInstanceState == null) {
                WikiFragment fragment = WikiFragment.newInstance(category, null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(com.cristianlay.celeste.R.id.container, fragment);
                transaction.commit();
            }
        } else {
            // Without an intent there is no category to show, so the activity closes.
            finish();
        }
    }
}
