/*
 * A bare ApiResponse subtype: no members of its own, Java-serializable.
 */
package com.valtevel.woworker.data.model;

import com.valtevel.woworker.repository.ApiResponse;
import java.io.Serializable;

public class UserListResponse extends ApiResponse implements Serializable {

    public UserListResponse() {
    }
}
