/*
 * Hosts a DetailPostFragment in the container view and builds that fragment's arguments from the
 * launching intent. Two intent shapes are read. When the first checked extra is present, the type
 * and state values arrive as strings and are parsed. Otherwise they arrive as typed extras that
 * have defaults. Activity results reload the post or pass a scanned code to the fragment. Back
 * presses and configuration changes go to the video player manager first.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.google.zxing.integration.android.IntentResult;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.analytics.helper.AnalyticsHelper;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;

import tcking.github.com.giraffeplayer2.Option;
import tcking.github.com.giraffeplayer2.PlayerManager;

public class DetailPostActivity extends BaseActivity {

    /**
     * Inflated in onCreate before setupToolbar reads its toolbar.
     */
    private GenericContainerBinding binding;
    /**
     * Either restored from the fragment manager or newly created in onCreate. onActivityResult
     * dereferences it without a null check.
     */
    DetailPostFragment fragment;
    /**
     * Set only when the intent carries the first extra checked in onCreate. It decides whether
     * closing the screen is reported to analytics.
     */
    private boolean hasLaunchExtra = false;

    /**
     * Must run after the binding is inflated. The back icon is tinted with CommonUtils.iconColor
     * using SRC_ATOP, so the icon keeps its shape and takes that colour.
     */
    private void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(StringUtils.getText(util.text.decoder.StringDecoder.decode(-390334282655772L)));
            Drawable iconActionBack = getResources().getDrawable(R.drawable.ic_action_back);
            iconActionBack.setColorFilter(CommonUtils.iconColor, PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(iconActionBack);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 107 reloads whatever the result code is. Request 121 reloads only with
        // RESULT_OK. Any other combination, such as 121 with RESULT_CANCELED, is tried as a scan
        // result.
        if (requestCode == 107) {
            this.fragment.reloadPost();
        } else if (requestCode != 121 || resultCode != Activity.RESULT_OK) {
            IntentResult scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // Only a non-null scan result whose getContents() is also non-null reaches
            // approveFromPush; anything else is ignored.
            if (scanResult != null && scanResult.getContents() != null) {
                this.fragment.approveFromPush(scanResult.getContents());
            }
        } else {
            this.fragment.reloadPost();
        }
    }

    @Override
    public void onBackPressed() {
        // While the player manager's onBackPressed() returns true, back is consumed and the
        // activity stays open.
        if (!PlayerManager.getInstance().onBackPressed()) {
            // Analytics is notified only after the activity has handled back itself.
            super.onBackPressed();
            if (this.hasLaunchExtra) {
                AnalyticsHelper.onDetailClosed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Forwarded so the player can adjust to the new configuration.
        PlayerManager.getInstance().onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Removes the window background so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(null);
        // Adds one option to the player's default video info before the fragment that plays video
        // is created below.
        PlayerManager.getInstance().getDefaultVideoInfo().addOption(Option.create(1, util.text.decoder.StringDecoder.decode(-389531123771420L), 1L));
        // These three defaults are replaced only by the branches below. Start and end dates change
        // only when the intent has the first extra, lacks the type extra and has the date extra.
        String optionIdVoted = util.text.decoder.StringDecoder.decode(-389608433182748L);
        String startDate = util.text.decoder.StringDecoder.decode(-389612728150044L);
        String endDate = util.text.decoder.StringDecoder.decode(-389617023117340L);
        String idPost;
        int typePost = 0;
        // -1 marks an absent state. It survives when no state is given or the state string is
        // empty.
        int statePost = -1;
        if (getIntent().hasExtra(util.text.decoder.StringDecoder.decode(-389621318084636L))) {
            this.hasLaunchExtra = true;
            idPost = getIntent().getStringExtra(util.text.decoder.StringDecoder.decode(-389668562724892L));
            if (getIntent().hasExtra(util.text.decoder.StringDecoder.decode(-389715807365148L))) {
                // Integer.parseInt throws NumberFormatException for a null or non-numeric type
                // string.
                typePost = Integer.parseInt(getIntent().getStringExtra(util.text.decoder.StringDecoder.decode(-389754462070812L)));
                if (getIntent().hasExtra(util.text.decoder.StringDecoder.decode(-389801706711068L))) {
                    String state = getIntent().getStringExtra(util.text.decoder.StringDecoder.decode(-389831771482140L));
                    // For example, an empty state string leaves statePost at -1, and "2" makes it
                    // 2.
                    if (!TextUtils.isEmpty(state)) {
                        statePost = Integer.parseInt(state);
                    }
                } else {
                    statePost = -1;
                }
            } else if (getIntent().hasExtra(util.text.decoder.StringDecoder.decode(-389861836253212L))) {
                startDate = getIntent().getStringExtra(util.text.decoder.StringDecoder.decode(-389909080893468L));
                endDate = getIntent().getStringExtra(util.text.decoder.StringDecoder.decode(-389956325533724L));
            }
        } else {
            // Typed extras are used here with defaults of 0 for type and -1 for state. A missing
            // or empty voted option becomes "0", whereas the other branch keeps the decoded
            // default.
            idPost = getIntent().getStringExtra(util.text.decoder.StringDecoder.decode(-389986390304796L));
            typePost = getIntent().getIntExtra(util.text.decoder.StringDecoder.decode(-390016455075868L), 0);
            statePost = getIntent().getIntExtra(util.text.decoder.StringDecoder.decode(-390050814814236L), -1);
            optionIdVoted = getIntent().getStringExtra(util.text.decoder.StringDecoder.decode(-390102354421788L));
            if (TextUtils.isEmpty(optionIdVoted)) {
                optionIdVoted = String.valueOf(0);
            }
        }
        boolean byDeepLink = getIntent().getBooleanExtra(util.text.decoder.StringDecoder.decode(-390158188996636L), false);
        boolean editPoll = getIntent().getBooleanExtra(util.text.decoder.StringDecoder.decode(-390214023571484L), false);
        // Null when the intent carries no such serializable extra.
        Story post = (Story) getIntent().getSerializableExtra(util.text.decoder.StringDecoder.decode(-390278448080924L));
        setupToolbar();
        // After recreation the fragment manager has already restored the fragment into the
        // container. Reusing it avoids adding a second copy, and a new fragment is made only if
        // none is found.
        if (savedInstanceState != null) {
            this.fragment = (DetailPostFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (this.fragment == null) {
            this.fragment = DetailPostFragment.newInstance(idPost, byDeepLink, editPoll, typePost, statePost, optionIdVoted, post, startDate, endDate);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, this.fragment);
            transaction.commit();
        }
    }

    /**
     * Re-tints and re-sets the back icon on every resume, so it reflects CommonUtils.iconColor as
     * of that resume rather than only as of creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Drawable iconActionBack = getResources().getDrawable(R.drawable.ic_action_back);
            iconActionBack.setColorFilter(CommonUtils.iconColor, PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(iconActionBack);
        }
    }

    /**
     * Does nothing when the activity has no action bar.
     */
    public void setToolbarTitle(String title) {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }
}
