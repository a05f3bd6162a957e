/*
 * Drives the area list: it builds an AreaModelImpl from the view's activity, registers itself as
 * its listener and turns model callbacks into view calls. A list load returns the cached areas at
 * once and later delivers fresh ones to onAreasLoaded, which refreshes the adapter and may open a
 * pending area. The filterType string restored from a Bundle picks the mode: -8 uses the
 * meeting-areas cache, keeps every name match and opens areas through selection, while -5 keeps
 * only non-individual areas. Taps go through clickLocked, which stays set until an area or meeting
 * room opens or an error arrives.
 */
package com.valtevel.woworker.area.list;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.customviews.gallery.grid.AttachmentGridView;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.areas.AreaListAdapter;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.CommonUtils;

import com.hlab.fabrevealmenu.model.FABMenuItem;

import app.text.decoder.StringDecoder;

import java.util.ArrayList;

public class AreaPresenter implements AreaModelListener {

    private final AreaModel model;
    private final AreaView view;
    /**
     * Read once in the constructor, so later session changes are not seen here.
     */
    private final SessionResponse userData;
    /**
     * May be null until a load returns; getAreasCache substitutes an empty response.
     */
    private CompanyAreasResponse cachedAreas;
    private AreaListAdapter adapter;
    /**
     * When false, the next onAreasLoaded skips refreshAreaList once; onAreaCreated and onAreaAdded
     * clear it after redrawing the list themselves, and onAreasLoaded sets it back.
     */
    private boolean reloadPending = true;
    /**
     * Id of an area to open after the next list delivery; onAreaCreated stores one and
     * selectAreaById overwrites it before each lookup.
     */
    private String selectedAreaId = StringDecoder.decode(-238550138415132L);
    /**
     * Set through setCoworker; while present, onAreasReloaded opens that coworker's area and
     * onLoadError shows a welcome instead of an error. leaveArea needs it non-null.
     */
    private Coworker coworker;
    /**
     * Null until restoreState receives a Bundle; compared as text against "-8" and "-5".
     */
    private String filterType;
    /**
     * Blocks further list taps after one is handled, until its outcome arrives.
     */
    private boolean clickLocked = false;

    public AreaPresenter(AreaView view) {
        this.view = view;
        this.model = new AreaModelImpl(this.view.getActivity());
        this.model.setListener(this);
        this.userData = model.getUserData();
    }

    /**
     * Opens the area from local data when findAreaById finds it, clearing coworker first;
     * otherwise asks the model to load it from the server, and the result comes back through a
     * listener callback.
     */
    private void selectAreaById(String id) {
        selectedAreaId = StringDecoder.decode(-239052649588764L);

        CompanyArea area = model.findAreaById(id);
        if (area == null) {
            model.loadAreaMembers(id);
        } else {
            coworker = null;
            openArea(area);
        }
    }

    @Override
    public void onReady() {
        view.hideLoading();
        view.refreshView();
        configureCreateButton();
    }

    @Override
    public void showMessage(String message) {
        this.view.showTitle(message);
    }

    /**
     * Picks the first area whose user id equals the coworker's id; coworker must be non-null,
     * which onAreasReloaded checks before calling. With a null list or no match the initial id is
     * passed on unchanged.
     */
    private void selectDefaultArea(CompanyAreasResponse areas) {
        String initId = StringDecoder.decode(-239056944556060L);

        if (areas != null) {
            // Find the area that belongs to the selected coworker
            for (int i = 0; i < areas.getAreas().size(); i++) {
                CompanyArea area = areas.getAreas().get(i);
                if (area.getUserId().equals(coworker.getId())) {
                    initId = area.getId();
                    break;
                }
            }
        }

        selectAreaById(initId);
    }

    /**
     * The area is added to the cache and the list redrawn at once, with reloadPending cleared so
     * the next onAreasLoaded does not redraw again. With canCreate true only its id is stored, so
     * it opens after the next list delivery; otherwise a non-null area opens now.
     */
    @Override
    public void onAreaCreated(CompanyArea area, boolean canCreate) {
        reloadPending = false;

        getAreasCache().addArea(area);
        refreshAreaList();

        if (canCreate) {
            selectedAreaId = area.getId();
        } else if (area != null) {
            openArea(area);
        }
    }

    /**
     * Reloads from cache and requests fresh data without redrawing the list now.
     */
    @Override
    public void onRefreshed() {
        loadAreas(false);
    }

