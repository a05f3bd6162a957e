/*
 * An ApiResponse with nothing added, marked Serializable for Java serialization.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class OperationResult extends ApiResponse implements Serializable {

    public OperationResult() {
    }
}
