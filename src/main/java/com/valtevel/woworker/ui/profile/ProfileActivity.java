/*
 * Hosts a ProfileFragment in a generic container and tints the action bar's up arrow with
 * CommonUtils.primaryColor. onCreate picks the user from the intent in order: a Coworker extra,
 * then a string user id, then a ShareData payload, and last the current account's id. The fragment
 * is added only on first creation, and back presses are reported to AnalyticsHelper only when
 * openedFromPush is set.
 */
package com.valtevel.woworker.ui.profile;

import static decoder.StringDecoder.decode;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.analytics.helper.AnalyticsHelper;
import com.valtevel.woworker.ui.share.ShareData;
import com.valtevel.woworker.utils.CommonUtils;

import decoder.StringDecoder;

public class ProfileActivity extends BaseActivity {

    private GenericContainerBinding binding;
    Coworker coworker;
    String userId;
    private boolean openedFromPush = false;
    private ShareData shareItem;

    /**
     * Needs binding from onCreate; each call reinstalls the toolbar as the action bar before
     * setting the title and the tinted back arrow.
     */
    public void setToolbarTitle(String title) {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(CommonUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracking runs after super.onBackPressed, which may already have begun finishing the
        // activity.
        if (openedFromPush) {
            AnalyticsHelper.trackBackNavigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        coworker = (Coworker) getIntent().getSerializableExtra(decode(-287658794477596L));

        // The branches are exclusive, so only the first matching source sets userId.
        if (coworker != null) {
            userId = coworker.getId();
        } else {
            if (getIntent().hasExtra(StringDecoder.decode(-287697449183260L))) {
                openedFromPush = true;
                userId = getIntent().getStringExtra(StringDecoder.decode(-287744693823516L));
            } else if (getIntent().hasExtra(decode(-287791938463772L))) {
                if (getIntent().getExtras() != null) {
                    shareItem = (ShareData) getIntent().getSerializableExtra(decode(-287852068005916L));
                }
            } else {
                // Fallback when no extra matched: the profile shown is the current account's own.
                userId = account.getId();
            }
        }

        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a second copy in the container.
        if (savedInstanceState == null) {
            ProfileFragment fragment = ProfileFragment.newInstance(userId);
            // shareItem is null unless the share extra branch ran.
            fragment.onShareDataReady(shareItem);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tint is reapplied on every resume, so the arrow picks up the current
        // CommonUtils.primaryColor whenever the screen returns.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(CommonUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }
}
