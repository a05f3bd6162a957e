/*
 * Serializable ApiResponse subclass whose body holds only a no-arg constructor.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class VacationResponse extends ApiResponse implements Serializable {

    public VacationResponse() {
    }
}
