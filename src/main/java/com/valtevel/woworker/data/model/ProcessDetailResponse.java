/*
 * Gson model of a response carrying one Process from the process key; getProcess returns null when
 * the key is absent.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class ProcessDetailResponse extends ApiResponse implements Serializable {

    @SerializedName("process")
    private Process process;

    public ProcessDetailResponse() {
    }

    public Process getProcess() {
        return process;
    }
}
