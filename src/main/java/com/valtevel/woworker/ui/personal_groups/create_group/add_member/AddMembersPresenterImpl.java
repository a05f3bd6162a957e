/*
 * Drives the add-members screen. It reads the group id and guest flag from the launch arguments,
 * builds the coworker list adapter and passes search text to it. On confirm it either sends the
 * members to an existing group or opens the group-detail screen. It creates its own model in the
 * constructor and attaches itself to it, so model callbacks reach it from the start. readArguments
 * must run before start, because start ends in view.setupActions, which asks hasGroupId to choose
 * the button label.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.coworkers.CoworkerListPresenter;
import com.valtevel.woworker.utils.exceptions.HappyException;
import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class AddMembersPresenterImpl implements AddMembersPresenter {

  private final AddMembersView view;
  private final AddMembersModel model;
  private String searchQuery;
  private CoworkerListPresenter adapter;

  private String groupId;

  /**
   * Defaults to true, so without arguments, or without the flag, any coworker may be added, guest
   * or not.
   */
  private boolean guestsAllowed = true;

  public AddMembersPresenterImpl(AddMembersView view) {
    this.view = view;
    this.model = new AddMembersModelImpl(view.getContext());
    this.model.attachPresenter(this);
    searchQuery = StringDecoder.decode(-237334662670364L);
  }

  @Override
  public void start() {
    view.setupRecyclerView();
    view.setupStatusListener();
    view.setupListeners();
    view.setupActions();

    // The adapter exists only after start, and search, updateSearch and resume all use it, so none
    // of them may run earlier.
    adapter = new CoworkerListPresenter(view.getActivity(), view.getRecyclerView(), model.getUserData(), 2);
    // Tapping a row casts the row's tag to Coworker and passes it to onCoworkerSelected.
    adapter.setupWithFollow(view.getEmptyView(), (tag) -> onCoworkerSelected((Coworker) tag.getTag()),
        StringDecoder.decode(-237420562016284L), false, StringDecoder.decode(-237424856983580L));
  }

  @Override
  public void showMessage(String message) {
    view.showTitle(message);
  }

  @Override
  public void readArguments(Bundle args) {
    if (args != null) {
      groupId = args.getString(StringDecoder.decode(-237338957637660L));
      guestsAllowed = args.getBoolean(StringDecoder.decode(-237373317376028L), true);
    }
  }

  @Override
  public void updateSearch(String text) {
    this.searchQuery = text;
    adapter.search(text, false);
  }

  @Override
  public void finishLoading() {
    view.finishLoading();
  }

  @Override
  public boolean hasGroupId() {
    return groupId != null;
  }

  @Override
  public void confirm() {
    if (groupId != null) {
      // Example: with a group id, guestsAllowed false and one guest among the members, a dialog
      // appears and nothing is sent; with no guest, the ids are submitted.
      if (hasGuest() && !guestsAllowed) {
        view.showGuestsNotAllowed();
      } else {
        submitMembers();
      }

    } else {
      // Without a group id a new group is being built, so the selection goes on to the detail
      // screen instead of being sent.
      view.openCreateGroupDetail();
    }
  }

  @Override
  public void resume() {
    if (searchQuery.length() > 0) {
      adapter.search(searchQuery, true);
    }
  }

  @Override
  public void finishWithResult() {
    view.finishWithResult();
  }

  @Override
  public void errorService(HappyException th) {
    view.errorService(th);
  }

  @Override
  public void search(String text) {
    searchQuery = text;
    adapter.search(text, true);
  }

  private void onCoworkerSelected(Coworker coworker) {
    int blockType = coworker.getBlockType();

    // Only coworkers with block type 0 are added; a tap on any other is ignored without feedback.
    if (blockType == 0) {
      view.addMember(coworker);
    }
  }

  private boolean hasGuest() {
    ArrayList<Coworker> coworkers = view.getMembers();
    boolean containsGuest = false;
    int i = 0;

    // The loop stops at the first guest, and an empty selection yields false.
    while (i < coworkers.size() && !containsGuest) {
      if (coworkers.get(i).isGuest()) {
        containsGuest = true;
      }
      i++;
    }
    return containsGuest;
  }

  private void submitMembers() {
    // Only ids are sent, in selection order; the model shows progress and later either closes the
    // screen or reports an error.
    ArrayList<String> coworkers = new ArrayList<>();

    for (Coworker mCoworker : view.getMembers()) {
      coworkers.add(mCoworker.getId());
    }

    model.sendMembers(groupId, coworkers);
  }
}
