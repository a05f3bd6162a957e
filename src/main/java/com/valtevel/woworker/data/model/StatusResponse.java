/*
 * No fields or methods beyond ApiResponse; only the Serializable interface is added.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class StatusResponse extends ApiResponse implements Serializable {

    public StatusResponse() {
    }
}