    /**
     * Filter -8 reads the meeting-areas cache and any other value the general one; either call
     * also starts a network refresh. A null result leaves cachedAreas null until getAreasCache
     * replaces it. reload true redraws from the cached data at once instead of waiting for
     * onAreasLoaded.
     */
    @Override
    public void loadAreas(boolean reload) {
        if (String.valueOf(-8).equals(filterType)) {
            cachedAreas = model.loadCachedMeetingAreas();
        } else {
            cachedAreas = model.loadCachedAreas();
        }
        if (reload) {
            refreshAreaList();
        }
    }

    /**
     * The two titles are checked independently against localized texts; a title matching neither
     * does nothing.
     */
    @Override
    public void onAreaActionSelected(FABMenuItem item) {
        if (StringUtils.getText(StringDecoder.decode(-239065534490652L)).equals(item.getTitle())) {
            view.openCreateForm();
        }

        if (StringUtils.getText(StringDecoder.decode(-239142843901980L)).equals(item.getTitle())) {
            view.showCreatedNotice();
        }
    }

    /**
     * Hands the room to the view as a Serializable in a Bundle and releases the click lock taken
     * when the room was tapped.
     */
    @Override
    public void onMeetingRoomOpened(MeetingRoom room) {
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-239198678476828L), room);
        view.openMeetingRoom(args);
        clickLocked = false;
    }

    /**
     * The model shows a message, sends the join request and removes that area's cache entry.
     */
    @Override
    public void onJoined(CompanyArea area) {
        model.joinArea(area);
    }

    /**
     * Releases the click lock so a failed tap does not leave the list unresponsive.
     */
    @Override
    public void errorService(HappyException exception) {
        clickLocked = false;
        view.errorService(exception);
    }

    /**
     * Lazily creates an empty response so callers never handle a null list holder; it stays as
     * cachedAreas until a load replaces it.
     */
    private CompanyAreasResponse getAreasCache() {
        if (cachedAreas == null) {
            cachedAreas = new CompanyAreasResponse();
        }
        return cachedAreas;
    }

    @Override
    public void onNoAreas() {
        view.openSearchFor(StringDecoder.decode(-239061239523356L));
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Also sets reloadPending so the next delivery redraws the list.
     */
    @Override
    public void setCoworker(Coworker coworker) {
        reloadPending = true;
        this.coworker = coworker;
    }

    /**
     * With a coworker selected the error is replaced by a welcome using their full name; otherwise
     * it goes to errorService. The click lock is released either way.
     */
    @Override
    public void onLoadError(HappyException exception) {
        if (coworker != null) {
            view.showWelcome(coworker.getCompleteName());
        } else {
            errorService(exception);
        }

        clickLocked = false;
    }

    /**
     * Removes the given area from the local cache and redraws, with reloadPending cleared so the
     * next delivery does not redraw a second time.
     */
    @Override
    public void onAreaAdded(CompanyArea area) {
        reloadPending = false;

        getAreasCache().removeArea(area);
        refreshAreaList();
    }

    @Override
    public void onAreaLoaded(CompanyArea area) {
        openArea(area);
    }

    /**
     * AreaModelImpl calls this from onAreasFetched; with a coworker set it selects that coworker's
     * area from the cache.
     */
    @Override
    public void onAreasReloaded() {
        if (coworker != null) {
            selectDefaultArea(getAreasCache());
        }
    }

    /**
     * Copies availability from the cached list entry first, so an area fetched from the server
     * shows the same value as the list. hasCreatePermission is true only in filter -8, e.g.
     * filterType "-5" passes false. The click lock is released last.
     */
    private void openArea(CompanyArea area) {
        syncAvailability(area);

        final boolean hasCreatePermission = String.valueOf(-8).equals(filterType);
        view.openAreaScreen(area, hasCreatePermission);

        clickLocked = false;
    }

    /**
     * A missing session or a quarantine value of 1 shows the no-permission state. In filter -8 the
     * interactive flag chooses between the create screen and no permission; other filters get a
     * FAB menu with item 1 always and item 2 when either personal-group flag is on.
     */
    private void configureCreateButton() {
        if (userData != null && userData.getConfig().getQuarantined() != 1) {
            if (String.valueOf(-8).equals(filterType)) {
                if (!userData.getConfig().isInteractiveEnabled()) {
                    view.showNoPermission();
                } else {
                    view.openCreateAreaScreen();
                }
            } else {
                ArrayList<FABMenuItem> items = new ArrayList<>();
                items.add(
                        new FABMenuItem(
                                1,
                                StringUtils.getText(StringDecoder.decode(-238593088088092L)),
                                0,
                                0
                        )
                );

                if (userData.getConfig().isCreatePersonalGroupEnabled() ||
                        userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                    items.add(
                            new FABMenuItem(
                                    2,
                                    StringUtils.getText(StringDecoder.decode(-238670397499420L)),
                                    0,
                                    0
                            )
                    );
                }

                view.showCreateOptions(items);
            }
        } else {
            // Show no permission
            view.showNoPermission();
        }
    }

    /**
     * Meeting rooms are fetched from the server and open through onMeetingRoomOpened; in filter -8
     * other areas go through selectAreaById, which may also load from the server; otherwise the
     * area opens at once.
     */
    private void onAreaClicked(CompanyArea area) {
        if (area.isMeetingRoom()) {
            model.fetchAreaDetails(area.getId());
        } else if (String.valueOf(-8).equals(filterType)) {
            selectAreaById(area.getId());
        } else {
            openArea(area);
        }
    }

    // Copy the user availability from the cached list
    private void syncAvailability(CompanyArea area) {
        // Matches by id and stops at the first hit; with no match the area keeps its own value.
        for (CompanyArea item : getAreasCache().getAreas()) {
            if (area.getId().equals(item.getId())) {
                area.setUserAvailability(item.getUserAvailability());
                break;
            }
        }
    }

    /**
     * Builds the adapter on the first call and hands it to the view, then only swaps its data. The
     * tap listener takes clickLocked before acting, so further taps are ignored until the area
     * opens or an error releases it; the info listener has no lock. Each tapped view must carry
     * its CompanyArea as its tag.
     */
    private void refreshAreaList() {
        ArrayList<CompanyArea> areas = filterAreas(getAreasCache().getAreas(), StringDecoder.decode(-238726232074268L));

        if (adapter == null) {
            adapter = new AreaListAdapter(
                    view.getContext(),
                    userData,
                    areas,
                    false,
                    v -> {
                        if (!clickLocked) {
                            clickLocked = true;
                            CompanyArea area = (CompanyArea) v.getTag();
                            onAreaClicked(area);
                        }
                    },
                    v -> {
                        CompanyArea area = (CompanyArea) v.getTag();
                        view.openAreaInfo(area);
                    }
            );
            view.setAdapter(adapter);
        } else {
            adapter.updateAreas(areas);
        }

        showEmptyState(areas);

        // Scrolling is turned on only above ten rows: 11 areas enable it, 10 do not.
        view.setScrollable(areas.size() > 10);
    }

    /**
     * Only an empty list changes the view. In filter -8 the message depends on the search query,
     * and with a query the whole text is tinted with the primary colour and tapping it searches
     * for that query; other filters show no icon or tap action and also call hideSearchIfEmpty.
     */
    private void showEmptyState(ArrayList<CompanyArea> areas) {
        if (areas.size() == 0) {
            SpannableString text;
            int icon = 0;
            String query = view.getSearchQuery();

            View.OnClickListener listener = null;

            if (String.valueOf(-8).equals(filterType)) {
                if (TextUtils.isEmpty(query)) {
                    text = new SpannableString(
                            StringUtils.getText(StringDecoder.decode(-238730527041564L))
                    );
                } else {
                    text = new SpannableString(
                            CommonUtils.replaceOrDefault(
                                    StringUtils.getText(StringDecoder.decode(-238833606256668L)),
                                    query
                            )
                    );
                    text.setSpan(
                            new ForegroundColorSpan(CommonUtils.colorPrimary),
                            0,
                            text.length(),
                            0
                    );

                    listener = v ->
                            view.openSearchFor(query);
                }
                icon = R.drawable.privategroups_icon_empty;
            } else {
                if (TextUtils.isEmpty(query)) {
                    text = new SpannableString(
                            StringUtils.getText(StringDecoder.decode(-238940980439068L))
                    );
                } else {
                    text = new SpannableString(
                            StringUtils.getText(StringDecoder.decode(-239013994883100L))
                    );
                }
                hideSearchIfEmpty();
            }

            view.showEmptyMessage(text, icon, listener);
        } else {
            view.hideEmptyMessage();
        }
    }

    /**
     * Non-admin users trigger a fetch of type-8 areas; for admins nothing is sent.
     */
    private void hideSearchIfEmpty() {
        if (!view.isAdmin()) {
            model.fetchAreasByType(8);
        }
    }

    /**
     * Both branches drop areas whose name, after removeAccents and lowercasing, does not contain
     * the tag treated the same way; a null or empty tag keeps every name. In filter -8 every
     * remaining area is kept. Otherwise only filterType -5 adds entries, keeping non-individual
     * areas, so any other filter value returns an empty list.
     */
    private ArrayList<CompanyArea> filterAreas(ArrayList<CompanyArea> areas, String tag) {
        ArrayList<CompanyArea> result = new ArrayList<>();

        if (!String.valueOf(-8).equals(filterType)) {
            for (CompanyArea area : areas) {
                if (!TextUtils.isEmpty(tag)) {
                    if (!CommonUtils
                            .removeAccents(area.getName())
                            .toLowerCase()
                            .contains(CommonUtils.removeAccents(tag).toLowerCase())) {
                        continue;
                    }
                }

                if (String.valueOf(-5).equals(filterType) && !area.isIndividual()) {
                    result.add(area);
                    continue;
                }

                if (String.valueOf(-8).equals(filterType) && area.isIndividual()) {
                    result.add(area);
                }
            }
        } else {
            for (CompanyArea area : areas) {
                if (!TextUtils.isEmpty(tag)) {
                    if (!CommonUtils
                            .removeAccents(area.getName())
                            .toLowerCase()
                            .contains(CommonUtils.removeAccents(tag).toLowerCase())) {
                        continue;
                    }
                }

                result.add(area);
            }
        }

        return result;
    }

    /**
     * Stores the new list, redraws unless a local change just did, and sets reloadPending again. A
     * non-empty selectedAreaId then opens that area, e.g. one recorded by onAreaCreated.
     */
    @Override
    public void onAreasLoaded(CompanyAreasResponse areas) {
        cachedAreas = areas;

        if (reloadPending) {
            refreshAreaList();
        }

        reloadPending = true;

        if (!TextUtils.isEmpty(selectedAreaId)) {
            selectAreaById(selectedAreaId);
        }
    }

    /**
     * coworker must be set, since its id is the only entry sent to deleteAreas; it is cleared
     * right after the request is issued.
     */
    @Override
    public void leaveArea() {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(coworker.getId());
        model.deleteAreas(ids);

        // Cleanup selection
        coworker = null;
    }

    /**
     * Does nothing until refreshAreaList has built the adapter. A query that leaves exactly one
     * area acts like a tap on it, e.g. typing enough of a name to isolate it opens that area;
     * canCreate is not read.
     */
    @Override
    public void onSearchChanged(String text, boolean canCreate) {
        if (adapter != null) {
            ArrayList<CompanyArea> areas = filterAreas(getAreasCache().getAreas(), text);
            adapter.updateAreas(areas);

            // Check if there is only one result
            if (areas.size() == 1) {
                CompanyArea area = areas.get(0);
                onAreaClicked(area);
            }

            showEmptyState(areas);
        }
    }

    /**
     * True for tag 5 in filter -5, or for tags 4, 5 or 21 in filter -8; e.g. tag 21 with filter -5
     * gives false.
     */
    @Override
    public boolean isSearchMode(String queryTag) {
        final boolean isPersonal =
                String.valueOf(5).equals(queryTag) &&
                        String.valueOf(-5).equals(filterType);
        final boolean isMeeting =
                (String.valueOf(4).equals(queryTag) ||
                        String.valueOf(5).equals(queryTag) ||
                        String.valueOf(21).equals(queryTag)) &&
                        String.valueOf(-8).equals(filterType);
        return isMeeting || isPersonal;
    }

    /**
     * Clears any coworker before opening, so a later onAreasReloaded does not redirect to that
     * coworker's area.
     */
    @Override
    public void onAreaSelected(CompanyArea area) {
        coworker = null;
        openArea(area);
    }

    /**
     * A null bundle leaves filterType as it was; a bundle without the key yields the default
     * passed here.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            filterType = bundle.getString(
                    StringDecoder.decode(-238554433382428L),
                    StringDecoder.decode(-238588793120796L)
            );
        }
    }

    /**
     * Takes at most the first eight areas, e.g. a list of 12 yields 8 icons; the listener handed
     * to the view opens the create form.
     */
    @Override
    public void showAreaIcons(ArrayList<CompanyArea> areas) {
        ArrayList<AttachmentGridView.GridAttachment> mRecommendedAreasAvatars = new ArrayList<>();

        for (int i = 0; i < areas.size() && i < 8; i++) {
            CompanyArea area = areas.get(i);
            mRecommendedAreasAvatars.add(new AttachmentGridView.GridAttachment(
                    area.getIcon(),
                    area.getNumberPublications(),
                    area.isRecommendedGroup()
            ));
        }

        view.showRecommended(mRecommendedAreasAvatars, v -> view.openCreateForm());
    }
}
