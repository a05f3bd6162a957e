package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * All paths start with /api/document/, and each call's response is typed as String.
 */
public interface DocumentApi {

    @l("/api/document/remove_file_upload")
    d_2<String> removeFileUpload(@a_2 i0 params);

    @l("/api/document/remove_document")
    d_2<String> removeDocument(@a_2 i0 params);

    @l("/api/document/share_document")
    d_2<String> shareDocument(@a_2 i0 params);

    @l("/api/document/advanced_documents")
    d_2<String> getAdvancedDocuments(@a_2 i0 params);

    @l("/api/document/add_document")
    d_2<String> addDocument(@a_2 i0 params);

    @l("/api/document/document_read")
    d_2<String> readDocument(@a_2 i0 params);

    @l("/api/document/document_item")
    d_2<String> getDocumentItem(@a_2 i0 params);
}
