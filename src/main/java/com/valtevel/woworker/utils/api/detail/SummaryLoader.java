package com.valtevel.woworker.utils.api.detail;

import android.os.Bundle;

import com.valtevel.woworker.data.model.ChatMessagesResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.network.ResponseCallback;
import com.valtevel.woworker.utils.network.api.MeetingRoomApi;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads meeting summary / chat history through {@link MeetingRoomApi#getRoomHistory}.
 */
public class SummaryLoader extends BaseService {

    /**
     * Callback for meeting summary / chat history.
     */
    public interface SummaryCallback extends ServiceCallback {
        /**
         * rawResponse is the same body that was parsed into messages.
         */
        void onSummaryLoaded(ChatMessagesResponse messages, Bundle extras, String rawResponse);

        /**
         * Called on a parse or connection error of the summary request.
         *
         * @param e          the error
         * @param isShowErr  the flag passed to {@link #loadSummary}
         */
        void onSummaryError(HappyException e, boolean isShowErr);
    }

    /**
     * Loads meeting chat history / summary.
     *
     * @param microServiceId microservice ID of the meeting
     * @param extras         bundle forwarded to the callback
     * @param isShowErr      forwarded to {@link SummaryCallback#onSummaryError}
     * @param callback       async result callback
     */
    public static void loadSummary(String microServiceId, Bundle extras, boolean isShowErr,
                                    SummaryCallback callback) {
        MeetingRoomApi api = create(MeetingRoomApi.class);

        // A rejected ID goes to failureCall, not onSummaryError, so isShowErr is not applied to it
        // and the caller must handle both paths.
        if (ApiClient.isAcceptable(true, microServiceId)) {
            Call<String> call = api.getRoomHistory(ApiClient.createJsonBody(microServiceId));
            call.enqueue(new ResponseCallback() {
                @Override
                public void handleResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        ChatMessagesResponse result = ResponseParser.parseChatMessages(response.body());
                        callback.onSummaryLoaded(result, extras, response.body());
                    } catch (HappyException e) {
                        // -1272 marks summary errors; they go to onSummaryError with the caller's
                        // flag, never to failureCall.
                        e.setCode(-1272);
                        callback.onSummaryError(e, isShowErr);
                    }
                }

                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    // Connection failures also go to onSummaryError, so parse and transport errors
                    // both honour isShowErr; the Throwable itself is dropped.
                    callback.onSummaryError(new ConnectionServiceException(), isShowErr);
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
