/*
 * Retrofit endpoints for documents and their file uploads, each posting a caller-built body and
 * returning the raw response as a String.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DocumentApi {

    /**
     * Calling a method here only builds a request. Nothing is sent until the returned Call is
     * executed or enqueued, and a Call can run only once unless it is cloned.
     */
    @POST("/api/document/remove_file_upload")
    Call<String> removeFileUpload(@Body RequestBody params);

    @POST("/api/document/remove_document")
    Call<String> removeDocument(@Body RequestBody params);

    @POST("/api/document/share_document")
    Call<String> shareDocument(@Body RequestBody params);

    @POST("/api/document/advanced_documents")
    Call<String> getAdvancedDocuments(@Body RequestBody params);

    @POST("/api/document/add_document")
    Call<String> addDocument(@Body RequestBody params);

    @POST("/api/document/document_read")
    Call<String> readDocument(@Body RequestBody params);

    @POST("/api/document/document_item")
    Call<String> getDocumentItem(@Body RequestBody params);
}
