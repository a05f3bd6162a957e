/*
 * Runs the meeting room chat screen on top of ChatFragment. onCreateView installs a
 * MeetingRoomChatPresenter before the base view is built, and every room action then goes through
 * that presenter cast to RoomChatPresenter. The presenter drives the screen through the
 * RoomChatView methods, most of which open DialogUtils dialogs whose confirm button calls straight
 * back into the presenter. The options menu item and the coworker avatars open popups whose chosen
 * PopupOption type is passed back the same way. A strip of coworker avatars is inserted above the
 * message list on the first showSearchResults call, and updateCoworkers only reaches it after
 * that.
 */
package com.valtevel.woworker.ui.wall.meetting_room.room;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.customviews.avatars.AvatarListView;
import com.valtevel.woworker.ui.wall.chat.ChatFragment;
import com.valtevel.woworker.utils.CoworkerSelectionListener;
import com.valtevel.woworker.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import app.strings.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Fragment that holds the Meeting Room Chat.
 */
public class MeetingRoomChatFragment extends ChatFragment
    implements RoomChatView, CoworkerSelectionListener {

  /**
   * Set only in onCreateOptionsMenu; until then onOptionsItemSelected finds it null and handles no
   * item itself.
   */
  private MenuItem optionsMenuItem;
  /**
   * Colección de coworkers del MeetingRoom.
   */
  private AvatarListView coworkersList;

  /**
   * Crea una instancia del Fragment.
   *
   * @param roomId Id del [MeetingRoom]
   * @return Una nueva instancia.
   */
  public static MeetingRoomChatFragment newInstance(String roomId) {
    // The room id and a false flag go into the arguments bundle, which Android keeps and restores
    // if the fragment is recreated.
    MeetingRoomChatFragment fragment = new MeetingRoomChatFragment();
    Bundle args = new Bundle();
    args.putString(StringDecoder.decode(-365505076717596L), roomId);
    args.putBoolean(StringDecoder.decode(-365560911292444L), false);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Shows the coworker list at the top, above the messages.
   *
   * @param roomId Not used.
   */
  @Override
  public void showSearchResults(String roomId) {
    // The strip is built only once. It is added as child index 1 of the message list's parent,
    // which must be a RelativeLayout or the cast fails. The message list then loses its top
    // alignment and is placed below the strip, so the two never overlap. Later calls skip this
    // block and only reset the strip's layout params.
    if (coworkersList == null) {
      coworkersList = new AvatarListView(getActivity());
      coworkersList.setClickListener(
          v -> presenter.onCoworkerClicked((Coworker) v.getTag(), v)
      );

      // Add the element to the layout
      ((RelativeLayout) binding.messagesList.getParent()).addView(coworkersList, 1);

      ((RelativeLayout.LayoutParams) binding.messagesList.getLayoutParams()).removeRule(
          RelativeLayout.ALIGN_PARENT_TOP
      );
      ((RelativeLayout.LayoutParams) binding.messagesList.getLayoutParams()).addRule(
          RelativeLayout.BELOW,
          coworkersList.getId()
      );
    }

    // Fresh params on every call give full width and wrapped height, pinned to the parent's top.
    // The message list stays below it through the rule added on the first call.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    );
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    coworkersList.setLayoutParams(params);
  }

  /**
   * Pushes the top bar down by a fixed 51dp, converted to pixels by DimenUtils.dpToPx. It does not
   * depend on the strip's measured height.
   */
  @Override
  public void adjustTopMargin() {
    ((RelativeLayout.LayoutParams) binding.topBar.getLayoutParams()).setMargins(
        0,
        DimenUtils.dpToPx(51),
        0,
        0
    );
  }

  /**
   * Before showSearchResults has built the strip, the new list is dropped rather than kept for
   * later.
   */
  @Override
  public void updateCoworkers(ArrayList<Coworker> users, boolean force) {
    if (coworkersList != null) {
      coworkersList.setCoworkers(users, force);
    }
  }

  @Override
  public void showCoworkerDialog(Coworker coworker) {
    // Confirming calls the presenter's removeCoworker with this coworker, and the cancel button
    // does nothing. The context is cast to BaseActivity, so the host activity must extend it.
    DialogUtils.showActionDialog(
        (BaseActivity) getContext(),
        coworker.getCompleteName(),
        StringResources.getString(StringDecoder.decode(-366540163835932L)),
        coworker.getImage(),
        StringResources.getString(StringDecoder.decode(-366673307822108L)),
        StringResources.getString(StringDecoder.decode(-366703372593180L)),
        TextFormatUtils.colorPrimary,
        view -> ((RoomChatPresenter) presenter).removeCoworker(coworker),
        view -> {
        },
        true
    );
  }

  /**
   * Does nothing once the fragment is detached and getActivity returns null, so late callbacks do
   * not crash.
   */
  @Override
  public void close() {
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public void loadRoomImage(String url) {
    // Glide is tied to the host activity, and no load starts while the fragment is detached.
    if (getActivity() != null) {
      Glide.with(getActivity())
          .load(url)
          .into(binding.roomImage);
    }
  }

  @Override
  public void showBlockCoworkerDialog() {
    // The room name and icon come from the presenter. Confirming calls requestEntry, and
    // cancelling does nothing.
    DialogUtils.showActionDialog(
        (BaseActivity) getActivity(),
        ((RoomChatPresenter) presenter).getRoomName(),
        StringResources.getString(StringDecoder.decode(-365659695540252L)),
        ((RoomChatPresenter) presenter).getRoomIcon(),
        StringResources.getString(StringDecoder.decode(-365797134493724L)),
        StringResources.getString(StringDecoder.decode(-365827199264796L)),
        TextFormatUtils.colorPrimary,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((RoomChatPresenter) presenter).requestEntry();
          }
        },
        v -> {
        },
        true
    );
  }

  @Override
  public void showDeleteConfirm(final String confirmText, final MeetingRoom meetingRoom) {
    // Accepting calls updateRoom with the given room, and declining goes through close(), so a
    // detached fragment just ignores it. This is the only dialog here that passes false as the
    // last flag.
    DialogUtils.showDeleteDialog(
        (BaseActivity) getActivity(),
        StringDecoder.decode(-366763502135324L),
        confirmText,
        StringResources.getString(StringDecoder.decode(-366767797102620L)),
        StringResources.getString(StringDecoder.decode(-366797861873692L)),
        (dialog, which) -> ((RoomChatPresenter) presenter).updateRoom(meetingRoom),
        (dialog, which) -> close(),
        false
    );
  }

  @Override
  public void showCoworkerPicker() {
    // Passing this as the listener sends the chosen coworker back through selectCoworker. The 0 is
    // passed through unchanged.
    DialogUtils.showPickerDialog(
        (BaseActivity) getActivity(),
        StringResources.getString(StringDecoder.decode(-366394134947868L)),
        ((RoomChatPresenter) presenter).getUserData(),
        this,
        0
    );
  }

  @Override
  public void showMessageDialog(final String title, final String message) {
    // Accepting goes through close(), which only finishes the activity and releases no resources
    // itself.
    DialogUtils.showMessageDialog(
        (BaseActivity) getContext(),
        title,
        message,
        StringResources.getString(StringDecoder.decode(-366733437364252L)),
        (dialog, which) -> close(),
        false
    );
  }

  /**
   * Reloads the room name, with visual feedback, then calls hideKeyboardView().
   */
  @Override
  public void refresh() {
    ((RoomChatPresenter) presenter).reloadRoomName(true);
    hideKeyboardView();
  }

  @Override
  public void showConfirmDialog(String message, String coworkerName) {
    // Accepting goes through finishAndClose rather than close(), so resources are released as
    // well.
    DialogUtils.showConfirmDialog(
        (BaseActivity) getActivity(),
        message,
        coworkerName,
        StringResources.getString(StringDecoder.decode(-366505804097564L)),
        (dialog, which) -> finishAndClose()
    );
  }

  /**
   * RoomChatActivity ignores the returned false, so the presenter's onExit alone decides whether
   * and how the screen closes.
   */
  @Override
  public boolean onBackPressed() {
    ((RoomChatPresenter) presenter).onExit();
    return false;
  }

  @Override
  public void showErrorToast() {
    // The text comes from StringResources, and the toast is always short.
    Toast.makeText(
        getContext(),
        StringResources.getString(StringDecoder.decode(-366462854424604L)),
        Toast.LENGTH_SHORT
    ).show();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // presenter must be set before super.onCreateView runs; it is cast to RoomChatPresenter
    // here, so it must implement it.
    presenter = new MeetingRoomChatPresenter(this);
    // Runs after the presenter is set. setHasOptionsMenu comes next, and without it
    // onCreateOptionsMenu would never be called.
    View v = super.onCreateView(inflater, container, savedInstanceState);
    setHasOptionsMenu(true);
    return v;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The item gets id 12. onOptionsItemSelected matches on this id and also passes it to
    // findViewById to find the toolbar view that anchors the popup.
    optionsMenuItem = menu.add(Menu.NONE, 12, Menu.NONE, StringDecoder.decode(-365621040834588L));
    optionsMenuItem.setIcon(R.drawable.wallcell_icon_options);
    // Tints the options icon with the app's primary colour so it matches the tinted back arrow.
    optionsMenuItem.getIcon().setColorFilter(
        TextFormatUtils.colorPrimary,
        PorterDuff.Mode.SRC_ATOP
    );
    optionsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handles only the item added above. Every other item, including home, falls through to super.
    if (optionsMenuItem != null &&
        optionsMenuItem.getItemId() == item.getItemId()) {
      ArrayList<Object> options = ((RoomChatPresenter) presenter).getOptions();
      View anchorView = getActivity().findViewById(item.getItemId());
      // When the presenter returns no options, no popup opens, and the tap still reaches super.
      if (!options.isEmpty()) {
        DialogUtils.showPopupMenu(
            (BaseActivity) getActivity(),
            anchorView,
            options,
            StringDecoder.decode(-365655400572956L),
            160,
            true,
            new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View anchor, int position, long id) {
                // The popup adapter's items must be PopupOption, or this cast fails. Only the
                // option's type is sent to the presenter.
                PopupOption option = (PopupOption) parent.getItemAtPosition(position);
                ((RoomChatPresenter) presenter).onOptionSelected(option.getType());
              }
            }
        );
      }
    }

    // Returns super's result even when the options item was handled above.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void finishAndClose() {
    // Unlike close(), this also calls releaseResources, and the activity's onDestroy calls it again.
    getActivity().finish();
    releaseResources();
  }

  @Override
  public void updateRoomToolbar(MeetingRoom meetingRoom) {
    // The host must be a RoomChatActivity, because the toolbar setup lives there. A detached
    // fragment skips the update.
    if (getActivity() != null) {
      ((RoomChatActivity) getActivity()).setupToolbar(meetingRoom);
    }
  }

  @Override
  public void showDeleteRoomDialog() {
    // Confirming calls the presenter's refreshRoom, and cancelling does nothing.
    DialogUtils.showActionDialog(
        (BaseActivity) getActivity(),
        ((RoomChatPresenter) presenter).getRoomName(),
        StringResources.getString(StringDecoder.decode(-366050537564188L)),
        ((RoomChatPresenter) presenter).getRoomIcon(),
        StringResources.getString(StringDecoder.decode(-366157911746588L)),
        StringResources.getString(StringDecoder.decode(-366187976517660L)),
        TextFormatUtils.colorPrimary,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((RoomChatPresenter) presenter).refreshRoom();
          }
        },
        v -> {
        },
        true
    );
  }

  @Override
  public void showRemoveCoworkerDialog() {
    // Confirming calls the presenter's clearMessages, and cancelling does nothing.
    DialogUtils.showActionDialog(
        (BaseActivity) getActivity(),
        ((RoomChatPresenter) presenter).getRoomName(),
        StringResources.getString(StringDecoder.decode(-365857264035868L)),
        ((RoomChatPresenter) presenter).getRoomIcon(),
        StringResources.getString(StringDecoder.decode(-365990408022044L)),
        StringResources.getString(StringDecoder.decode(-366020472793116L)),
        TextFormatUtils.colorPrimary,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((RoomChatPresenter) presenter).clearMessages();
          }
        },
        v -> {
        },
        true
    );
  }

  @Override
  public void showLeaveRoomDialog() {
    // Confirming calls the presenter's requestExit, and cancelling does nothing.
    DialogUtils.showActionDialog(
        (BaseActivity) getActivity(),
        ((RoomChatPresenter) presenter).getRoomName(),
        StringResources.getString(StringDecoder.decode(-366218041288732L)),
        ((RoomChatPresenter) presenter).getRoomIcon(),
        StringResources.getString(StringDecoder.decode(-366334005405724L)),
        StringResources.getString(StringDecoder.decode(-366364070176796L)),
        TextFormatUtils.colorPrimary,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((RoomChatPresenter) presenter).requestExit();
          }
        },
        v -> {
        },
        true
    );
  }

  /**
   * The picker's ownerAction is ignored, and every selection becomes an invitation.
   */
  @Override
  public void selectCoworker(Coworker coworker, int ownerAction) {
    ((RoomChatPresenter) presenter).inviteCoworker(coworker);
  }

  @Override
  public void showOptionsPopup(
      ArrayList<Object> list, View anchor, Coworker coworker) {
    // Anchored to the view the presenter passes in, with the same 160 width as the menu popup but
    // false as the flag. The chosen type is sent together with the coworker to onCoworkerAction.
    DialogUtils.showPopupMenu(
        (BaseActivity) getContext(),
        anchor,
        list,
        StringDecoder.decode(-366535868868636L),
        160,
        false,
        (parent, anchorView, position, id) -> {
          final PopupOption option = (PopupOption) parent.getItemAtPosition(position);
          ((RoomChatPresenter) presenter).onCoworkerAction(option.getType(), coworker);
        }
    );
  }
}
