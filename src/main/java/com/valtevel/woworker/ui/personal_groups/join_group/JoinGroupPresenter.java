package com.valtevel.woworker.ui.personal_groups.join_group;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract through which the screen asks for paging, search and selection, and through which the
 * repository reports results, errors and loading state.
 */
public interface JoinGroupPresenter {

    /**
     * Tells the screen whether another, larger request could return more rows.
     */
    boolean hasFullPage();

    void returnSelectedArea();

    void loadMore(boolean hasToShow);

    void errorService(HappyException ex);

    void selectArea(CompanyArea area);

    void finishLoading();

    void showAreas(CompanyAreasResponse areas);

    void search(String filter);

    void startLoading(String message, boolean flagCancel);
}
