/*
 * Hosts a single ExternalContentFragment that shows a URL taken from the launching intent, with a
 * tinted back arrow in the toolbar. onCreate reads the URL from one of two extras, and the second
 * overrides the first. It finishes at once in one empty-URL case; otherwise it reuses the fragment
 * restored after recreation or adds a new one. Back and the home arrow step through web history
 * first, then leave the screen, reporting an exit to analytics only when the first extra was
 * present.
 */
package com.valtevel.woworker.ui.external_content;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.analytics.helper.AnalyticsHelper;
import com.valtevel.woworker.binding.GenericContainerBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

public class ExternalContentWebviewActivity extends BaseActivity {

    private GenericContainerBinding binding;
    private ExternalContentFragment webFragment;


    private String url;
    /**
     * Set only when the extra checked first in onCreate exists. onBackPressed then reports the
     * exit.
     */
    private boolean trackOnExit = false;


    private void  setupToolbar(){

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {

            Drawable close = getResources().getDrawable(R.drawable.ic_action_back);
            close.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(close);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

        }

    }



    @Override
    public void onBackPressed() {

        if (webFragment != null) {
            if (webFragment.canGoBack()) {
                webFragment.goBack();
            } else {
                super.onBackPressed();
                // The exit is reported after super.onBackPressed has handled leaving the screen.
                if(trackOnExit) AnalyticsHelper.notifyExit();
            }
        } else {
            super.onBackPressed();
            if(trackOnExit) AnalyticsHelper.notifyExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        setupToolbar();

        if (getIntent().hasExtra(f.b.a.a_2.a(-443712136210460L))) {
            trackOnExit = true;
            url = getIntent().getStringExtra(f.b.a.a_2.a(-443759380850716L));
        }
        // Checked after the first extra, so when both are present this one's URL wins.
        if (getIntent().hasExtra(f.b.a.a_2.a(-443806625490972L))) {
            url = getIntent().getStringExtra(f.b.a.a_2.a(-443840985229340L));
        }

        // Finishes only when the URL is empty and this extra is present. An empty URL without this
        // extra still goes on to show the fragment.
        if (TextUtils.isEmpty(url) && getIntent().hasExtra(f.b.a.a_2.a(-443875344967708L))) {
            finish();
        }else{
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up here instead of adding a second copy on top of it.
            if (savedInstanceState != null) {
                webFragment = (ExternalContentFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            }
            if (webFragment == null) {
                // Fullscreen position is 0 and rotation and open-in-browser are both off here.
                // ExternalContentActivity instead takes these values from the content item.
                webFragment = ExternalContentFragment.forUrl(f.b.a.a_2.a(-443922589607964L), url, 0, false, false);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.container, webFragment);
                fragmentTransaction.commit();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The home arrow goes through onBackPressed, so it also steps back in web history and
            // reports the exit just like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
