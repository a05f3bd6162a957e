package com.valtevel.woworker.ui.wall.meetting_room.room;

import android.view.View;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

/**
 * View for the Rooms Chats.
 */
public interface RoomChatView {

  /**
   * Asks for confirmation before the Room action.
   */
  void showDeleteRoomDialog();

  /**
   * Shows the options for the selected Coworker.
   *
   * @param options  The options to render.
   * @param anchor   The anchor for the list.
   * @param coworker The selected Coworker.
   */
  void showOptionsPopup(ArrayList<Object> options, View anchor, Coworker coworker);

  /**
   * Shows the picker of coworkers.
   */
  void showCoworkerPicker();

  /**
   * Shows a message dialog that closes the screen when accepted.
   *
   * @param title Title of the dialog.
   * @param value Message of the dialog.
   */
  void showMessageDialog(String title, String value);

  /**
   * Loads the image of the Room.
   */
  void loadRoomImage(String url);

  /**
   * Shows a confirm dialog that finishes the screen when accepted.
   *
   * @param message Message to show.
   * @param coworkerName Name of the coworker.
   */
  void showConfirmDialog(String message, String coworkerName);

  /**
   * Shows a dialog to remove the coworker from the room.
   *
   * @param coworker The coworker to remove.
   */
  void showCoworkerDialog(Coworker coworker);

  /**
   * Shows a dialog to leave the Room.
   */
  void showLeaveRoomDialog();

  /**
   * Updates the toolbar with the data of the room.
   *
   * @param meetingRoom The [MeetingRoom] with the labels.
   */
  void updateRoomToolbar(MeetingRoom meetingRoom);

  /**
   * Shows the list of Coworkers above the messages.
   *
   * @param roomId Not used.
   */
  void showSearchResults(String roomId);

  /**
   * Adjusts the top margin of the top bar.
   */
  void adjustTopMargin();

  /**
   * Updates the Coworkers shown in the header.
   *
   * @param coworkers           The list of coworkers to update.
   * @param updateMessageHeader Flag handed to the coworker list.
   */
  void updateCoworkers(ArrayList<Coworker> coworkers, boolean updateMessageHeader);

  /**
   * Shows a confirm dialog for the room; the screen is closed when declined.
   *
   * @param title    The text of the dialog.
   * @param meetingRoom [MeetingRoom] to update.
   */
  void showDeleteConfirm(final String title, final MeetingRoom meetingRoom);

  /**
   * Shows a generic error toast.
   */
  void showErrorToast();

  /**
   * Shows a confirmation dialog before clearing the messages.
   */
  void showRemoveCoworkerDialog();

  /**
   * Shows a confirmation dialog before requesting entry to the Room.
   */
  void showBlockCoworkerDialog();

  /**
   * Finishes the activity.
   */
  void finishAndClose();

  /**
   * Closes the activity if it is still attached.
   */
  void close();
}
