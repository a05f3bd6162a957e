package com.valtevel.woworker.ui.wall.meetting_room.room;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

/**
 * Interactor for the Rooms Chats.
 */
public interface RoomChatInteractor {

  /**
   * Loads the data of the Room.
   *
   * @param roomId The id of the Room.
   * @param notify Flag handed to the presenter when the Room is loaded.
   */
  void updateRoomName(String roomId, boolean notify);

  /**
   * Takes a coworker to invite to a Room.
   *
   * @param coworker The coworker to invite.
   * @param room     The room object.
   */
  void addCoworkerToRoom(Coworker coworker, MeetingRoom room);

  /**
   * Deletes a Room.
   *
   * @param id Id of the room.
   */
  void deleteRoom(String id);

  /**
   * Removes the Coworker from the Room.
   *
   * @param coworkerId id of the coworker to remove.
   * @param roomId     Id of the Room.
   */
  void removeCoworker(String coworkerId, String roomId);

  /**
   * Stores a flag for the coworker in the cache.
   *
   * @param coworkerId Id of the coworker.
   */
  void openCoworkerProfile(String coworkerId);

  /**
   * Removes the current coworker from the room.
   *
   * @param roomId Id of the room.
   */
  void leaveRoom(String roomId);

  /**
   * Removes the cached messages of the Room.
   *
   * @param roomId The ID of the Room.
   */
  void openRoomChat(String roomId);

  /**
   * Request to edit the current [MeetingRoom] in the API.
   *
   * @param room [MeetingRoom]
   */
  void editRoom(MeetingRoom room);

  /**
   * Checks if the given coworker is blocked.
   *
   * @param ownerId ID of the coworker.
   * @return TRUE/FALSE.
   */
  boolean isCoworkerBlocked(String ownerId);

  /**
   * Sends the Icon of the room to the API to update.
   *
   * @param roomId The ID of the Room.
   * @param icon   The icon to update.
   */
  void changeRoomIcon(String roomId, String icon);
}
