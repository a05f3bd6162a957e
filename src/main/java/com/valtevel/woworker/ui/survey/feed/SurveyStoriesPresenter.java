/*
 * Implements SurveyStoriesModel on top of LocalStorage and the app's network helpers. It builds
 * request URLs from the stored session, caches story pages, and reads cached areas, categories and
 * user values. Results arrive through the StoriesRequest and RequestService listener callbacks and
 * are forwarded to the SurveyStoriesView set by setView; while none is set they are dropped. Many
 * methods first load the session through getUserData, and without one they do nothing or return
 * null, an empty map or a default. loadStories sends the page's cached JSON along with the
 * request, so onStoriesResponse can skip redrawing when nothing changed.
 */
package com.valtevel.woworker.ui.survey.feed;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.request.RequestService;
import com.valtevel.woworker.utils.network.api.stories.StoriesRequest;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

class SurveyStoriesPresenter implements SurveyStoriesModel, StoriesRequest.StoriesListener, RequestService.ResponseListener {

    private final Context context;
    /**
     * Obtained once from LocalStorage.getInstance. Every cache read and write in this class goes
     * through it.
     */
    private final LocalStorage database;
    /**
     * Receiver of results. It is null until setView, and every callback checks it first.
     */
    private SurveyStoriesView view;

    static {
        StringDecoder.decode(-318668458354716L);
    }

    public SurveyStoriesPresenter(Context context) {
        this.context = context;
        database = LocalStorage.getInstance(context);
    }

    @Override
    public void onStoriesResponse(ArrayList<Story> stories, Bundle data, String json) {
        // Without a view the response is ignored entirely, including finishLoading.
        if (view != null) {
            String originalJsonBeforeRequest = data.getString(StringDecoder.decode(-318548199270428L));

            // Redraws only when the fresh JSON differs from the copy cached before the request. If
            // that copy is null, equals returns false and the response counts as new.
            if (!json.equals(originalJsonBeforeRequest)) {
                // The page is cached only when this bundle int is 50. Other responses are shown
                // but not stored.
                if (data.getInt(StringDecoder.decode(-318573969074204L)) == 50) {
                    SessionResponse sessionResponse = getUserData();

                    if (sessionResponse != null) {

                        // Same key shape as loadStories and getStoriesPage: the page number as
                        // text plus the session id. A later read of that page therefore finds this
                        // JSON.
                        String key =
                                CacheKeys.getStoriesKey(String.valueOf(data.getInt(StringDecoder.decode(-318616918747164L))),
                                        sessionResponse.getId()
                                );

                        database.putString(key, json);
                    }
                }
                view.showStories(stories);
            }

            // Runs whether or not the list changed, ending the loading state the request started.
            view.finishLoading();
        }
    }

    @Override
    public void onFailure(HappyException ex) {
        failureCall(ex);
    }

    @Override
    public void onSuccessCall(ApiResponse response) {
        if (view != null) {
            // In this class only sendVote makes a RequestService call with this object as
            // listener, so a successful vote reloads the stories and ends its loading state.
            view.refreshStories();
            view.finishLoading();
        }
    }

    @Override
    public String resolveValue(String postId) {
        // Reads the cached value for a post id. It needs no session.
        return database.getString(CacheKeys.getPostKey(postId));
    }

    @Override
    public void saveUserValue(String saveValue) {
        SessionResponse sessionResponse = getUserData();

        if (sessionResponse != null) {
            // The value is stored per session id, and nothing is saved without a session.
            String key = CacheKeys.getUserValueKey(sessionResponse.getId());
            database.putString(key, saveValue);
        }
    }

    @Override
    public String getUserKey() {
        SessionResponse sessionResponse = getUserData();

        // Default returned when no session is stored.
        String key = StringDecoder.decode(-318389285480476L);

        if (sessionResponse != null) {
            key = database.getUserKey(sessionResponse.getId());
        }

        return key;
    }

    @Override
    public void sendVote(String storyId, Vote vote) {
        String url;

        SessionResponse sessionResponse = getUserData();

        if (sessionResponse != null) {
            if (view != null) {
                String identifier = null;

                // Anonymous votes carry the stored user key as identifier; all other votes send
                // null.
                if (vote.isAnnonymous()) {
                    identifier = database.getUserKey(sessionResponse.getId());
                }

                // Screen size goes into the vote URL, the same as in loadStories.
                int screenW = DimenUtils.getScreenWidth(context);
                int screenH = DimenUtils.getScreenHeight(context);

                url = UrlBuilder.getVoteUrl(sessionResponse.getSessionId(), storyId, vote.getValue(), identifier, screenW, screenH);

                if (view != null) {
                    // onSuccessCall or failureCall ends this loading state.
                    view.startLoading(StringResources.get(StringDecoder.decode(-318037098162204L)), false);
                }
                RequestService.request(url, this);
            }
        }

    }

