package com.valtevel.woworker.ui.personal_groups.join_group;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.areas.AreaListAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.obfuscation.decoder.StringDecoder;

/**
 * Keeps the area list, the adapter and the paging state for the join screen. The constructor
 * builds the repository and immediately requests the first 50 rows. showAreas replaces the whole
 * stored list and refreshes the adapter. Searching resets the size to 50, and each loadMore
 * doubles it. Picking an area stores it and sends the join request, and the repository's empty
 * response then triggers returnSelectedArea.
 */
class JoinGroupPresenterImpl implements JoinGroupPresenter {

    private final JoinGroupModel model;
    private final JoinGroupView view;

    private final SessionResponse userData;
    private CompanyAreasResponse areas;
    private CompanyArea selectedArea;
    private AreaListAdapter adapter;

    /**
     * Number of rows asked for in the next load: reset to 50 by search and doubled by each
     * loadMore.
     */
    private int pageSize = 50;
    private String searchText = StringDecoder.decode(-234594473535516L);

    public JoinGroupPresenterImpl(JoinGroupView view) {
        this.view = view;
        model = new JoinGroupRepository(view.getContext());
        model.setPresenter(this);

        userData = model.getUserData();
        model.loadPage(searchText, pageSize, true);
    }

    private void updateLoadMoreListener() {
        if (hasFullPage()) {
            // The footer offers a visible load-more only while the last response filled the
            // requested size.
            adapter.setFooterClickListener(v -> loadMore(true));
        } else {
            adapter.setFooterClickListener(null);
        }
    }

    private void refresh() {

        if (null == adapter) {
            // The adapter is created once; each row carries its CompanyArea as the view tag, and a
            // click opens the confirm dialog instead of selecting directly.
            adapter = new AreaListAdapter(view.getContext(), userData, areas.getAreas(), true, v -> {
                CompanyArea area = (CompanyArea) v.getTag();
                view.confirmArea(area);
            }, null);
            view.setAdapter(adapter);
        } else {
            adapter.updateAreas(areas.getAreas());
        }

        updateLoadMoreListener();

        if (areas.getAreas().size() > 0) {
            view.showEmptyState(false);
        } else {
            view.showEmptyState(true);
        }
    }

    @Override
    public boolean hasFullPage() {
        // Relies on areas set by showAreas; for example, a request for 100 that returns 73 rows
        // gives false, which ends paging.
        return areas.getAreas().size() >= pageSize;
    }

    @Override
    public void returnSelectedArea() {
        view.returnResult(selectedArea);
    }

    @Override
    public void loadMore(boolean hasToShow) {
        // Doubles the requested size, from 50 to 100 to 200, and reuses the current search text.
        pageSize *= 2;
        model.loadPage(searchText, pageSize, hasToShow);
    }

    @Override
    public void selectArea(CompanyArea area) {
        selectedArea = area;
        // The area is kept so returnSelectedArea can hand it back once the join request gets its
        // empty response.
        model.searchAreas(area.getId());
    }

    @Override
    public void showAreas(CompanyAreasResponse areas) {
        // The response replaces the stored list rather than appending to it.
        this.areas = areas;
        refresh();
        // Reopens the screen's scroll gate and then hides the adapter's loading footer.
        view.setHasMore(true);
        if (null != adapter) {
            adapter.setLoading(false);
        }
    }

    @Override
    public void search(String filter) {
        searchText = filter;
        // A new filter starts again from the initial size of 50.
        pageSize = 50;
        model.loadPage(filter, pageSize, true);
    }

    @Override
    public void startLoading(String message, boolean hasCancel) {
        view.showTitle(message);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
