package com.valtevel.woworker.utils.network.api;

import i.i0;
import i.k0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

public interface PersonalApi {

    @l("/api/personal/documents")
    d_2<String> getPersonalDocuments(@a_2 i0 params);

    /**
     * Unlike the other calls here, this response is typed as k0 rather than String.
     */
    @l("/api/personal/document_download")
    d_2<k0> downloadDocument(@a_2 i0 params);

    @l("/api/personal/change_pin")
    d_2<String> changePin(@a_2 i0 params);
}
