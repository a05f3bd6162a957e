/*
 * Runs the network side of a room chat. Each request method takes the session from getUserData,
 * builds a URL from the session id, the room or coworker ids and the screen width and height, and
 * hands it to a loader with this object as the callback. When getUserData returns null, nothing is
 * sent and no loader is shown. The callbacks report to view, cast it to RoomChatPresenter for room
 * steps such as closeRoom, mute and showRoom, and end with finishLoading so a loader started by
 * the request is dismissed. The shared cache holds the room messages per room and user, plus a
 * per-coworker entry that isCoworkerBlocked tests.
 */
package com.valtevel.woworker.ui.wall.meetting_room.room;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.chat.ChatPresenterImpl;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.api.detail.AccountLoader;
import com.valtevel.woworker.utils.network.services.rooms.EditRoomLoader;
import com.valtevel.woworker.utils.api.detail.FavoriteUpdater;
import com.valtevel.woworker.utils.network.services.rooms.IconUpdater;
import com.valtevel.woworker.utils.network.services.rooms.LeaveRoomLoader;
import com.valtevel.woworker.utils.network.services.rooms.RemoveCoworkerLoader;
import com.valtevel.woworker.utils.network.services.rooms.RoomDeleteLoader;
import com.valtevel.woworker.utils.network.services.rooms.RoomNameLoader;
import com.valtevel.woworker.utils.api.detail.SummaryLoader;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import com.valtevel.woworker.utils.network.services.messages.ReadStatusRequest;
import com.valtevel.woworker.storage.CacheKeys;

import app.strings.decoder.StringDecoder;

/**
 * Controller for the Rooms and Meeting Room chats.
 */
