/*
 * Serializable subclass of ApiResponse with an empty body beyond its constructor.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class PeriodListResponse extends ApiResponse implements Serializable {

    public PeriodListResponse() {
    }
}
