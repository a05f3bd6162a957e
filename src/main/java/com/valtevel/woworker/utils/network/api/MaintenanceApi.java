/*
 * A single GET with no body that fetches a JSON file from the host root as raw text.
 */
package com.valtevel.woworker.utils.network.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MaintenanceApi {

    @GET("/maintenance.json")
    Call<String> getMaintenanceStatus();
}