public class RoomChatController extends ChatPresenterImpl implements
    RoomChatInteractor,
    SummaryLoader.SummaryCallback,
    RoomNameLoader.RoomNameCallback,
    ServiceCallback,
    AccountLoader.AccountCallback,
    RemoveCoworkerLoader.RemoveCallback,
    LeaveRoomLoader.LeaveCallback,
    RoomDeleteLoader.DeleteCallback,
    IconUpdater.IconCallback,
    EditRoomLoader.EditCallback {

  /**
   * The activity goes to ChatPresenterImpl. The screen size used in every URL below is read from
   * it.
   */
  public RoomChatController(Activity activity) {
    super(activity);
  }

  @Override
  public void updateRoomName(String roomId, boolean notify) {
    // No loader is shown here, even when notify is true.
    SessionResponse sessionAux = getUserData();

    if (sessionAux != null) {
      final String sessionId = sessionAux.getSessionId();

      String url = UrlBuilder.roomDetailUrl(
          sessionId,
          roomId,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      Bundle bundle = new Bundle();
      // The notify flag travels in the bundle given to RoomNameLoader. onRoomLoaded reads its
      // refresh flag from the callback bundle and falls back to true when that bundle is null.
      bundle.putBoolean(
          StringDecoder.decode(-362889441634332L),
          notify
      );

      RoomNameLoader.load(url, bundle, this);
    }
  }

  @Override
  public void onDeleteRoomResponse(ApiResponse response) {
    // The room is closed whatever the response holds, because the status is never checked.
    if (view != null) {
      ((RoomChatPresenter) view).closeRoom();
      view.finishLoading();
    }
  }

  @Override
  public void addCoworkerToRoom(Coworker coworker, MeetingRoom room) {
    SessionResponse user = getUserData();

    if (user != null) {
      String sessionId = user.getSessionId();

      String url = UrlBuilder.addCoworkerUrl(
          sessionId,
          coworker.getId(),
          room.getId(),
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      // Starts a non-cancelable loader with a translated message. onAccountLoaded dismisses it.
      if (view != null) {
        view.startLoading(
            StringResources.getString(StringDecoder.decode(-363013995685916L)),
            false
        );
      }
      AccountLoader.loadAccount(url, this);
    }
  }

  /**
   * Ends the loader started by addCoworkerToRoom; an accepted invitation reloads the room so the new
   * member shows.
   */
  @Override
  public void onAccountLoaded(ApiResponse response) {
    if (view != null) {
      // A null response or one that is not OK skips mute, but the loader is still dismissed.
      if (response != null && response.isStatusOk()) {
        ((RoomChatPresenter) view).mute();
      }
      view.finishLoading();
    }
  }

  @Override
  public void deleteRoom(String roomId) {
    SessionResponse user = getUserData();
    if (user != null) {
      // Builds the same removal URL as leaveRoom. The difference lies in the loader message and in
      // which callback receives the result.
      String url = UrlBuilder.roomRemovalUrl(
          user.getSessionId(),
          roomId,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      if (view != null) {
        view.startLoading(
            StringResources.getString(StringDecoder.decode(-363087010129948L)),
            false
        );
      }
      RoomDeleteLoader.load(url, this);
    }
  }

  @Override
  public void removeCoworker(String coworkerId, String roomId) {
    SessionResponse user = getUserData();
    if (user != null) {
      String url = UrlBuilder.removeCoworkerUrl(
          user.getSessionId(),
          coworkerId,
          roomId,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      // No loader is started for this request, but onRemoveCoworkerResponse still calls
      // finishLoading.
      RemoveCoworkerLoader.load(url, this);
    }
  }

  @Override
  public void sendChatMessage(MsgChat message) {
    SessionResponse user = getUserData();
    if (user != null) {
      String url = UrlBuilder.sendMessageUrl(
          user.getSessionId(),
          message,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      // The message goes into the bundle twice, under two keys, before FavoriteUpdater sends it
      // with Boolean.FALSE.
      Bundle bundle = new Bundle();
      bundle.putSerializable(
          StringDecoder.decode(-362919506405404L), message);
      bundle.putSerializable(
          StringDecoder.decode(-362958161111068L),
          message
      );
      FavoriteUpdater.updateFavorite(url, bundle, Boolean.FALSE, this);
    }
  }

  @Override
  public void openCoworkerProfile(String coworkerId) {
    SessionResponse user = getUserData();

    if (user != null) {
      // Writes a fixed value under the key for this user and coworker. isCoworkerBlocked reads the
      // same key.
      cache.put(
          CacheKeys.coworkerKey(user.getId(), coworkerId),
          StringDecoder.decode(-362717642942492L)
      );
    }
  }

  @Override
  public void onRemoveCoworkerResponse(ApiResponse response, Bundle bundle) {
    if (view != null) {
      // On an OK response, the room and a string are read back from the bundle. The cache entry
      // keyed by that string and the room id is dropped, then mute is called. Any other status
      // only dismisses the loader.
      if (response.isStatusOk()) {
        MeetingRoom room =
            (MeetingRoom) bundle.getSerializable(
                StringDecoder.decode(-363340413200412L)
            );
        cache.remove(
            CacheKeys.coworkerKey(
                bundle.getString(StringDecoder.decode(-363391952807964L)),
                room.getId()
            )
        );
        ((RoomChatPresenter) view).mute();
      }
      view.finishLoading();
    }
  }

  @Override
  public void leaveRoom(String roomId) {
    SessionResponse user = getUserData();
    if (user != null) {
      String url = UrlBuilder.roomRemovalUrl(
          user.getSessionId(),
          roomId,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      if (view != null) {
        view.startLoading(
            StringResources.getString(StringDecoder.decode(-363052650391580L)),
            false
        );
      }
      LeaveRoomLoader.load(url, this);
    }
  }

  @Override
  public void onSummaryLoaded(ChatMessagesResponse summary, Bundle bundle, String response) {
    if (view != null) {
      // The fresh response is cached and shown only when it differs from the string read from the
      // bundle and parsed into a non-null summary. An unchanged payload avoids redrawing the list,
      // but the loader is still dismissed.
      if (!response.equals(
          bundle.getString(StringDecoder.decode(-363117074901020L))
      ) && summary != null) {
        cache.put(
            CacheKeys.roomKey(
                bundle.getString(StringDecoder.decode(-363142844704796L)),
                bundle.getString(StringDecoder.decode(-363198679279644L))
            ),
            response
        );
        view.showMessages(summary);
      }
      view.finishLoading();
    }
  }

  @Override
  public void openRoomChat(String roomId) {
    SessionResponse user = getUserData();
    if (user != null) {
      // Dropping the cached messages makes the next loadMessages for this room start from an empty
      // list, so a loader appears if showLoader is set.
      final String key = CacheKeys.roomKey(roomId, user.getId());
      cache.remove(key);
    }
  }

  @Override
  public void editRoom(MeetingRoom meetingRoom) {
    SessionResponse userData = getUserData();
    if (userData != null) {
      String url = UrlBuilder.editRoomUrl(
          userData.getSessionId(),
          meetingRoom.getId(),
          StringDecoder.decode(-362739117778972L),
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );
      Bundle args = new Bundle();
      // The room and the user id ride along in the bundle given to EditRoomLoader.
      args.putSerializable(StringDecoder.decode(-362743412746268L), meetingRoom);
      args.putString(StringDecoder.decode(-362794952353820L), userData.getId());

      if (view != null) {
        view.startLoading(
            StringResources.getString(StringDecoder.decode(-362829312092188L)),
            false
        );
      }
      EditRoomLoader.load(url, args, this);
    }
  }

  @Override
  public void onEditRoomResponse(ApiResponse response) {
    // Only dismisses the loader. The response is not inspected, and the room is not reloaded here.
    if (view != null) {
      view.finishLoading();
    }
  }

  @Override
  public boolean isCoworkerBlocked(String coworkerId) {
    SessionResponse sessionUser = getUserData();
    // With a session, the coworker counts as blocked whenever the cache holds a non-empty value
    // under the key that openCoworkerProfile writes. Without a session, the fixed fallback string
    // alone decides.
    final String blockedTag = sessionUser != null
        ? cache.get(CacheKeys.coworkerKey(sessionUser.getId(), coworkerId))
        : StringDecoder.decode(-362713347975196L);

    return !TextUtils.isEmpty(blockedTag);
  }

  @Override
  public void onLeaveRoomResponse(ApiResponse response) {
    // Like a delete, a leave response always closes the room without checking the status.
    if (view != null) {
      ((RoomChatPresenter) view).closeRoom();
      view.finishLoading();
    }
  }

  @Override
  public void changeRoomIcon(String roomId, String icon) {
    SessionResponse user = getUserData();
    if (user != null) {
      String url = UrlBuilder.roomIconUrl(
          user.getSessionId(),
          roomId, icon,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      // No loader is shown. IconUpdater reports back through IconCallback.
      IconUpdater.load(url, this);
    }
  }

  @Override
  public void requestMessageStatus(String chatId) {
    SessionResponse user = getUserData();
    if (user != null) {
      String url = UrlBuilder.readStatusUrl(
          user.getSessionId(),
          StringDecoder.decode(-362709053007900L),
          chatId,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      // Sent with this object as the ServiceCallback and without a loader.
      ReadStatusRequest.load(url, this);
    }
  }

  /**
   * Load messages into the Chat List.
   *
   * @param roomId      Id of the room.
   * @param currentSize Current size of the message list.
   * @param page        Page to load if needed.
   * @param showLoader  Flag to show or not the loader.
   * @return The cached messages of the room.
   */
  @Override
  public ChatMessagesResponse loadMessages(
      final String roomId,
      final int currentSize,
      final int page,
      boolean showLoader
  ) {
    SessionResponse sessionAux = getUserData();
    // The result starts empty, so a missing session returns an empty response and sends no
    // request.
    ChatMessagesResponse apiResponse = new ChatMessagesResponse();

    if (sessionAux != null) {
      final String sessionId = sessionAux.getSessionId();
      final String userId = sessionAux.getId();

      // Reads the cached JSON for this room and user. It may be absent after openRoomChat has
      // cleared it.
      String response =
          cache.get(
              CacheKeys.roomKey(roomId, userId)
          );

      try {
        // If the cached text cannot be parsed, the catch falls back to an empty response, so the
        // caller always gets a response object.
        apiResponse = ResponseParser.parseChatMessages(response);
      } catch (HappyException ignored) {
        apiResponse = new ChatMessagesResponse();
      }

      // The third argument is always 0, and only the page changes between calls.
      final String url = UrlBuilder.roomMessagesUrl(
          sessionId,
          roomId,
          0,
          page,
          DimenUtils.getScreenWidth(activity),
          DimenUtils.getScreenHeight(activity)
      );

      boolean isLoading = false;
      // Shows the loader only when there is nothing cached to display, a view is attached and the
      // caller asked for one. For example, an empty cache with showLoader true starts the loader,
      // while ten cached messages skip it. isLoading tells SummaryLoader which of the two cases
      // applies.
      if (apiResponse.getMessages().isEmpty() && view != null && showLoader) {
        view.startLoading(
            StringResources.getString(StringDecoder.decode(-362558729152540L)),
            false
        );
        isLoading = true;
      }

      Bundle bundle = new Bundle();
      // The cached string, the room id and the user id go with the request, so the callback can
      // compare them and rebuild the cache key.
      bundle.putString(
          StringDecoder.decode(-362593088890908L),
          response
      );
      bundle.putString(
          StringDecoder.decode(-362618858694684L),
          roomId
      );
      bundle.putString(
          StringDecoder.decode(-362674693269532L),
          userId
      );

      SummaryLoader.loadSummary(url, bundle, isLoading, this);
    }

    // The caller receives the cached messages at once, and the fresh ones arrive later through
    // onSummaryLoaded.
    return apiResponse;
  }

  @Override
  public void onRoomLoaded(MeetingRoom room, Bundle bundle) {
    if (view != null) {
      // The default is true when the bundle is null. A bundle without the flag yields false,
      // because Bundle.getBoolean defaults to false.
      boolean refresh = true;
      if (bundle != null) {
        refresh = bundle.getBoolean(StringDecoder.decode(-363233039018012L));
      }

      ((RoomChatPresenter) view).showRoom(room, refresh);
      view.finishLoading();
    }
  }

  @Override
  public void onSummaryError(HappyException e, boolean creates_store) {
    if (view != null) {
      // Only a failure flagged with creates_store shows the error. Every failure dismisses the
      // loader.
      if (creates_store) {
        view.errorService(e);
      }
      view.finishLoading();
    }
  }
}
