/*
 * Adds no fields of its own and carries only what ApiResponse holds.
 */
package com.valtevel.woworker.beans;

import com.valtevel.woworker.repository.ApiResponse;

public class AccessToken extends ApiResponse {

    public AccessToken() {
    }
}
