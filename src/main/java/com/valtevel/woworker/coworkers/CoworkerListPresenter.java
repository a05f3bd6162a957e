/*
 * Presents a list of coworkers in a RecyclerView and keeps it in sync with a local cache and the
 * server. After construction, a setup method must run first: it builds the CoworkerAdapter, shows
 * any list cached in LocalStorage, then asks the server for the first 50 entries through one of
 * three request kinds, chosen by requestType. The response callbacks replace the shown list only
 * when the payload differs from lastHash and still matches the current searchQuery. They then
 * write the payload back to the cache, hide progress and reopen paging. Scrolling to the bottom or
 * tapping the footer asks for a slice twice the current count. count, pendingOffset and
 * canLoadMore are the state shared between the request methods and the callbacks.
 */
package com.valtevel.woworker.coworkers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.CoworkersPageRequest;
import com.valtevel.woworker.utils.network.api.requests.CoworkersRequest;
import com.valtevel.woworker.utils.network.api.requests.SearchRequest;
import com.valtevel.woworker.utils.network.api.requests.ToggleFollowRequest;

import lib.text.decoder.StringDecoder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implements four request listeners, so one object receives every network callback and all of them
 * act on the same fields. Callbacks use adapter and emptyView, which are created only in the setup
 * methods, so no request should be started before one of those has run.
 */
public class CoworkerListPresenter implements CoworkersRequest.Listener, CoworkersPageRequest.Listener, SearchRequest.Listener, ToggleFollowRequest.Listener {

    /**
     * Actividad que ejercera de vista
     */
    private Activity activity;

    /**
     * Lista de compañeros.
     */
    private ArrayList<Coworker> coworkers;

    /**
     * Adaptador que pintará los datos en la lista.
     */
    private CoworkerAdapter adapter;

    /**
     * Lista principal.
     */
    private RecyclerView recyclerView;

    /**
     * Busqueda pasada por parámetro;
     */
    private String searchQuery;

    private ProgressDialog progressDialog;

    /**
     * Sesión del usuario
     */
    private SessionResponse session;

    /**
     * count is the number of coworkers last pushed to the adapter by updateList or
     * onCoworkersFetched; paging and retries derive their offsets from it.
     */
    private int count, viewType;

    private String filterText, cacheName;

    /**
     * filterMode stays -1 unless setupWithFilter stores its searchMode; it is forwarded as the
     * search mode of every loadCoworkers call.
     */
    private int filterType, filterMode = -1;

    private String searchFilter;

    /**
     * emptyView is swapped in place of the RecyclerView by updateList whenever the list is empty.
     */
    private View emptyView;
    private LocalStorage storage;

    /**
     * Holds the raw string last read from the cache or received from the server; a response equal
     * to it is treated as unchanged and ignored.
     */
    private String lastHash;
    private int requestSearch = 2;
    /**
     * Gate for scroll paging: cleared when a scroll-triggered load starts and set back to true by
     * every response and error callback, so only one scroll load is in flight at a time.
     */
    private boolean canLoadMore = true;
    /**
     * Selects which request kind scrolling uses: 1 means loadCoworkers, requestSearch (2) means
     * loadFiltered, and requestFilter (3) means loadCoworkersPage. The setup methods set it.
     */
    private int requestType = 0;
    /**
     * pendingOffset is the slice asked for by the latest load; isLoadBlocked compares it with the
     * list size to decide whether more pages can exist.
     */
    private int requestFilter = 3, pendingOffset = 0;
    /**
     * When a ProgressBar is supplied through setupWithProgress, it is toggled in place of the
     * modal ProgressDialog.
     */
    private ProgressBar progressBar;
    /**
     * Search dialog passed to setupSearch, dismissed by onCoworkersFetched when a fetch returns no
     * coworkers with an empty mode.
     */
    private AlertDialog dialog;

    static {
        StringDecoder.decode(-292211459811356L);
        StringDecoder.decode(-292250114517020L);
        StringDecoder.decode(-292288769222684L);
        StringDecoder.decode(-292344603797532L);
        StringDecoder.decode(-292400438372380L);
        StringDecoder.decode(-292434798110748L);
        StringDecoder.decode(-292494927652892L);
    }

