/*
 * Sends a microservice ID as a JSON body to MeetingRoomApi.sendInvitation and reports the parsed
 * ApiResponse to an AccountCallback. A request is only made when ApiClient.isAcceptable accepts
 * the ID. A rejected ID, a transport failure, or a HappyException from the status check or parsing
 * all reach failureCall instead of onAccountLoaded.
 */
package com.valtevel.woworker.utils.api.detail;

import com.valtevel.woworker.repository.ApiResponse;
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
 * Loads account info through {@link MeetingRoomApi#sendInvitation}.
 */
public class AccountLoader extends BaseService {

    /**
     * Callback for account info.
     */
    public interface AccountCallback extends ServiceCallback {
        /**
         * Invoked from the enqueued response handler, not from loadAccount itself, and only after
         * both the status check and the parse have succeeded.
         */
        void onAccountLoaded(ApiResponse response);
    }

    /**
     * Loads account info by microservice ID.
     *
     * @param microServiceId microservice ID of the user
     * @param callback       async result callback
     */
    public static void loadAccount(String microServiceId, AccountCallback callback) {
        MeetingRoomApi api = create(MeetingRoomApi.class);

        // A rejected ID never reaches the network; it fails synchronously in the else branch with
        // BadRequestException.
        if (ApiClient.isAcceptable(true, microServiceId)) {
            Call<String> call = api.sendInvitation(ApiClient.createJsonBody(microServiceId));
            call.enqueue(new ResponseCallback() {
                @Override
                public void handleResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status check runs before parsing, so a HappyException from it skips
                        // both parsing and onAccountLoaded.
                        checkResponseCode(response.code());
                        ApiResponse result = ResponseParser.parseApiResponse(response.body());
                        callback.onAccountLoaded(result);
                    } catch (HappyException e) {
                        // Status and parse errors from this loader carry code -1274, while
                        // transport failures in handleFailure get a fresh
                        // ConnectionServiceException with no code set here.
                        e.setCode(-1274);
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
