/*
 * Shows one ExternalContent item passed in the launching intent. onCreate reads the item, titles
 * the toolbar with its name, and puts into the contentMain container either a web fragment for its
 * URL or a list of its sections. The chosen fragment is kept in currentFragment so the back key
 * can first step back through the web fragment's own history before leaving the screen. A result
 * for request 11 closes the screen, and so does any toolbar menu item.
 */
package com.valtevel.woworker.ui.external_content;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.binding.AppBarMainLeftBinding;
import com.valtevel.woworker.utils.TextFormatUtils;

public class ExternalContentActivity extends BaseActivity {


    /**
     * Stays null until onCreate picks a fragment. onBackPressed checks its type to decide whether
     * back moves through web history.
     */
    Fragment currentFragment = null;

    private AppBarMainLeftBinding binding;


    /**
     * Calls setSupportActionBar on every call, so it must run after onCreate has inflated the
     * binding. The back icon is tinted with the app's primary colour.
     */
    public void setToolbarTitle(String text){

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {

            ab.setTitle(text);

            Drawable close = getResources().getDrawable(R.drawable.ic_action_back);
            close.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(close);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setElevation(0.0F);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // a result for request 11 closes this screen
        if (requestCode == 11) {
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {

        // Back moves inside the web fragment while it has history. A sections list, or a web
        // fragment with no history left, leaves the activity.
        if(currentFragment instanceof ExternalContentFragment) {
            if (currentFragment != null && ((ExternalContentFragment) currentFragment).canGoBack()) {
                ((ExternalContentFragment) currentFragment).goBack();
            } else {
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AppBarMainLeftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra must be present. If it is missing, ec is null and the getName call below
        // throws.
        ExternalContent ec = (ExternalContent) getIntent().getSerializableExtra(f.b.a.a_2.a(-443394308630556L));

        setToolbarTitle(ec.getName());


        // A non-empty URL always wins. With no URL, a sections list is shown only when it holds
        // two or more entries. For example, zero or one section with an empty URL still gets a web
        // fragment for that empty URL.
        if (!TextUtils.isEmpty(ec.getUrl()) || ec.getSections() == null || ec.getSections().size() <= 1) {
            currentFragment = ExternalContentFragment.forUrl(ec.getId(),ec.getUrl(),ec.getFullscreenPosition(),ec.isAllowRotation(),ec.isOpenInBrowser());
        } else {
            currentFragment = ExternalContentSectionsFragment.newInstance(ec);
        }

        if (currentFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.contentMain, currentFragment);
            ft.commit();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow set up in setToolbarTitle, finishes the activity
        // before the superclass handles it.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
