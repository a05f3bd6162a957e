/*
 * Drives the search screen: it keeps the arguments, the current query and the last replies, asks
 * the model for data, and turns each reply into a view for the activity. start loads the filter
 * page when no query was passed in, and otherwise runs the search. Both requests switch to the id
 * from getAreaId when searchType is -7 or null. A filter reply becomes a one-section list. A
 * search reply becomes a list with one tab per non-empty section, plus a MultimediaFileCollector
 * that supplies the grid. onToggleView uses viewMode to switch between list and grid, and
 * hasFilter reports whether the grid has files.
 */
package com.valtevel.woworker.ui.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.CategoryResponse;
import com.valtevel.woworker.data.model.SearchResults;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.ui.search.results.GroupedResultsListView;
import com.valtevel.woworker.ui.search.results.ImageGridView;
import com.valtevel.woworker.ui.search.results.MultimediaFileCollector;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPresenterImpl implements SearchPresenter {

    private final SearchView view;
    private final SearchModel model;
    /**
     * searchType, filterText and query are filled by readArguments; setQuery later overwrites
     * query.
     */
    private String searchType;
    private String filterText;
    private String query;
    // 0 while the grouped list is shown, 1 while the image grid is shown.
    private int viewMode = 0;
    /**
     * Last filter reply; only buildPlaceholderMap reads it.
     */
    private CategoryResponse categoryResponse;
    /**
     * Last search reply; buildTabTitles and getResultsMap both read it, so it must be non-null
     * before either runs.
     */
    private SearchResults searchResults;
    /**
     * Rebuilt from each non-null search reply; it stays null until the first one, which keeps
     * hasFilter false.
     */
    private MultimediaFileCollector resultsAdapter;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
        // The model is created here and handed this presenter, so the model's callbacks reach this
        // instance.
        this.model = new SearchModelImpl(view.getContext());
        this.model.setPresenter(this);
    }

    private String getAreaId() {
        String areaId = null;
        SessionResponse session = model.getUserData();
        if (session != null) {
            // Keeps the id of the first area whose type equals the StringDecoder string, and the
            // areaId == null test stops the loop there; for areas A, B and C where only B and C
            // match, B's id is returned.
            for (int i = 0; i < session.getCompany().getAreas().size() && areaId == null; i++) {
                CompanyArea area = session.getCompany().getAreas().get(i);
                String areaType = StringDecoder.decode(-308875932919836L);
                if (areaType.equals(area.getType())) {
                    areaId = area.getId();
                }
            }
            // With no matching type the first area's id is used; with no areas at all a fixed
            // string is used.
            if (areaId == null) {
                if (session.getCompany().getAreas().size() > 0) {
                    areaId = session.getCompany().getAreas().get(0).getId();
                } else {
                    areaId = StringDecoder.decode(-308884522854428L);
                }
            }
        } else {
            // Without a stored session a fixed string is returned as the id.
            areaId = StringDecoder.decode(-308893112789020L);
        }
        return areaId;
    }

    @Override
    public void start() {
        this.view.setupSearchBar();

        // Without a query from the arguments the screen opens on the filter page; with one, the
        // field is filled and a search is sent.
        if (TextUtils.isEmpty(query)) {
            // query gets a fixed string here, but requestPage does not use it; a later setQuery
            // replaces it.
            query = StringDecoder.decode(-308871637952540L);

            requestPage();
        } else {
            this.view.onFileSelected(query);
            requestSearchResults();
        }
    }

    private HashMap<Integer, Object> buildPlaceholderMap() {
        HashMap<Integer, Object> map = new HashMap<>();
        // All filter items go under key 0, which pairs with the single title from
        // buildEmptyTitles.
        map.put(0, categoryResponse.getItems());
        return map;
    }

    private List<String> buildTabTitles() {
        // Titles are added in section order and only for non-empty sections, so positions match
        // the keys getResultsMap assigns; if only the second and fifth sections have items, their
        // titles sit at indexes 0 and 1.
        List<String> holder = new ArrayList<>();
        if (searchResults.getFirstSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-308936062461980L)));
        }

        if (searchResults.getSecondSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-308970422200348L)));
        }

        if (searchResults.getThirdSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309026256775196L)));
        }

        if (searchResults.getFourthSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309052026578972L)));
        }

        if (searchResults.getFifthSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309103566186524L)));
        }

        if (searchResults.getSixthSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309137925924892L)));
        }

        if (searchResults.getSeventhSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309163695728668L)));
        }

        if (searchResults.getEighthSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309206645401628L)));
        }

        if (searchResults.getNinthSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309236710172700L)));
        }

        if (searchResults.getTenthSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309266774943772L)));
        }

        if (searchResults.getEleventhSection().size() > 0) {
            holder.add(StringResources.getString(StringDecoder.decode(-309318314551324L)));
        }

        if (searchResults.getTwelfthSection().size() > 0) {
            // This title is the StringDecoder string itself and is not passed through
            // StringResources like the others.
            holder.add(StringDecoder.decode(-309348379322396L));
        }
        return holder;
    }

    private List<String> buildEmptyTitles() {
        List<String> holder = new ArrayList<>();
        // A single title, pairing with the single key 0 in buildPlaceholderMap.
        holder.add(StringDecoder.decode(-308901702723612L));
        return holder;
    }

    @Override
    public void showMessage(String message) {
        view.showTitle(message);
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            // Missing keys leave searchType and query null, while filterText falls back to the
            // given default string.
            searchType = arguments.getString(StringDecoder.decode(-308699839260700L));
            filterText = arguments.getString(StringDecoder.decode(-308721314097180L),
                    StringDecoder.decode(-308764263770140L));
            query = arguments.getString(StringDecoder.decode(-308768558737436L));
        }
    }

    @Override
    public String getTitle() {
        String titleTmp;

        // Without filterText the title is one resource string; with it, the title joins a resource
        // string, a second StringDecoder string and the filter text.
        if (TextUtils.isEmpty(filterText)) {
            titleTmp = StringResources.getString(StringDecoder.decode(-308790033573916L));
        } else {
            titleTmp = StringResources.getString(StringDecoder.decode(-308820098344988L)) + StringDecoder.decode(-308863048017948L) + filterText;
        }

        return titleTmp;
    }

    @Override
    public void onResults(CategoryResponse categoryResponse) {
        this.categoryResponse = categoryResponse;
        // A null reply is stored but shows nothing, so the previous view stays in place.
        if (categoryResponse != null) {
            showList(buildEmptyTitles(), buildPlaceholderMap());
        }
    }

    private void showGrid() {
        // The toggle item is visible only while hasFilter is true, so resultsAdapter is set
        // whenever the activity reaches this through onToggleView.
        viewMode = 1;
        ImageGridView gridView = new ImageGridView(view.getContext(), resultsAdapter.getFiles());
        view.showGridView(gridView);
    }

    private void showList(List<String> titles, HashMap<Integer, Object> contentMap) {
        // Both showList and showGrid set viewMode, so updateViewIcon reads the mode of the last
        // view shown.
        viewMode = 0;
        GroupedResultsListView resultsView = new GroupedResultsListView(view.getContext(), titles, contentMap);
        view.showListView(resultsView);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void setQuery(String query) {
        // Every new query sends a search at once, including an empty one, which the model then
        // ignores.
        this.query = query;
        requestSearchResults();
    }

    private void requestPage() {
        boolean isAreaType = false;
        String uuid = searchType;
        // The value -7, or a null searchType, switches to the area id and entity type 1.
        if (String.valueOf(-7).equals(uuid) || uuid == null) {
            uuid = getAreaId();
            isAreaType = true;
        }

        // Sends entity type 1 with the area id, or 0 with searchType as given.
        model.requestFilter(uuid, isAreaType ? 1 : 0);
    }

    private void requestSearchResults() {
        String uuid = searchType;
        boolean isAreaType = false;
        // As in requestPage, a null searchType is also treated as the area case.
        if (String.valueOf(-7).equals(uuid) || uuid == null) {
            uuid = getAreaId();
            isAreaType = true;
        }
        model.requestSearch(query, uuid, isAreaType ? 1 : 0);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onToggleView() {
        // Mode 0 means the list is showing, so the toggle switches to the grid; otherwise the list
        // is rebuilt from searchResults.
        if (viewMode == 0) {
            showGrid();
        } else {
            showList(buildTabTitles(), getResultsMap());
        }
        // The icon is refreshed straight after switching so that it matches the new mode.
        updateViewIcon();
    }

    @Override
    public boolean hasFilter() {
        return resultsAdapter != null && !resultsAdapter.getFiles().isEmpty();
    }

    @Override
    public void updateViewIcon() {
        // Mode 0 (list) shows the gallery icon, and mode 1 (grid) shows the list icon.
        view.setMenuIcon(viewMode == 0 ? R.drawable.search_icon_gallery : R.drawable.search_icon_list);
    }

    @Override
    public void onFilteredResults(SearchResults searchResults) {
        this.searchResults = searchResults;
        // The list is shown before the collector is built; a null reply keeps the old collector,
        // so hasFilter keeps its previous answer.
        if (searchResults != null) {
            showList(buildTabTitles(), getResultsMap());
            resultsAdapter = new MultimediaFileCollector(this.searchResults);
        }

        // The menu is invalidated in every case, so onPrepareOptionsMenu reads hasFilter and the
        // icon again.
        view.refreshOptionsMenu();
    }

    public HashMap<Integer, Object> getResultsMap() {
        // key counts only non-empty sections, so keys run without gaps from 0; with only the third
        // and seventh sections filled the map is {0: third, 1: seventh}, matching buildTabTitles.
        int key = 0;

        HashMap<Integer, Object> holder = new HashMap<>();
        if (searchResults.getFirstSection().size() > 0) {
            holder.put(key, searchResults.getFirstSection());
            key++;
        }

        if (searchResults.getSecondSection().size() > 0) {
            holder.put(key, searchResults.getSecondSection());
            key++;
        }

        if (searchResults.getThirdSection().size() > 0) {
            holder.put(key, searchResults.getThirdSection());
            key++;
        }

        if (searchResults.getFourthSection().size() > 0) {
            holder.put(key, searchResults.getFourthSection());
            key++;
        }

        if (searchResults.getFifthSection().size() > 0) {
            holder.put(key, searchResults.getFifthSection());
            key++;
        }

        if (searchResults.getSixthSection().size() > 0) {
            holder.put(key, searchResults.getSixthSection());
            key++;
        }

        if (searchResults.getSeventhSection().size() > 0) {
            holder.put(key, searchResults.getSeventhSection());
            key++;
        }

        if (searchResults.getEighthSection().size() > 0) {
            holder.put(key, searchResults.getEighthSection());
            key++;
        }

        if (searchResults.getNinthSection().size() > 0) {
            holder.put(key, searchResults.getNinthSection());
            key++;
        }

        if (searchResults.getTenthSection().size() > 0) {
            holder.put(key, searchResults.getTenthSection());
            key++;
        }

        if (searchResults.getEleventhSection().size() > 0) {
            holder.put(key, searchResults.getEleventhSection());
            key++;
        }

        if (searchResults.getTwelfthSection().size() > 0) {
            // No increment follows the last section because key is not read again.
            holder.put(key, searchResults.getTwelfthSection());
        }

        return holder;
    }
}