    /**
     * Uses a decoded default for searchQuery. It also attaches the scroll listener at once,
     * although adapter and coworkers stay null until a setup method runs.
     */
    public CoworkerListPresenter(Activity activity, RecyclerView rv, SessionResponse session, int viewType) {
        this.cacheName = StringDecoder.decode(-291159192823836L);
        this.activity = activity;
        this.recyclerView = rv;
        this.searchQuery = StringDecoder.decode(-291163487791132L);
        this.count = 0;
        this.session = session;
        this.viewType = viewType;
        searchFilter = StringDecoder.decode(-291167782758428L);
        storage = LocalStorage.getInstance(activity);
        setupScrollListener();
    }

    /**
     * Same as the first constructor, except that the caller supplies the initial searchQuery used
     * in every request URL and in the staleness check of the callbacks.
     */
    public CoworkerListPresenter(Activity activity, RecyclerView rv, SessionResponse session, int viewType, String searchQuery) {
        this.cacheName = StringDecoder.decode(-291172077725724L);
        this.activity = activity;
        this.recyclerView = rv;
        this.searchQuery = searchQuery;
        this.count = 0;
        this.session = session;
        this.viewType = viewType;
        searchFilter = StringDecoder.decode(-291176372693020L);
        storage = LocalStorage.getInstance(activity);
        setupScrollListener();
    }

