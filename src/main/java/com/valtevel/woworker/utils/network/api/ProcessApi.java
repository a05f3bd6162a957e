package com.valtevel.woworker.utils.network.api;

import i.i0;

import retrofit2.d_2;
import retrofit2.z.a_2;
import retrofit2.z.l;

/**
 * Unlike the other interfaces, these paths have no leading slash before api.
 */
public interface ProcessApi {

    @l("api/process/set_process_user")
    d_2<String> setProcessUser(@a_2 i0 params);

    @l("api/process/finish_action")
    d_2<String> finishAction(@a_2 i0 params);

    @l("api/process/process_detail")
    d_2<String> getProcessDetail(@a_2 i0 params);

    @l("api/process/processes")
    d_2<String> getProcesses(@a_2 i0 params);
}
