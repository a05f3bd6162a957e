/*
 * Screen that lists an event's invitations and leaves loading and paging to an
 * InvitationsPresenter. onCreate inflates the layout, sets up the toolbar and a vertical list,
 * then creates the presenter, which starts the first request and later installs the adapter
 * through setAdapter. The presenter calls back here to open or close a progress dialog, report
 * errors and open a coworker profile.
 */
package com.valtevel.woworker.ui.events.invitations_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.InvitationsEventBinding;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import strings.runtime.decoder.StringDecoder;

public class InvitationsEventsActivity extends BaseActivity implements InvitationsView {
    /**
     * Assigned in onCreate before the presenter is created, so the presenter's callbacks can use
     * it.
     */
    private InvitationsEventBinding binding;

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showInfoDialog(this, title, message);
    }

    @Override
    public void setAdapter(InvitationsAdapter adapter) {
        this.binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showTitle(String message) {
        // Reached from the presenter's startLoading: the text becomes the progress message before
        // the dialog opens.
        this.setProgressMessage(message);
        this.showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        this.handleError(e);
    }

    @Override
    public void finishLoading() {
        this.dismissProgress();
    }

    @Override
    public void openProfile(Coworker coworker) {
        // Taps do nothing when the account's settings disable profiles.
        if (this.account.getSettings().isProfileEnabled()) {
            this.getActivity();
            Intent intent = new Intent(this, ProfileActivity.class);
            // The Coworker goes in as an intent extra, so its type must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra(StringDecoder.decode(-465513390204956L), coworker);
            this.startActivity(intent);
        }
    }

    @Override
    public Context getContext() {
        // The repository is built with this application context, while the adapter gets the
        // activity itself through getActivity.
        return this.getApplicationContext();
    }

    public void setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResources.getString(StringDecoder.decode(-465461850597404L)));
            Drawable iconBack = this.getResources().getDrawable(R.drawable.ic_action_back);
            // Tints the back arrow with the primary color.
            iconBack.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(iconBack);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = InvitationsEventBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.setupToolbar();
        RecyclerView recyclerView = this.binding.recyclerView;
        this.getActivity();
        // Orientation 1 is vertical, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        Intent intent = this.getIntent();
        // The presenter binds itself to this view and starts the first load
        new InvitationsPresenter(this, intent);
        this.binding.emptyText.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        // The presenter hands this to the adapter for resources and image loading.
        return this;
    }
}