    /**
     * Dismisses only when the activity is neither finishing nor destroyed, so the window of a dead
     * activity is never touched.
     */
    private void hideProgress() {
        if (!activity.isFinishing() && !activity.isDestroyed() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Records slice as pendingOffset, then builds the plain or search URL from the session, the
     * query, the slice and the screen size, and fires a CoworkersRequest with this as its
     * listener.
     */
    private void loadCoworkers(String filter, int slice, boolean hideData, boolean replaceData, int searchMode) {
        pendingOffset = slice;
        String url;
        // searchFilter is empty unless a setup method stored a non-empty filter; only then is the
        // search URL variant with the extra filter parameter used.
        if (TextUtils.isEmpty(searchFilter)) {
            url = UrlBuilder.buildCoworkersUrl(session.getSessionId(), searchQuery, slice, searchMode, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
        } else {
            url = UrlBuilder.buildCoworkersSearchUrl(session.getSessionId(), searchQuery, slice, searchMode, DimenUtils.getScreenWidth(activity), searchFilter, DimenUtils.getScreenHeight(activity));
        }

        // hideData means there is nothing on screen yet, so progress is shown: inline if a
        // ProgressBar was given, otherwise as a modal dialog.
        if (hideData) {
            if (progressBar != null)
                progressBar.setVisibility(ProgressBar.VISIBLE);
            else
                showProgress();
        }

        // Packs the filter, the slice and the replace flag into a Bundle that goes to the request
        // together with this listener.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-291193552562204L), filter);
        bundle.putInt(StringDecoder.decode(-291245092169756L), slice);
        bundle.putBoolean(StringDecoder.decode(-291288041842716L), replaceData);
        CoworkersRequest.request(url, bundle, this);
    }

    /**
     * Pushes coworkers to the adapter, then toggles between the list and emptyView. It also
     * chooses the footer action: the footer is disabled while fewer items than total have arrived
     * or when the list is empty, and otherwise it triggers reload().
     */
    private void updateList(int total) {
        count = coworkers.size();
        adapter.setCoworkers(coworkers);
        if (coworkers.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // Example: with total 100 and 50 items, the footer is cleared. With total 0 and 20 items,
        // the footer is wired to reload().
        if (total > 0 && coworkers != null && (coworkers.size() < total || coworkers.size() == 0)) {
            adapter.setFooterClickListener(null);
        }

        //Quiere decir que hay menos elementos que cargar por lo cual se oculta el "view more"
        else if (coworkers != null && coworkers.size() == 0) {
            adapter.setFooterClickListener(null);
        } else if (total == 0) {
            adapter.setFooterClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        } else {
            adapter.setFooterClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }


    /**
     * Paged variant of loadCoworkers. It uses the page URL, which carries no search mode or
     * filter, and fires a CoworkersPageRequest.
     */
    private void loadCoworkersPage(String filter, int slice, boolean hideData, boolean replaceData) {
        pendingOffset = slice;
        String url = UrlBuilder.buildCoworkersPageUrl(session.getSessionId(), searchQuery, slice, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));

        if (hideData) {
            if (progressBar != null)
                progressBar.setVisibility(ProgressBar.VISIBLE);
            else
                showProgress();
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-291330991515676L), filter);
        bundle.putInt(StringDecoder.decode(-291382531123228L), slice);
        bundle.putBoolean(StringDecoder.decode(-291425480796188L), replaceData);
        CoworkersPageRequest.request(url, bundle, this);
    }

    /**
     * Footer action of setupDefault: it asks for a page twice the current count and shows
     * progress. Example: with 50 items loaded it requests slice 100.
     */
    private void loadMore() {
        if (isLoadBlocked()) {
            return;
        }
        loadCoworkersPage(StringDecoder.decode(-291189257594908L), 2 * count, true, true);
    }

    /**
     * Footer action of setupSearch. It repeats the stored filter search with slice 2 * count and
     * no progress dialog.
     */
    private void loadMoreFiltered() {
        if (isLoadBlocked()) {
            return;
        }
        loadFiltered(StringDecoder.decode(-291184962627612L), filterText, filterType, 2 * count, false);
    }


    /**
     * Builds the filtered-search URL from the query, the filter type, the slice and the cache
     * mode, then fires a SearchRequest. The cacheMode string is passed both in the URL and to the
     * request.
     */
    private void loadFiltered(String cacheMode, String query, int filter, int slice, boolean showProgress) {
        pendingOffset = slice;
        String url = UrlBuilder.buildFilteredUrl(session.getSessionId(), query, filter, slice, cacheMode, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
        if (showProgress) {
            showProgress();
        }
        SearchRequest.request(url, cacheMode, this);
    }

    /**
     * Infinite scroll: when the user scrolls down to the last item, it starts the request kind
     * matching requestType with slice 2 * count.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (dy > 0) can trigger a load, so upward scrolling never
                // requests pages.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // firstVisible + visibleCount reaching itemCount means the last adapter
                        // row is on screen. Example: items 40–49 visible out of 50 gives 40 + 10
                        // >= 50.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // canLoadMore is cleared before the block check, so when isLoadBlocked
                            // returns early it stays false until a later callback resets it.
                            canLoadMore = false;
                            if (isLoadBlocked()) {
                                return;
                            }
                            if (requestType == 1) {
                                loadCoworkers(searchQuery, 2 * count, false, true, filterMode);
                            } else if (requestType == requestSearch) {
                                loadFiltered(StringDecoder.decode(-292941604251676L), filterText, filterType, 2 * count, false);
                            } else if (requestType == requestFilter) {
                                loadCoworkersPage(StringDecoder.decode(-292945899218972L), 2 * count, false, true);
                            }
                            // Marks the adapter as searching until a callback calls
                            // setSearching(false).
                            adapter.setSearching(true);

                        }
                    }
                }

            }
        });
    }

    /**
     * Sets the footer to call reload() or disables it, then redraws the whole list so the footer
     * picks up the change.
     */
    private void setRetryEnabled(boolean value) {
        if (value) {
            adapter.setFooterClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
            adapter.notifyDataSetChanged();
        } else {
            adapter.setFooterClickListener(null);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the list cached under the coworkers key and returns whether progress is still needed.
     * It returns false when a list is available and true only when parsing yields null.
     */
    private boolean loadFromCache() {
        String json = storage.read(CacheKeys.coworkersKey(cacheName, session.getId()));
        // The cached JSON becomes lastHash, so a later server response identical to the cache is
        // ignored.
        lastHash = json;
        try {
            coworkers = ResponseParser.parseCoworkerList(json);
        } catch (HappyException e) {
            LogUtils.error(StringDecoder.decode(-291489905305628L), StringDecoder.decode(-291571509684252L), e);
        }
        // If parsing throws, coworkers keeps its earlier value. After a setup method that is an
        // empty, non-null list, so the method shows an empty list and returns false.
        if (coworkers != null) {
            updateList(0);
            return false;
        }
        return true;
    }

    /**
     * Same as loadFromCache but reads the profile cache key; onCoworkersLoaded writes this key
     * when there is no search query.
     */
    private boolean loadCachedProfile() {
        String json = storage.read(CacheKeys.profileKey(cacheName, session.getId()));
        lastHash = json;
        try {
            coworkers = ResponseParser.parseCoworkerList(json);
        } catch (HappyException e) {
            LogUtils.error(StringDecoder.decode(-291747603343388L), StringDecoder.decode(-291829207722012L), e);
        }
        if (coworkers != null) {
            updateList(0);
            return false;
        }
        return true;
    }

    /**
     * Reads the filtered cache key. Unlike the other cache loaders it sets the adapter directly
     * without updateList, so count, the empty view and the footer stay unchanged.
     */
    private boolean loadCachedFiltered() {
        String json = storage.read(CacheKeys.filteredKey(cacheName, session.getId()));
        lastHash = json;
        try {
            coworkers = ResponseParser.parseCoworkerList(json);
        } catch (HappyException e) {
            LogUtils.error(StringDecoder.decode(-291618754324508L), StringDecoder.decode(-291700358703132L), e);
        }
        if (coworkers != null) {
            adapter.setCoworkers(coworkers);
            return false;
        }
        return true;
    }

    /**
     * Sends a follow or unfollow request with a progress dialog. The operation code goes into the
     * bundle; onRetry branches on the values 2, 4 and 5, which are the codes passed by the setup
     * methods' follow listeners.
     */
    private void toggleFollow(String id, int action, int operation) {
        String url = UrlBuilder.buildFollowUrl(session.getSessionId(), id, action, DimenUtils.getScreenWidth(activity), DimenUtils.getScreenHeight(activity));
        new ProgressDialog(activity);
        showProgress();
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(-291468430469148L), operation);
        ToggleFollowRequest.request(url, bundle, this);
    }


    /**
     * True when no further page can exist: the list is empty, or a slice was asked for and fewer
     * items came back. Example: pendingOffset 100 with 30 items blocks; pendingOffset 0 never
     * blocks on that clause. A null list never blocks.
     */
    private boolean isLoadBlocked() {
        return coworkers != null && (coworkers.size() == 0 || pendingOffset > 0 && coworkers.size() < pendingOffset);
    }

    /**
     * Setup for a search-mode list. It keeps searchMode in filterMode, shows cached data, then
     * loads the first 50 via loadCoworkers; both the footer and paging use reload and
     * loadCoworkers.
     */
    public void setupWithFilter(View emptyView, View.OnClickListener onCoworkerClick, String searchFilter, boolean showHeader, String cacheName, int searchMode) {
        this.filterMode = searchMode;
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.searchFilter = searchFilter;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Coworker coworker = (Coworker) v.getTag();


                // Tapping the follow control inverts the current state: 1 asks to follow, 0 asks
                // to unfollow.
                int action = !coworker.isFollow() ? 1 : 0;
                toggleFollow(coworker.getId(), action, 4);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        }, showHeader);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(onCoworkerClick);
        this.cacheName = cacheName;
        // True only when no cached list was parsed, so the first request shows progress only when
        // the screen would otherwise be blank.
        boolean hideData = loadFromCache();
        requestType = 1;
        loadCoworkers(searchQuery, 50, hideData, true, searchMode);
    }

    /**
     * Setup for the default paged list. Profile display depends on the session config, cached data
     * comes from the profile key, and requestType is requestFilter, so scrolling and the footer
     * use loadCoworkersPage.
     */
    public void setupDefault(View emptyView, View.OnClickListener onCoworkerClick, String searchFilter, boolean showHeader, String cacheName) {
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.searchFilter = searchFilter;
        boolean profileEnabled = session.getConfig().isProfileEnabled();
        adapter = new CoworkerAdapter(activity, coworkers, viewType, profileEnabled, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Coworker coworker = (Coworker) v.getTag();


                int action = !coworker.isFollow() ? 1 : 0;
                toggleFollow(coworker.getId(), action, 5);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        }, showHeader);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(onCoworkerClick);
        this.cacheName = cacheName;
        boolean hideData = loadCachedProfile();
        requestType = requestFilter;
        loadCoworkersPage(searchQuery, 50, hideData, true);
    }

    /**
     * Like setupWithFilter but keeps filterMode at its current value and marks the given ids as
     * selected in the adapter before attaching it.
     */
    public void setupWithList(View emptyView, View.OnClickListener onCoworkerClick, String searchFilter, boolean showHeader, String cacheName, ArrayList<String> ids) {
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.searchFilter = searchFilter;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Coworker coworker = (Coworker) v.getTag();


                int action = !coworker.isFollow() ? 1 : 0;
                toggleFollow(coworker.getId(), action, 4);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        }, showHeader);
        adapter.setSelectedIds(ids);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(onCoworkerClick);
        this.cacheName = cacheName;
        boolean hideData = loadFromCache();
        requestType = 1;
        loadCoworkers(searchQuery, 50, hideData, true, filterMode);
    }

