/*
 * Screen where the user searches coworkers and collects them in a member viewer, then either adds
 * them to an existing group or continues to group creation. onCreate builds the presenter, passes
 * the intent extras to it and only then calls start, which calls back into the setup methods here.
 * Search input feeds the presenter, and member-viewer changes show or hide the next button.
 * Results go back to the caller through finishWithResult, or by forwarding the detail screen's
 * result.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.CreateGroupAddMembersBinding;
import com.valtevel.woworker.customviews.add_member.AddMemberListener;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.HappyException;
import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class CreateGroupAddMembersActivity
    extends BaseActivity
    implements AddMembersView, AddMemberListener {

  private CreateGroupAddMembersBinding binding;
  private AddMembersPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = CreateGroupAddMembersBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // This must be assigned before readArguments and start, because setupActions inside start
    // reads this field for hasGroupId and for the click handler.
    presenter = new AddMembersPresenterImpl(this);
    setupToolbar();

    if (getIntent() != null) {
      Bundle args = getIntent().getExtras();
      presenter.readArguments(args);
    }
    presenter.start();
    hideKeyboard();
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);
    if (getSupportActionBar() != null) {

      getSupportActionBar().setTitle(StringResources.getString(StringDecoder.decode(-237480691558428L)));
      Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
      upArrow.setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
      getSupportActionBar().setHomeAsUpIndicator(upArrow);

      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, including the up arrow, closes the screen without setting a result.
    finish();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setupListeners() {
    binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
      // Only the search IME action runs a search, and returning false leaves the event unconsumed
      // so default handling still runs.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String text = v.getText().toString();
        presenter.search(text);
      }
      return false;
    });

    binding.searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Se busca con el campo vacío o con al menos 3 caracteres.
        if (s.length() == 0 || s.length() >= 3) {
          // So "ab" triggers nothing, "abc" refines the list, and clearing the field sends the
          // empty text through updateSearch.
          presenter.updateSearch(s.toString());
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    binding.searchInput.setListener(() -> presenter.search(StringDecoder.decode(-237789929203740L)));
  }

  @Override
  public void setupStatusListener() {
    // This activity becomes the member viewer's listener, so onCoworkersChanged and
    // onBackBelowLimit below control the next button.
    binding.addMemberViewer.setChangeStatus(this);
  }

  @Override
  public View getEmptyView() {
    return binding.emptyText;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return binding.recyclerView;
  }

  @Override
  public void setupRecyclerView() {
    int orientation = RecyclerView.VERTICAL;
    boolean reverseLayout = false;
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, orientation, reverseLayout);
    binding.recyclerView.setLayoutManager(linearLayoutManager);
  }

  @Override
  public void showTitle(String title) {
    // Progress messages from the model appear as a progress dialog titled with the text, and
    // finishLoading dismisses it.
    setProgressMessage(title);
    showProgressDialog();
  }

  @Override
  public void showMessage(String title, String message) {
  }

  @Override
  public void errorService(HappyException th) {
    handleError(th);
  }

  @Override
  public void finishLoading() {
    dismissProgress();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void setupActions() {
    // The next button starts hidden and appears only after onCoworkersChanged fires.
    binding.nextLayout.setVisibility(View.GONE);
    binding.nextLayout.getBackground().setColorFilter(TextFormatUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    binding.nextLayout.setOnClickListener(v -> presenter.confirm());

    // This relies on readArguments having already run; with a group id the button gets a different
    // label.
    if (presenter.hasGroupId()) {
      binding.textButton.setText(StringResources.getString(StringDecoder.decode(-237540821100572L)));
    }
  }

  @Override
  public ArrayList<Coworker> getMembers() {
    return binding.addMemberViewer.getList();
  }

  @Override
  public void addMember(Coworker coworker) {
    binding.addMemberViewer.addCoworker(coworker);
  }

  @Override
  public void onAddMoreClicked() {
  }

  @Override
  public void onCoworkerClicked(Coworker coworker) {
  }

  @Override
  public void onCoworkerRemoved(Coworker coworker) {
  }

  @Override
  public void onRemoveBlocked() {
  }

  @Override
  public void onBackBelowLimit() {
    binding.nextLayout.setVisibility(View.GONE);
  }

  @Override
  public void onCoworkersChanged() {
    binding.nextLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void finishWithResult() {
    Intent resultIntent = new Intent();
    Bundle bundle = new Bundle();
    // Returns the viewer's current selection to the caller with result code 111.
    bundle.putSerializable(StringDecoder.decode(-237755569465372L), binding.addMemberViewer.getList());
    resultIntent.putExtras(bundle);
    setResult(111, resultIntent);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 1700 is the request code openCreateGroupDetail uses, and 1702 is the code
    // CreateGroupDetailActivity.finishWithArea sets. So a created group passes through to this
    // screen's caller as result 131, while the detail screen's 1701 on back leaves this screen
    // open.
    if (requestCode == 1700 && resultCode == 1702) {
      setResult(131, data);
      finish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-runs the last explicit search query when the user returns to the screen; onCreate has
    // built the adapter by then.
    presenter.resume();
  }

  @Override
  public void showGuestsNotAllowed() {
    String title = StringResources.getString(StringDecoder.decode(-237558000969756L));
    String message = StringResources.getString(StringDecoder.decode(-237592360708124L));
    DialogUtils.showMessageDialog(this, title, message);
  }

  @Override
  public void openCreateGroupDetail() {
    Intent i = new Intent(getApplicationContext(), CreateGroupDetailActivity.class);
    Bundle args = new Bundle();
    // The detail screen receives the selection as a serializable extra, and its reply arrives in
    // onActivityResult under request code 1700.
    args.putSerializable(StringDecoder.decode(-237716914759708L), binding.addMemberViewer.getList());
    i.putExtras(args);
    startActivityForResult(i, 1700);
  }
}
