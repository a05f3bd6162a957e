package com.valtevel.woworker.utils.api.detail;

import android.os.Bundle;

import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.network.ResponseCallback;
import com.valtevel.woworker.utils.network.api.MeetingRoomApi;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import com.valtevel.woworker.utils.network.services.actions.ActionCallbacks;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Updates the favorite/unfavorite state through {@link MeetingRoomApi#getMeetingChat}.
 */
public class FavoriteUpdater extends BaseService {

    /**
     * Updates the favorite or unfavorite flag for the given chat/meeting ID.
     *
     * @param chatId        chat/meeting identifier for the JSON body
     * @param extras        bundle forwarded to the callback
     * @param isFavorite    {@code true} → add to favorites; {@code false} → remove from favorites
     * @param callback      async result callback — must implement
     *                      {@link ActionCallbacks.FavoriteCallback} when {@code isFavorite=true}
     *                      and {@link ActionCallbacks.UnfavoriteCallback} otherwise
     */
    public static void updateFavorite(String chatId, Bundle extras,
                                       Boolean isFavorite, ServiceCallback callback) {
        MeetingRoomApi api = create(MeetingRoomApi.class);

        if (ApiClient.isAcceptable(true, chatId)) {
            Call<String> call = api.getMeetingChat(ApiClient.createJsonBody(chatId));
            call.enqueue(new ResponseCallback() {

                @Override
                public void handleResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        // The parsed value is not used; only whether parsing throws decides
                        // between the updated and failed callbacks.
                        ResponseParser.parseApiResponse(response.body());
                        // The cast follows isFavorite: a callback lacking the matching interface
                        // throws ClassCastException here, on the response thread. isFavorite must
                        // not be null, since it is unboxed here.
                        if (isFavorite) {
                            ((ActionCallbacks.FavoriteCallback) callback).onFavoriteUpdated(extras);
                        } else {
                            ((ActionCallbacks.UnfavoriteCallback) callback).onUnfavoriteUpdated(extras);
                        }
                    } catch (HappyException e) {
                        // -1162 is set, but the exception is not passed on; the failed callbacks
                        // receive only extras.
                        e.setCode(-1162);
                        if (isFavorite) {
                            ((ActionCallbacks.FavoriteCallback) callback).onFavoriteFailed(extras);
                        } else {
                            ((ActionCallbacks.UnfavoriteCallback) callback).onUnfavoriteFailed(extras);
                        }
                    }
                }

                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    // Transport failures end in the same failed callback as parse errors, so the
                    // caller cannot tell them apart.
                    if (isFavorite) {
                        ((ActionCallbacks.FavoriteCallback) callback).onFavoriteFailed(extras);
                    } else {
                        ((ActionCallbacks.UnfavoriteCallback) callback).onUnfavoriteFailed(extras);
                    }
                }
            });
        } else {
            // A rejected ID uses failureCall from ServiceCallback, not the favorite or unfavorite
            // failure methods.
            callback.failureCall(new BadRequestException());
        }
    }
}
