package com.valtevel.woworker.utils.network.api.requests;

import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.callbacks.ResultCallback;
import com.valtevel.woworker.utils.links.parser.LinkPayload;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

/**
 * Request ActionRequest, on the pattern of {@link BaseService}.
 */
public class ActionRequest extends BaseService {

    /**
     * Reply of ActionRequest; failures arrive through failureCall.
     */
    public interface ActionRequestListener extends ServiceCallback {
        default void onResponse(CardProfile cardProfile, String jSONObject) {
        }

        default void onGroupFetched(ProfileResponse profile, String groupId) {
        }

        default void onProfileLoaded(ProfileResponse responseData, String responseJson) {
        }
    }

    /**
     * Reply of ActionRequest; failures arrive through failureCall.
     */
    public interface Listener extends ServiceCallback {
        void onCompanyDataLoaded(ProfileResponse response, String body);
    }

    /**
     * Reply of ActionRequest; failures arrive through failureCall.
     */
    public interface ResponseListener extends ServiceCallback {
        void onUserInfoLoaded(ProfileResponse profileResponse, LinkPayload transformedLinkPayload, ResultCallback callback);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ActionRequestListener callback) {
        get(url, callback, body -> {
            callback.onResponse(ResponseParser.parseCardProfile(body), body);
            callback.onGroupFetched(ResponseParser.parseProfileResponse(body), body);
            callback.onProfileLoaded(ResponseParser.parseProfileResponse(body), body);
        });
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onCompanyDataLoaded(ResponseParser.parseProfileResponse(body), body);
        });
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final LinkPayload transformedLinkPayload, final ResultCallback resultCallback, final ResponseListener callback) {
        get(url, callback, body -> {
            callback.onUserInfoLoaded(ResponseParser.parseProfileResponse(body), transformedLinkPayload, resultCallback);
        });
    }
}
