package com.valtevel.woworker.utils.network.api.requests;

import android.os.Bundle;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.ValueSource;
import com.valtevel.woworker.repository.ApiResponse;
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
        default void onActionCompleted(ApiResponse apiResponse) {
        }
        default void onResponse(CardProfile cardProfile, String jSONObject) {
        }
        default void onDataLoaded(Bundle result) {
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
        void onMatchResult(ValueSource result, String tokenToReplace, LinkPayload transformedLinkPayload, ResultCallback callback);
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final ActionRequestListener callback) {
        get(url, callback, body -> {
            callback.onActionCompleted(parseStatus(body));
            callback.onResponse(BaseService.<CardProfile>parse(body, new TypeToken<CardProfile>() { }.getType()), body);
            callback.onDataLoaded(null);
        });
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Object value1) {
        get(url, null, body -> { });
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void execute(final String url, final Listener callback) {
        get(url, callback, body -> {
            callback.onCompanyDataLoaded(ResponseParser.parseProfile(body), body);
        });
    }

    /**
     * Sends the request on url; the reply goes to the callback on the main thread.
     */
    public static void request(final String url, final LinkPayload transformedLinkPayload, final ResultCallback callback, final ResponseListener callback2) {
        get(url, callback, body -> { });
    }
}
