/*
 * Posts a microservice ID as a JSON body to MeetingRoomApi.getRoomInfoList and hands the parsed
 * MeetingRoomsResponse, the caller's Bundle and the raw body to a WorkerDetailCallback.
 * ApiClient.isAcceptable decides whether any request is made; a rejected ID fails at once with
 * BadRequestException. After enqueue, results arrive asynchronously through onWorkerDetailLoaded
 * or failureCall.
 */
package com.valtevel.woworker.utils.api.detail;

import android.os.Bundle;

import com.valtevel.woworker.data.model.MeetingRoomsResponse;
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
 * Loads worker detail through {@link MeetingRoomApi#getRoomInfoList}.
 */
public class WorkerDetailLoader extends BaseService {

    /**
     * Callback for worker detail.
     */
    public interface WorkerDetailCallback extends ServiceCallback {
        /**
         * extras is passed through unchanged from loadWorkerDetail, and rawResponse is the same
         * body string that was parsed into rooms.
         */
        void onWorkerDetailLoaded(MeetingRoomsResponse rooms, Bundle extras, String rawResponse);
    }

    /**
     * Loads worker detail by microservice ID.
     *
     * @param microServiceId microservice ID of the member
     * @param extras         bundle forwarded to the callback
     * @param callback       async result callback
     */
    public static void loadWorkerDetail(String microServiceId, Bundle extras,
                                         WorkerDetailCallback callback) {
        MeetingRoomApi api = create(MeetingRoomApi.class);

        // The check runs before enqueue, so for a rejected ID the callback fires synchronously
        // inside loadWorkerDetail rather than later.
        if (ApiClient.isAcceptable(true, microServiceId)) {
            Call<String> call = api.getRoomInfoList(ApiClient.createJsonBody(microServiceId));
            call.enqueue(new ResponseCallback() {
                @Override
                public void handleResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status check runs first, so a HappyException from it skips parsing
                        // and goes straight to the catch block.
                        checkResponseCode(response.code());
                        MeetingRoomsResponse result = ResponseParser.parseMeetingRooms(response.body());
                        // The callback is reached only when both the status check and
                        // parseMeetingRooms completed without a HappyException.
                        callback.onWorkerDetailLoaded(result, extras, response.body());
                    } catch (HappyException e) {
                        // Status and parse errors from this loader are tagged -1270 before being
                        // forwarded through failureCall.
                        e.setCode(-1270);
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    // The Throwable t is dropped and replaced with a new
                    // ConnectionServiceException, so callers receive no cause detail for transport
                    // failures.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
