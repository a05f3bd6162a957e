/*
 * Contract for loading awards, reading cached awards and session data, and reporting through a
 * callback.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import com.valtevel.woworker.data.model.AwardsResponse;
import com.valtevel.woworker.data.model.SessionResponse;

public interface AwardsSource {
    void loadAwards(String userId);
    AwardsResponse getCachedAwards(String userId);
    void setCallback(AwardsSourceCallback callback);
    SessionResponse getUserData();
}
