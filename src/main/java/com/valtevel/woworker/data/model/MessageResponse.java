/*
 * Extends ApiResponse without members and, unlike most siblings, declares no Serializable.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;

public class MessageResponse extends ApiResponse {

    public MessageResponse() {
    }

}
