/*
 * Contract for the area screen's data side: reading the session, loading data, and adding or
 * removing members of an area.
 */
package com.valtevel.woworker.coworkers;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.mvp.base.UserSessionSource;

interface AreaInteractor extends UserSessionSource {
    void loadCoworkers();
    void setView(AreaView view);
    void addCoworker(String areaId, String userId, Coworker coworker);
    void removeCoworker(String areaId, String userId);
}