    /**
     * Shows a list supplied by the caller without cache or network: the adapter gets no follow,
     * footer or header behaviour. count, emptyView and requestType are not changed.
     */
    public void showCoworkers(ArrayList<Coworker> _coworkers) {
        coworkers = _coworkers;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, false, false, null, session, null, false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Setup for a text search. It stores the text and filter type for later pages and retries,
     * shows any cached filtered result, and then runs the first filtered search of 50.
     */
    public void setupSearch(String search, int filterType, AlertDialog dialog, View emptyView, View.OnClickListener onCoworkerClick, String cacheName) {
        coworkers = new ArrayList<>();
        this.filterText = search;
        this.filterType = filterType;
        this.emptyView = emptyView;
        this.dialog = dialog;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Coworker coworker = (Coworker) v.getTag();

                int action = !coworker.isFollow() ? 1 : 0;
                toggleFollow(coworker.getId(), action, 2);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreFiltered();
            }
        }, false);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(onCoworkerClick);
        this.cacheName = cacheName;
        // Progress is shown only when there was no cached filtered list to display.
        boolean showProgress = loadCachedFiltered();
        requestType = requestSearch;
        loadFiltered(StringDecoder.decode(-291180667660316L), search, filterType, 50, showProgress);
    }

    /**
     * Asks for twice the current count, unless isLoadBlocked says the server has no more. Example:
     * 50 items loaded gives slice 100.
     */
    public void reload() {
        if (isLoadBlocked()) {
            return;
        }
        loadCoworkers(searchQuery, 2 * count, true, true, filterMode);

    }

    /**
     * Reloads at least 50 entries so a short list still fills a first page. Example: count 20
     * gives slice 50, count 120 gives slice 120.
     */
    public void refresh(boolean hideData, boolean replaceData) {
        if (count < 50) {
            loadCoworkers(searchQuery, 50, hideData, replaceData, filterMode);
        } else {
            loadCoworkers(searchQuery, count, hideData, replaceData, filterMode);
        }
    }

    /**
     * Hides whichever progress indicator is in use, then reopens scroll paging and clears the
     * adapter's searching state, so a failed load does not leave paging stuck.
     */
    @Override
    public void onRequestError(HappyException e) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressBar != null)
                progressBar.setVisibility(ProgressBar.GONE);
            else
                hideProgress();
        }
        canLoadMore = true;
        adapter.setSearching(false);
    }

    /**
     * Removes by List.remove(Object), then passes the new size as total, so the footer goes back
     * to reload() unless the list became empty.
     */
    public void removeCoworker(Coworker coworker) {
        coworkers.remove(coworker);
        updateList(coworkers.size());
    }

    /**
     * Updates searchQuery first, because the callbacks drop responses whose query differs from it.
     * For requestType 1 it reloads through loadCoworkers; otherwise text becomes the cache-mode
     * argument of loadFiltered with the stored filterText.
     */
    public void search(String text, boolean hideData) {
        searchQuery = text;
        if (requestType == 1) {
            loadCoworkers(text, 50, hideData, true, filterMode);
        } else {
            loadFiltered(text, filterText, filterType, 50, hideData);
        }
    }

    /**
     * Applies a list response. Nothing changes for a null bundle; otherwise progress is hidden and
     * paging reopened even when the payload is ignored.
     */
    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> coworkers, String hash, Bundle data) {
        if (data != null) {
            String query = data.getString(StringDecoder.decode(-292048251054108L));
            int total = data.getInt(StringDecoder.decode(-292099790661660L), 0);
            boolean replaceData = data.getBoolean(StringDecoder.decode(-292142740334620L), false);
            if (!activity.isFinishing() && !activity.isDestroyed()) {


                // A response is applied only if it is non-null, differs from lastHash and was made
                // for the current searchQuery. This drops unchanged data and late answers to an
                // older query.
                if (coworkers != null && hash != null && !hash.equals(lastHash) && searchQuery.equals(query)) {
                    // Only the unfiltered list is cached, here under the profile key, so search
                    // results never overwrite it.
                    if (TextUtils.isEmpty(searchQuery))
                        storage.write(CacheKeys.profileKey(cacheName, session.getId()), hash);
                    lastHash = hash;
                    if (replaceData) {
                        this.coworkers = coworkers;
                        updateList(total);
                    }
                }

                // When no more pages can exist, the footer is disabled so it offers no further
                // load.
                if (isLoadBlocked()) {
                    setRetryEnabled(false);
                }

                if (progressBar != null)
                    progressBar.setVisibility(ProgressBar.GONE);
                else
                    hideProgress();
            }
            canLoadMore = true;
            adapter.setSearching(false);
        }
    }

    /**
     * Filters only on the client: keeps coworkers whose first or last name contains text
     * (case-sensitive) and shows them. coworkers and count are untouched, so the full list returns
     * on the next update; empty text matches everyone.
     */
    public void filterByName(String text) {
        ArrayList<Coworker> aux = new ArrayList<>();
        for (Coworker coworker : coworkers) {
            if (coworker.getName().contains(text)
                    || coworker.getLastName().contains(text)) {
                aux.add(coworker);
            }
        }
        adapter.setCoworkers(aux);
    }

    /**
     * Creates a new non-cancelable dialog on every call, replacing the reference that hideProgress
     * later dismisses.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(activity);
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(StringResources.getString(StringDecoder.decode(-291876452362268L)));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Same flow as onCoworkersLoaded, but an unfiltered result is cached under the coworkers key
     * rather than the profile key.
     */
    @Override
    public void onSearchLoaded(ArrayList<Coworker> coworkers, String hash, Bundle data) {
        if (data != null) {
            String query = data.getString(StringDecoder.decode(-291910812100636L));
            int total = data.getInt(StringDecoder.decode(-291962351708188L), 0);
            boolean replaceData = data.getBoolean(StringDecoder.decode(-292005301381148L), false);
            if (!activity.isFinishing() && !activity.isDestroyed()) {

                if (coworkers != null && hash != null && !hash.equals(lastHash) && searchQuery.equals(query)) {
                    if (TextUtils.isEmpty(searchQuery))
                        storage.write(CacheKeys.coworkersKey(cacheName, session.getId()), hash);

                    lastHash = hash;
                    if (replaceData) {
                        this.coworkers = coworkers;
                        updateList(total);
                    }
                }

                if (isLoadBlocked()) {
                    setRetryEnabled(false);
                }

                if (progressBar != null)
                    progressBar.setVisibility(ProgressBar.GONE);
                else
                    hideProgress();
            }
            canLoadMore = true;
            adapter.setSearching(false);
        }
    }

    /**
     * Re-runs the list load after a follow toggle, using the operation code from the bundle: 2
     * repeats the filtered search, 4 calls loadCoworkers and 5 calls loadCoworkersPage, each with
     * the current count as slice.
     */
    @Override
    public void onRetry(Bundle data) {
        int action = data.getInt(StringDecoder.decode(-292185690007580L));
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            hideProgress();
            if (action == 2) {
                loadFiltered(StringDecoder.decode(-292207164844060L), filterText, filterType, count, true);
            } else if (action == 4) {
                loadCoworkers(searchQuery, count, true, true, filterMode);
            } else if (action == 5) {
                loadCoworkersPage(searchQuery, count, true, true);

            }
        }
    }

    /**
     * Backs off the pending offset so isLoadBlocked is less likely to block. Example: 100 becomes
     * 50 and is kept; 60 becomes 30 and is reset to 0, switching that check off.
     */
    @Override
    public void onRetryError(HappyException e) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            hideProgress();
        }
        canLoadMore = true;
        pendingOffset = pendingOffset / 2;
        if (pendingOffset < 50) {
            pendingOffset = 0;
        }
        adapter.setSearching(false);
    }

    @Override
    public void failureCall(HappyException e) {
        hideProgress();
    }

    /**
     * Appends the given coworkers, sorts the whole list by complete name with the default-locale
     * Collator, then redraws. Passing the size as total wires the footer to reload() unless the
     * list is empty.
     */
    public void addCoworkers(ArrayList<Coworker> coworkers) {
        this.coworkers.addAll(coworkers);

        Collections.sort(this.coworkers, new Comparator<Coworker>() {
            @Override
            public int compare(Coworker o1, Coworker o2) {
                return Collator.getInstance().compare(o1.getCompleteName(), o2.getCompleteName());
            }
        });
        updateList(this.coworkers.size());
    }

    /**
     * Replaces the list with the fetched one without the hash or query checks, caching it under
     * the filtered key when non-empty. An empty result with an empty mode closes the search dialog
     * instead.
     */
    @Override
    public void onCoworkersFetched(ArrayList<Coworker> coworkers, String hash, String mode) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            hideProgress();
            this.coworkers = coworkers;
            if (coworkers.size() > 0) {
                count = this.coworkers.size();
                storage.write(CacheKeys.filteredKey(cacheName, session.getId()), hash);
            }else if (dialog != null && mode.isEmpty()){
                dialog.dismiss();
            }
            adapter.setCoworkers(this.coworkers);
            if (isLoadBlocked()) {
                setRetryEnabled(false);
            }
        }
        canLoadMore = true;
        adapter.setSearching(false);
    }

    /**
     * Same recovery as onRequestError: hides progress and reopens paging.
     */
    @Override
    public void onError(HappyException e) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressBar != null)
                progressBar.setVisibility(ProgressBar.GONE);
            else
                hideProgress();
        }
        canLoadMore = true;
        adapter.setSearching(false);
    }

    /**
     * Setup using an inline ProgressBar. It keeps the constructor's searchFilter, shows no follow
     * control or header, and loads through loadCoworkers with reload() as the footer action.
     */
    public void setupWithProgress(View emptyView, View.OnClickListener onCoworkerClick, String cacheName, ProgressBar progressBar) {
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, false, true, null, session, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        }, false);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(onCoworkerClick);
        this.cacheName = cacheName;
        this.progressBar = progressBar;
        boolean hideData = loadFromCache();
        requestType = 1;
        loadCoworkers(searchQuery, 50, hideData, true, filterMode);
    }

    /**
     * Like setupWithFilter but without setting filterMode. Profile display also requires a
     * quarantine value other than 1 in the session config.
     */
    public void setupWithFollow(View emptyView, View.OnClickListener onCoworkerClick, String searchFilter, boolean showHeader, String cacheName) {
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.searchFilter = searchFilter;
        boolean profileEnabled = session.getConfig().isProfileEnabled() && session.getConfig().getQuarantined() != 1;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, profileEnabled, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Coworker coworker = (Coworker) v.getTag();

                int action = !coworker.isFollow() ? 1 : 0;
                toggleFollow(coworker.getId(), action, 4);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        }, showHeader);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(onCoworkerClick);
        this.cacheName = cacheName;
        boolean hideData = loadFromCache();
        requestType = 1;
        loadCoworkers(searchQuery, 50, hideData, true, filterMode);
    }
}
