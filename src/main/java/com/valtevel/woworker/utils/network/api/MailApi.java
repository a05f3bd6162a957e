package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * Unlike the other interfaces, this path sits under /v3.1 rather than /api.
 */
public interface MailApi {

    @l("/v3.1/send")
    d_2<String> sendEmail(@a_2 i0 params);
}
