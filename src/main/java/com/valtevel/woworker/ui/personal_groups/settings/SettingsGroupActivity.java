/*
 * Hosts the group settings fragment in a generic container, with a tinted back arrow in the
 * toolbar. onCreate inflates the layout, sets up the toolbar, reads the CompanyArea from the
 * launching intent and hands it to a new fragment. onResume repaints the back arrow in the current
 * main color.
 */
package com.valtevel.woworker.ui.personal_groups.settings;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

import decoder.StringDecoder;

public class SettingsGroupActivity extends BaseActivity {

    private CompanyArea companyArea;
    private GenericContainerBinding binding;

    /**
     * Must run after setContentView, because it installs binding.toolbar as the action bar. The
     * title goes through StringUtils.translate, and an elevation of 0 removes the toolbar shadow.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(StringUtils.translate(StringDecoder.decode(-234555818829852L)));
            Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
            icon.setColorFilter(CommonUtils.mainColor, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(icon);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setElevation(0.0F);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        // The cast assumes the extra is a CompanyArea; a missing extra gives null, which is passed
        // to the fragment unchanged.
        companyArea = (CompanyArea) getIntent().getSerializableExtra(StringDecoder.decode(-234534343993372L));
        // On recreation the fragment manager restores the earlier fragment by itself, so adding
        // one here as well would stack a duplicate in the container.
        if (savedInstanceState == null) {
            // No WallListener is supplied, so the fragment's getWallListener returns null when
            // this activity hosts it.
            SettingsGroupFragment fragment = SettingsGroupFragment.newInstance(companyArea, null);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Reapplies the tint to a fresh back icon on every resume, so the arrow follows
     * CommonUtils.mainColor if that value changed while the activity was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            Drawable icon = getResources().getDrawable(R.drawable.ic_action_back);
            icon.setColorFilter(CommonUtils.mainColor, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(icon);
        }

    }
}
