package com.valtevel.woworker.utils.api.documents;

import android.content.Context;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;
import com.valtevel.woworker.utils.network.ApiClient;
import com.valtevel.woworker.utils.network.api.PersonalApi;
import com.valtevel.woworker.utils.network.services.BaseService;
import com.valtevel.woworker.utils.network.services.ServiceCallback;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import text.encoded.decoder.StringDecoder;

/**
 * Downloads a personal document from the server and stores it locally.
 *
 * <p>Uses a direct {@link Callback} because the response body is binary.</p>
 */
public class DocumentDownloader extends BaseService {

    /**
     * Callback for the document download result.
     */
    public interface DocumentDownloadCallback extends ServiceCallback {
        /**
         * Called when the document has been written to disk.
         *
         * @param profile  the document metadata
         * @param isSave   the flag passed to {@link #downloadDocument}
         */
        void onDocumentSaved(DocumentProfile profile, boolean isSave);
    }

    /**
     * Downloads the binary content of a document and persists it via {@link DownloadStorage}.
     *
     * @param microserviceId microservice ID of the document being downloaded
     * @param profile        the document to download — also used to construct the filename
     * @param context        Android context for file I/O
     * @param isSave         forwarded to the callback
     * @param callback       async result callback
     */
    public static void downloadDocument(String microserviceId,
                                         final DocumentProfile profile,
                                         final Context context,
                                         final boolean isSave,
                                         DocumentDownloadCallback callback) {
        PersonalApi api = create(PersonalApi.class);

        if (ApiClient.isAcceptable(true, microserviceId)) {
            Call<ResponseBody> call = api.downloadDocument(ApiClient.createJsonBody(microserviceId));

            // Only HappyException and IOException are turned into failureCall; anything else
            // thrown in onResponse propagates out of this callback.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Status is checked before any file is written, so a rejected status
                        // leaves nothing in Downloads.
                        checkResponseCode(response.code());

                        DownloadStorage downloadStorage = new DownloadStorage(context);
                        downloadStorage.saveToDownloads(
                                response.body().bytes(),
                                TextFormatUtils.buildDocumentFileName(profile)
                        );

                        // Reached only once saveToDownloads has returned without throwing.
                        callback.onDocumentSaved(profile, isSave);

                    } catch (HappyException e) {
                        e.setCode(-1220);
                        callback.failureCall(e);
                    } catch (IOException e) {
                        // The message joins a string resource, the profile's file name and a
                        // trailing text.
                        HappyException ex = new WriteDocumentException(
                                StringResources.getString(StringDecoder.decode(-124480102000668L)) + profile.getFileName()
                                        + StringDecoder.decode(-124566001346588L));
                        // Same -1220 as status and parse errors; only the exception type,
                        // WriteDocumentException, separates a local write failure from a server
                        // error.
                        ex.setCode(-1220);
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The Throwable is dropped; the callback gets a fresh
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // A rejected ID is reported synchronously, before any request is made.
            callback.failureCall(new BadRequestException());
        }
    }
}
