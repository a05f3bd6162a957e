/*
 * Hosts the screen where a user picks coworkers, either for an event or for a filter passed in the
 * extras, and implements InvitationCoworkerView so the presenter can drive it. onCreate builds the
 * layout, creates the presenter, hands it the intent extras and then asks it to set up the list;
 * widget events go straight to presenter methods. The presenter answers through the view methods
 * here, which only touch bound widgets, dialogs and the progress indicator. It ends the screen
 * through finishWithResult or finishWithStory, both returning RESULT_OK.
 */
package com.valtevel.woworker.ui.events.invitation_coworkers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.binding.CreateGroupAddMembersBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.add_member.AddMemberListener;
import com.valtevel.woworker.coworkers.CoworkerAdapter;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import decoder.strings.runtime.StringDecoder;

import java.util.ArrayList;

public class InvitationCoworkerActivity extends BaseActivity implements InvitationCoworkerView {
    /**
     * Holds every widget; it must be assigned before readArguments runs, since that already calls
     * setToolbarTitle and setHeaderText.
     */
    private CreateGroupAddMembersBinding binding;
    private InvitationCoworkerPresenter presenter;

    @Override
    public void finishWithStory(Story story) {
        // The story goes back to the caller as an extra.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(StringDecoder.decode(-463288597145628L), story);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void setToolbarTitle(String title) {
        // Reinstalls the bound toolbar as action bar on each call, then tints the back arrow with
        // the primary colour and shows it as the up button.
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            Drawable backIcon = getResources().getDrawable(com.cristianlay.celeste.R.drawable.ic_action_back);
            backIcon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backIcon);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreateGroupAddMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        CommonUtils.applyDefaultTint(binding.searchInput);
        // The presenter builds its own model and reads the stored session here, using getContext.
        presenter = new InvitationCoworkerPresenterImpl(this);
        // Extras must be read before initView, because they decide whether initView sets up filter
        // mode or starts the event's first search; with null extras the screen stays in event
        // mode.
        if (getIntent() != null) {
            presenter.readArguments(getIntent().getExtras());
        }
        presenter.initView();
        binding.nextLayout.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,1,false));
        // Returning false leaves the action to the default editor handling after the presenter has
        // seen it.
        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> {
            this.presenter.onSearchAction(view, actionId);
            return false;
        });
        // Typed text drives live searching, while the clear button of the custom field triggers
        // its own search with the progress dialog.
        binding.searchInput.addTextChangedListener(presenter.getSearchWatcher());
        binding.searchInput.setListener(presenter.getClearListener());
        // Sends the member viewer's current selection to the presenter, which either submits the
        // filter or requests the event's coworker list.
        binding.nextLayout.setOnClickListener(view -> presenter.onSaveClick(binding.addMemberViewer.getList()));
        hideKeyboard();
    }

    @Override
    public void showEmptyError() {
        // Shown when a locked filter is saved with no coworker selected.
        DialogUtils.showMessageDialog(this, StringUtils.getLocalizedString(StringDecoder.decode(-463151158192156L)),
                StringUtils.getLocalizedString(StringDecoder.decode(-463211287734300L)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the up arrow included, closes the screen without setting a result.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void addCoworker(Coworker coworker) {
        this.binding.addMemberViewer.addMember(coworker);
    }

    @Override
    public TextViewCF getEmptyView() {
        return binding.emptyText;
    }

    @Override
    public void setHeaderText(String headerText) {
        binding.textButton.setText(headerText);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void setInviteButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the button frees its space when hidden.
        binding.nextLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCoworkersAdapter(CoworkerAdapter coworkersAdapter) {
        binding.recyclerView.setAdapter(coworkersAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resumeSearch();
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter an Activity for building list adapters.
        return this;
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        binding.emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAddMemberStatus(AddMemberListener changeStatus, String defaultTextCounter) {
        // The member viewer reports selection changes to the given listener, which is the
        // presenter, and uses the given text as its default counter label.
        binding.addMemberViewer.setChangeStatus(changeStatus);
        binding.addMemberViewer.setDefaultTextCounter(defaultTextCounter);
    }

    @Override
    public void showTitle(String message) {
        // The message is set first so the progress dialog opens with the given title.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showMessage(String title, String message) {
        // Skips the dialog when the activity is finishing or destroyed, since a response can
        // arrive after the user has left.
        if (!this.isFinishing() && !this.isDestroyed())
            DialogUtils.showMessageDialog(this, title, message);
    }

    @Override
    public void showInviteDialog(Coworker coworker) {
        // The coworker's full name is put into the localized message; the dialog's confirm
        // callback calls inviteCoworker on the presenter.
        DialogUtils.showConfirmDialog(this, StringDecoder.decode(-463314366949404L),
                CommonUtils.replaceOrDefault(StringUtils.getLocalizedString(StringDecoder.decode(-463318661916700L)),
                        coworker.getCompleteName()), StringUtils.getLocalizedString(StringDecoder.decode(-463430331066396L)),
                StringUtils.getLocalizedString(StringDecoder.decode(-463460395837468L)), (parameDialog, which) -> presenter.inviteCoworker(coworker));
    }

    @Override
    public ArrayList<Coworker> getSelectedCoworkers() {
        // The same list the save button passes to onSaveClick.
        return binding.addMemberViewer.getList();
    }

    @Override
    public void finishWithResult() {
        // Unlike finishWithStory, no data intent is attached.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        // The model stores this context, so it keeps the application context rather than this
        // activity.
        return getApplicationContext();
    }
}
