/*
 * Supplies the current user session and the company profile data.
 */
package com.valtevel.woworker.mvp.base;

import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;

public interface UserSessionSource {

    SessionResponse getUserData();

    ProfileResponse getCompanyData();

}
