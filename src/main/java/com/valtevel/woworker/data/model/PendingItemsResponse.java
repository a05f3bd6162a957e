/*
 * Declares no members of its own over ApiResponse and implements Serializable.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class PendingItemsResponse extends ApiResponse implements Serializable {

    public PendingItemsResponse() {
    }
}