    @Override
    public HashMap<String, CompanyArea> getCompanyAreas() {
        HashMap<String, CompanyArea> map = new HashMap<>();

        SessionResponse sessionResponse = getUserData();
        if (sessionResponse != null) {
            // Session areas go in first. Cached areas with the same id then overwrite them, so
            // session A1 plus cached A1 and A2 yields the cached A1 and A2.
            for (CompanyArea c : sessionResponse.getCompany().getAreas()) {
                map.put(c.getId(), c);
            }

            String idProduct = sessionResponse.getId();
            String key = CacheKeys.getCompanyAreasKey(idProduct);
            String json = database.getString(key);

            if (json != null) {
                CompanyAreasResponse areasResponse = null;

                // A parse failure is swallowed, leaving only the session's areas.
                try {
                    areasResponse = ResponseParser.parseCompanyAreas(json);
                } catch (HappyException ignored) {
                }

                if (areasResponse != null) {
                    for (CompanyArea c : areasResponse.getAreas()) {
                        map.put(c.getId(), c);
                    }
                }

            }
        }
        return map;
    }

    @Override
    public HashMap<Integer, Category> getCategoriesByType() {
        // Returned empty when there is no session.
        HashMap<Integer, Category> map = new HashMap<>();
        SessionResponse sessionResponse = getUserData();
        if (sessionResponse != null) {
            map = sessionResponse.getCompany().getMapCategoriesTypes();
        }
        return map;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            // The error reaches the view first, then the loading state ends.
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void saveString(String value, String keyPref) {
        database.putString(keyPref, value);
    }

    @Override
    public LocalStorage getDataBase() {
        return database;
    }

    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(database, context);
    }

    @Override
    public HashMap<String, Category> getCategories() {
        HashMap<String, Category> categoryMap = new HashMap<>();
        SessionResponse sessionResponse = getUserData();

        if (sessionResponse != null) {
            // Cached categories from getCachedData are added on top, replacing session entries
            // with the same key.
            categoryMap = sessionResponse.getCompany().getMapCategories();
            CompanyAreasResponse areasResponse = getCachedData();

            if (areasResponse != null) {
                HashMap<String, Category> categories = areasResponse.getCategoryMap();
                if (categories != null) {
                    categoryMap.putAll(categories);
                }
            }
        }

        return categoryMap;
    }

    @Override
    public String getPreferenceValue() {
        SessionResponse sessionResponse = getUserData();

        // Without a session there is no key to look up.
        if (sessionResponse == null) {
            return null;
        }
        return database.getString(CacheKeys.getPreferenceKey(sessionResponse.getId()));
    }

    @Override
    public void setView(SurveyStoriesView presenter) {
        this.view = presenter;
    }

    @Override
    public ArrayList<Story> getStoriesPage(int currentPage) {
        SessionResponse sessionResponse = getUserData();

        if (sessionResponse != null) {

            String key =
                    CacheKeys.getStoriesKey(String.valueOf(currentPage),
                            sessionResponse.getId()
                    );
            String json = database.getString(key);

            try {

                // Parse errors are logged and turned into null, the same result as having no
                // session.
                return ResponseParser.parseStories(json);
            } catch (HappyException ex) {
                LogUtils.error(StringDecoder.decode(-318071457900572L), StringDecoder.decode(-318183127050268L), ex);
                return null;
            }
        }

        return null;
    }

    @Override
    public void loadStories(int currentPage, int storiesPerPage, boolean setLoading) {
        String url;
        String key;

        // Read before the session check. Without a session the default key comes back, but the
        // request is skipped anyway.
        String keyUser = getUserKey();

        SessionResponse sessionResponse = getUserData();

        if (sessionResponse != null) {
            int screenW = DimenUtils.getScreenWidth(context);
            int screenH = DimenUtils.getScreenHeight(context);

            url = UrlBuilder.getStoriesUrl(sessionResponse.getSessionId(), currentPage, storiesPerPage,
                    keyUser, screenW, screenH);

            key = CacheKeys.getStoriesKey(String.valueOf(currentPage),
                    sessionResponse.getId());

            // The page's current cached JSON travels in the bundle, so onStoriesResponse can
            // compare it with the fresh response.
            String jsonData = database.getString(key);

            // With setLoading false, no progress is shown for this request.
            if (view != null && setLoading) {
                view.startLoading(StringResources.get(StringDecoder.decode(-318393580447772L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-318427940186140L), jsonData);
            // The per-page count and page number also go into the bundle; onStoriesResponse reads
            // its ints back from it.
            bundle.putInt(StringDecoder.decode(-318453709989916L), storiesPerPage);
            bundle.putInt(StringDecoder.decode(-318496659662876L), currentPage);

            StoriesRequest.request(url, bundle, this);
        }
    }

    public CompanyAreasResponse getCachedData() {
        SessionResponse sessionResponse = getUserData();
        // Starts as an empty response. It is returned unchanged when there is no session, no
        // cached JSON, or the JSON fails to parse.
        CompanyAreasResponse areasResponse = new CompanyAreasResponse();

        if (sessionResponse != null) {
            String idProduct = sessionResponse.getId();
            String key = CacheKeys.getCompanyAreasKey(idProduct);
            String json = database.getString(key);

            if (json != null) {
                try {
                    areasResponse = ResponseParser.parseCompanyAreas(json);
                } catch (HappyException e) {
                    LogUtils.error(StringDecoder.decode(-318230371690524L), StringDecoder.decode(-318342040840220L), e);
                }
            }
        }

        return areasResponse;
    }
}
