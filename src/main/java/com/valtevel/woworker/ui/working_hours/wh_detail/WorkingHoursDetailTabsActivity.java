/*
 * Hosts the working-hours tab fragment and returns the latest working hours to the caller as the
 * activity result. The fragment receives this activity as its listener, so onWorkingHoursSet keeps
 * the most recent value. Both the back button and the toolbar home button finish with that value
 * attached under RESULT_OK.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.ui.incidence.WorkingHoursListener;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

public class WorkingHoursDetailTabsActivity extends BaseActivity implements WorkingHoursListener {
    private GenericContainerBinding binding;
    /**
     * Null until onWorkingHoursSet runs; if it never runs, the returned extra is null.
     */
    private WorkingHours config;


    @Override
    public void onWorkingHoursSet(WorkingHours config) {
        this.config = config;
    }

    @Override
    public void onWorkingHoursDismissed() {
    }

    /**
     * Public because the hosted fragment calls it when created with toolbarOnStart set; the back
     * arrow is tinted with the primary color.
     */
    public void setupToolbar() {
        setActionBarToolbar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getCompatActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResources.getString(encoded.strings.decoder.StringDecoder.decode(-301106337081372L)));
            Drawable drawable = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            drawable.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(encoded.strings.decoder.StringDecoder.decode(-301183646492700L), config);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The fragment replaces whatever sits in the pager container, and passing true makes it
        // set up this activity's toolbar.
        WorkingHoursTabsFragment fragment = WorkingHoursTabsFragment.newInstance(true, this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(binding.pager.getId(), fragment);
        transaction.commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through onBackPressed so the result is set the same way on both paths.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
