/*
 * Contract between the area-list presenter and its data: quick reads of the session and cached
 * area lists, plus requests whose results arrive later through the AreaModelListener given to
 * setListener.
 */
package com.valtevel.woworker.area.list;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

public interface AreaModel {
    SessionResponse getUserData();
    CompanyArea findAreaById(String id);
    CompanyAreasResponse loadCachedAreas();
    void loadAreaMembers(String id);
    void setListener(AreaModelListener listener);

    void joinArea(CompanyArea area);
    void fetchAreaDetails(String areaId);
    CompanyAreasResponse loadCachedMeetingAreas();

    void fetchAreasByType(int type);

    void deleteAreas(ArrayList<String> idsList);
}
