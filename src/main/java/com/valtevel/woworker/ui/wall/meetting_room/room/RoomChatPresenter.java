package com.valtevel.woworker.ui.wall.meetting_room.room;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

/**
 * Presenter for the Rooms Chats.
 */
public interface RoomChatPresenter {

  /**
   * Invites another Coworker to the Room.
   *
   * @param coworker The Coworker to invite.
   */
  void inviteCoworker(Coworker coworker);

  /**
   * Updates the current Room.
   *
   * @param extras The [MeetingRoom] object to update.
   */
  void updateRoom(MeetingRoom extras);

  /**
   * Returns the options of the menu for the [MeetingRoom].
   *
   * @return The list of options in the [MeetingRoom].
   */
  ArrayList<Object> getOptions();

  /**
   * Handles the Option selected by the User.
   *
   * @param type The type of Option.
   */
  void onOptionSelected(int type);

  /**
   * Shows the loaded [MeetingRoom].
   *
   * @param room The [MeetingRoom] object.
   */
  void showRoom(MeetingRoom room, boolean force);

  /**
   * Handles the back navigation of the chat.
   */
  void onExit();

  /**
   * Clears the chat messages.
   */
  void clearMessages();

  /**
   * Closes the [MeetingRoom].
   */
  void closeRoom();

  /**
   * Returns the icon of the Room.
   *
   * @return The string value of the room icon.
   */
  String getRoomIcon();

  /**
   * Returns the label of the Room.
   *
   * @return The string value of the room name.
   */
  String getRoomName();

  /**
   * Handles the action for the selected Coworker.
   *
   * @param type     The selected action.
   * @param coworker The coworker to perform the action to.
   */
  void onCoworkerAction(int type, Coworker coworker);

  /**
   * The fragment's refresh() calls this with true just before hideKeyboardView(); the fragment
   * never calls it with false.
   */
  void reloadRoomName(boolean withVisualFeedback);

  /**
   * Gets the session data of the user.
   *
   * @return [SessionResponse]
   */
  SessionResponse getUserData();

  /**
   * Refreshes the [MeetingRoom].
   */
  void refreshRoom();

  /**
   * Request to leave the room.
   */
  void requestExit();

  /**
   * Request to enter to the [MeetingRoom].
   */
  void requestEntry();

  /**
   * Removes the Coworker from the Room.
   *
   * @param coworker Coworker to remove.
   */
  void removeCoworker(Coworker coworker);

  /**
   * Mutes the user in the [MeetingRoom].
   */
  void mute();
}
