/*
 * Callbacks from the area model into the screen logic; AreaPresenter implements them and registers
 * itself through AreaModel.setListener. AreaModelImpl calls showMessage, the area and list
 * delivery methods, the error methods and finishLoading, while the rest, such as onReady,
 * loadAreas, restoreState and onSearchChanged, are not called by AreaModelImpl.
 */
package com.valtevel.woworker.area.list;

import android.os.Bundle;

import com.hlab.fabrevealmenu.model.FABMenuItem;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface AreaModelListener {
    void onReady();
    void showMessage(String message);
    /**
     * AreaPresenter reads this flag as canCreate: true stores the area's id for selection after
     * the next list delivery instead of opening it.
     */
    void onAreaCreated(CompanyArea area, boolean isLoading);
    void onRefreshed();
    void onJoined(CompanyArea area);
    void errorService(HappyException error);

    void onMeetingRoomOpened(MeetingRoom room);
    void onNoAreas();

    void finishLoading();
    void setCoworker(Coworker coworker);
    void onLoadError(HappyException exception);
    void onAreaAdded(CompanyArea area);

    void onAreaLoaded(CompanyArea area);
    void onAreasReloaded();

    void onSearchChanged(String text, boolean canCreate);
    boolean isSearchMode(String queryTag);
    void onAreaSelected(CompanyArea area);
    void onAreaActionSelected(FABMenuItem item);

    void restoreState(Bundle bundle);
    void onAreasLoaded(CompanyAreasResponse areas);
    void leaveArea();
    void showAreaIcons(ArrayList<CompanyArea> areas);

    void loadAreas(boolean reload);
}
