/*
 * Hosts the blocked-users screen. onCreate builds the layout, toolbar and list, then creates the
 * presenter and starts it. After that, the presenter drives the screen through the BlockUserView
 * methods: it hands over an adapter or asks for the empty message, a progress dialog, error
 * handling or a per-user popup menu. Each menu action calls the presenter's reload, so control
 * flows from activity to presenter to model and back.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.BlockUserBinding;
import com.valtevel.woworker.customviews.popup.ActivityPopupViewImpl;
import com.valtevel.woworker.customviews.popup.PopupCallback;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import lib.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class BlockUserActivity extends BaseActivity implements BlockUserView {

    private BlockUserBinding binding;

    /*
     * Presenter
     * */

    private BlockUserPresenterContract presenter;

    /*
     * Methods
     * */

    @Override
    public void showUsers(BlockedUsersAdapter adapter) {
        // This is called after each refresh. The presenter reuses one adapter, so this usually
        // re-attaches the same instance with new data.
        this.binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showUserMenu(String coworkerId, String coworkerName, View view, boolean canMute, boolean canFullBlock) {
        // The popup uses item types 2 to 5. Types 2 and 5 always appear, 3 appears only when
        // canMute is true and 4 only when canFullBlock is true, so a muted user (canMute false)
        // gets 2, 4 and 5.
        ArrayList<PopupItem> items = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-228143432656924L), coworkerName);
        args.putString(StringDecoder.decode(-228212152133660L), coworkerId);
        PopupCallback onClick;
        // Each action only asks the presenter to reload, which requests the list from the server
        // again.
        onClick = args1 -> this.presenter.reload();
        items.add(new PopupItem(2, args, onClick));

        if (canMute) {
            onClick = args1 -> this.presenter.reload();
            items.add(new PopupItem(3, args, onClick));
        }
        if (canFullBlock) {
            onClick = args1 -> this.presenter.reload();
            items.add(new PopupItem(4, args, onClick));
        }
        items.add(new PopupItem(5, args, null));
        // The popup is anchored to the tapped row view that the adapter's click listener received.
        ActivityPopupViewImpl popupView = new ActivityPopupViewImpl(getSelf(), view);
        popupView.presentOptions(items);
    }


    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        this.dismissProgress();
    }

    @Override
    public void showTitle(String title) {
        // The message is set first so that the dialog shows with its text.
        this.setProgressMessage(title);
        this.showProgressDialog();
    }

    @Override
    public void showEmptyView() {
        this.binding.emptyTextView.setVisibility(View.VISIBLE);
        this.binding.emptyTextView.setText(StringResources.getString(StringDecoder.decode(-228061828278300L)));
    }

    @Override
    public void hideEmptyView() {
        this.binding.emptyTextView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    public BlockUserActivity getSelf() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return getSelf();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity. The presenter passes this context to
        // the model and to the adapter.
        return this.getApplicationContext();
    }

    public void setupToolbar() {
        this.setToolbar(binding.toolbar);
        this.setToolbarTitleWithColor(StringResources.getString(StringDecoder.decode(-228001698736156L)), TextFormatUtils.colorPrimary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BlockUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.setupToolbar();

        // The layout manager must be attached before the presenter starts, because start can hand
        // an adapter to the list straight away from cached data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelf());
        this.binding.recyclerView.setLayoutManager(layoutManager);
        this.presenter = new BlockUserPresenter(this);
        this.presenter.start();
    }
}
