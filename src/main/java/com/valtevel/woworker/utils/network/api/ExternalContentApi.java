package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * Single call; its path uses a hyphen, external-content, unlike the underscores elsewhere.
 */
public interface ExternalContentApi {

    @l("/api/external-content/log_visit")
    d_2<String> logVisit(@a_2 i0 params);
}
