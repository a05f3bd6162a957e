package com.valtevel.woworker.utils.network.api;

import retrofit2.d_2;
import retrofit2.z.e_2;

/**
 * The only call here with no arguments; its path is a .json file rather than an /api/ route.
 */
public interface MaintenanceApi {

    @e_2("/maintenance.json")
    d_2<String> getMaintenanceStatus();
}
