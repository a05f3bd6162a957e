/*
 * Posts a microservice ID as a JSON body to PersonalApi.getPersonalDocuments and reports the
 * outcome to a DocumentListCallback. The result arrives on one of two error channels, or on the
 * success callback. A body that ResponseParser accepts as success-prefixed is parsed into
 * DocumentProfile objects. Any other body yields a server error code through onDocumentsError. ID
 * rejection, transport failure, and any HappyException from the status check or parsing go to
 * failureCall instead.
 */
package com.valtevel.woworker.utils.api.documents;

import android.os.Bundle;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.network.ResponseCallback;
import com.valtevel.woworker.utils.network.api.PersonalApi;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the personal documents list through {@link PersonalApi#getPersonalDocuments}.
 */
public class DocumentListLoader extends BaseService {

    /**
     * Callback for the document list.
     */
    public interface DocumentListCallback extends ServiceCallback {
        /**
         * Receives the parsed list, the caller's Bundle unchanged, and the same body string the
         * list was parsed from.
         */
        void onDocumentsLoaded(ArrayList<DocumentProfile> documents, Bundle extras, String rawBody);
        /**
         * Used only for a well-formed response without the success prefix; errorCode comes from
         * the body via parseNestedInt, not from the HTTP status.
         */
        void onDocumentsError(int errorCode, Bundle extras);
    }

    /**
     * Loads the personal documents for the given microservice user ID.
     *
     * @param microserviceId microservice ID of the worker
     * @param extras         bundle forwarded to the callback
     * @param callback       async result callback
     */
    public static void loadDocuments(String microserviceId, Bundle extras, DocumentListCallback callback) {
        PersonalApi api = create(PersonalApi.class);

        // A rejected ID never reaches the network and fails synchronously with BadRequestException
        // in the else branch.
        if (ApiClient.isAcceptable(true, microserviceId)) {
            Call<String> call = api.getPersonalDocuments(ApiClient.createJsonBody(microserviceId));
            call.enqueue(new ResponseCallback() {
                @Override
                public void handleResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());

                        // Chooses between the two outcomes by the body's prefix alone, after the
                        // status check has already passed.
                        if (ResponseParser.isSuccessPrefixed(response.body())) {
                            ArrayList<DocumentProfile> docs = ResponseParser.parseDocumentProfiles(response.body());
                            callback.onDocumentsLoaded(docs, extras, response.body());
                        } else {
                            // If parseNestedInt throws a HappyException, onDocumentsError is
                            // skipped and the catch block reports through failureCall instead.
                            int code = ResponseParser.parseNestedInt(response.body());
                            callback.onDocumentsError(code, extras);
                        }
                    } catch (HappyException e) {
                        // Status and parse errors from either branch are tagged -1219 before being
                        // forwarded.
                        e.setCode(-1219);
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped and replaced with a new ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
