/*
 * Screen for managing event attendance, driven by an AttendancePresenter created in onCreate. The
 * presenter restores its state from the intent extras and starts loading. It then calls back here
 * to install the list adapter, set up search, show a QR code, open the scanner or the invitation
 * screen, and show progress or errors. Returns from the invitation screen and from the barcode
 * scanner both arrive in onActivityResult, which either reloads invitations or passes the scanned
 * text to the presenter. The edit menu item opens a popup of options the presenter supplies.
 */
package com.valtevel.woworker.ui.events.managers_attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.binding.ActivityListBinding;
import com.valtevel.woworker.customviews.event_view.qrcode.QrCodeView;
import com.valtevel.woworker.customviews.popup.ActivityPopupViewImpl;
import com.valtevel.woworker.customviews.popup.PopupItem;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.ArrayList;

public class ManageAttendaceList extends BaseActivity implements ManagersAttendanceScreen {
    /**
     * Created in onCreate before any callback can use it.
     */
    private AttendanceView presenter;
    private ActivityListBinding binding;

    private void setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringResources.getString("MANAGE_ATTENDANCE_EVENT"));
            Drawable iconBack = this.getResources().getDrawable(R.drawable.ic_action_back);
            iconBack.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(iconBack);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void clearList() {
        TextFormatUtils.applyDefaultTint(this.binding.searchField);
        // Action id 3 is the keyboard's search action
        this.binding.searchField.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == 3) {
                String query = view.getText().toString();
                this.presenter.searchInvitations(query, true);
            }

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        this.binding.searchField.setListener(() -> {
            this.presenter.searchInvitations("", true);
        });
    }

    @Override
    public void setAdapter(InvitationAdapter adapter) {
        this.binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void openEventDay(int idAreaOrigin, int idEvent, int eventDateId) {
        this.getActivity();
        Intent intent = new Intent(this, InvitationCoworkerActivity.class);
        // The area id goes in as a String while the event and date ids are ints, so a reader needs
        // the matching getter for each key.
        intent.putExtra("area_id", String.valueOf(idAreaOrigin));
        intent.putExtra("event_id", idEvent);
        intent.putExtra("id_event_date", eventDateId);
        intent.putExtra("mode", true);
        // Started for a result, so coming back from that screen reloads the invitations.
        this.startActivityForResult(intent, 121);
    }

    @Override
    public void showAssistanceAdded() {
        // Yes opens the QR scanner; No reloads the invitations.
        DialogUtils.showConfirmDialog(this, "", StringResources.getString("CONFIRM"), StringResources.getString("YES"), StringResources.getString("NO"), (dialog, option) -> {
            this.openScanner();
        }, (dialog, option) -> {
            this.presenter.reloadInvitations();
        });
    }

    @Override
    public void showMessage(String title, String content) {
    }

    @Override
    public void showTitle(String message) {
        // Shows the progress dialog with the given message.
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
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // The application context rather than the activity; showQrCode builds its view with it.
        return this.getApplicationContext();
    }

    @Override
    public void showLoading() {
        RecyclerView recyclerView = this.binding.recyclerView;
        this.getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }

    @Override
    public void showQrCode(String confirmCode) {
        QrCodeView code = new QrCodeView(this.getContext());
        // A generated id is needed so ConstraintSet can refer to the new view.
        code.setId(View.generateViewId());
        code.setCode(confirmCode);
        // A 0 by 0 size means match-constraint in ConstraintLayout, so the view's size comes from
        // the constraints set below.
        code.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        this.binding.getRoot().addView(code);
        // Place the code below the toolbar and stretch it over the rest of the screen
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloned after addView so the set already includes the new view.
        constraintSet.clone(this.binding.getRoot());
        // Side constants 3, 4, 6 and 7 are TOP, BOTTOM, START and END: the top attaches to the
        // toolbar's bottom, and start, bottom and end attach to the root.
        constraintSet.connect(code.getId(), 3, this.binding.toolbar.getId(), 4);
        constraintSet.connect(code.getId(), 6, this.binding.getRoot().getId(), 6);
        constraintSet.connect(code.getId(), 4, this.binding.getRoot().getId(), 4);
        constraintSet.connect(code.getId(), 7, this.binding.getRoot().getId(), 7);
        constraintSet.applyTo(this.binding.getRoot());
    }

    @Override
    public void openScanner() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("");
        integrator.setOrientationLocked(true);
        // The scan result comes back through onActivityResult.
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 121 comes back from the invitation screen, anything else is a scan result
        if (requestCode == 121) {
            this.presenter.reloadInvitations();
        } else {
            // parseActivityResult returns null for request codes the scanner did not start, and a
            // cancelled scan gives null contents; both are ignored.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null && result.getContents() != null) {
                this.presenter.onUserScanned(result.getContents());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityListBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.presenter = new AttendancePresenter(this);
        // getExtras may be null when the intent has none; restoreState receives it as it is.
        if (this.getIntent() != null) {
            this.presenter.restoreState(this.getIntent().getExtras());
        }

        // The presenter has restored its state before loading starts.
        this.presenter.startLoading();
        this.setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so repeated calls do not add the edit item twice.
        menu.clear();
        this.getMenuInflater().inflate(R.menu.menu_edit, menu);
        // The first item of menu_edit is tinted with the primary color.
        Drawable iconEdit = menu.getItem(0).getIcon();
        iconEdit.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the toolbar's up arrow.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            // Any other item opens a popup of the presenter's options, anchored to the edit icon
            // view.
            ArrayList<PopupItem> options = this.presenter.getMenuItems();
            View target = this.binding.getRoot().findViewById(R.id.edit_icon);
            this.getActivity();
            (new ActivityPopupViewImpl(this, target)).presentOptions(options);
            return super.onOptionsItemSelected(item);
        }
    }
}
