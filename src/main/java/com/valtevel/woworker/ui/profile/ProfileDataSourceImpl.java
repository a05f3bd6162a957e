/*
 * Implements the profile data source on top of LocalStorage and the app's request classes, and
 * also acts as the listener for every request it starts. Most methods first load the session
 * through getUserData and return early, or return an empty result, when there is none. Request
 * methods build a URL from the session id and the screen size, may show progress on the attached
 * view, and execute a request with this object as callback; the callbacks cache raw JSON in
 * storage and update the view. The view is mutable state set by setView, and callbacks that use it
 * check it for null first.
 */
package com.valtevel.woworker.ui.profile;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.HomeResponse;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.areas.AreaCallbacks;
import com.valtevel.woworker.utils.areas.AreaFilter;
import com.valtevel.woworker.utils.network.api.requests.ActionRequest;
import com.valtevel.woworker.utils.network.api.requests.BundleRequest;
import com.valtevel.woworker.utils.network.api.requests.CompanyRequest;
import com.valtevel.woworker.utils.network.api.requests.LevelChangeListener;
import com.valtevel.woworker.utils.network.api.requests.NotificationRequest;
import com.valtevel.woworker.utils.network.api.requests.TicketActionListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileDataSourceImpl implements ProfileDataSource, CompanyRequest.Listener, ActionRequest.ActionRequestListener, BundleRequest.Listener, AreaCallbacks, NotificationRequest.Listener, LevelChangeListener.Listener, TicketActionListener.Listener {

    /**
     * Shared LocalStorage instance obtained in the constructor; it holds the session, cached JSON
     * and user keys.
     */
    private final LocalStorage storage;
    /**
     * Used to load the session and to read the screen width and height sent with each URL.
     */
    private final Context context;
    /**
     * Null until setView is called; all UI updates go through it and are skipped while it is null.
     */
    private ProfileView view;

    static {
        f.b.a.a_2.a(-239868693375004L);
    }

    public ProfileDataSourceImpl(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    @Override
    public void setView(ProfileView profileView) {
        this.view = profileView;
    }

    /**
     * Stores the raw string under fileName as given, with no CacheKeys mapping, unlike the other
     * cache writers here.
     */
    @Override
    public void saveData(String data, String fileName) {
        this.storage.putString(fileName, data);
    }

    /**
     * Reads the list cached under the same storiesKey that onWallLoaded writes, so it returns what
     * the last successful wall load saved for that id.
     */
    @Override
    public ArrayList<Story> getStories(String userId) {
        return this.storage.getStoryList(CacheKeys.storiesKey(userId));
    }

    @Override
    public String resolveText(String key) {
        return this.storage.getString(CacheKeys.textKey(key));
    }

    /**
     * Needs both a session and an attached view, because AreaFilter is built on the view's
     * activity; if either is missing nothing opens. Area events come back through this object's
     * AreaCallbacks methods.
     */
    @Override
    public void openDialog(String currentAreaId) {
        SessionResponse user = getUserData();
        if (user == null) {
            return;
        }
        if (this.view == null) {
            return;
        }
        AreaFilter areaFilter = new AreaFilter(this.view.getActivity(), user, this.storage, this);
        areaFilter.open(currentAreaId, true, false, false, 1555);
    }

    /**
     * Does not need a view: onCompanyResponse only writes the result to storage, under a key that
     * combines the company id and the user id.
     */
    @Override
    public void loadAreas() {
        SessionResponse user = getUserData();
        if (user == null) {
            return;
        }

        String sessionId = user.getSessionId();
        String url = UrlBuilder.companyUrl(sessionId,
                DimenUtils.getScreenWidth(this.context),
                DimenUtils.getScreenHeight(this.context));

        CompanyRequest.execute(url, this);
    }

    @Override
    public void sendVote(String privatePostId, Vote vote) {
        SessionResponse user = getUserData();
        if (user == null) {
            return;
        }

        if (this.view == null) {
            return;
        }

        String sessionId = user.getSessionId();
        String annonymousId = null;
        // An anonymous vote carries the user key stored for this user id; otherwise null goes into
        // the URL.
        if (vote.isAnnonymous()) {
            String userId = user.getId();
            annonymousId = this.storage.getUserKey(userId);
        }

        String url = UrlBuilder.voteUrl(sessionId, privatePostId, vote.getValue(), annonymousId, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

        if (this.view != null) {
            this.view.showProgress(StringUtils.getText(f.b.a.a_2.a(-239658239977500L)));
        }
        TicketActionListener.execute(url, this);
    }

    @Override
    public void requestFollow(String postId) {
        SessionResponse user = getUserData();
        if (user == null) {
            return;
        }

        if (this.view == null) {
            return;
        }

        // notificationUrl takes a list of post ids, so the single id is wrapped in a one-element
        // list.
        ArrayList<String> pIds = new ArrayList<>();
        pIds.add(postId);

        String url = UrlBuilder.notificationUrl(user.getSessionId(),
                false,
                1,
                f.b.a.a_2.a(-239555160762396L),
                null,
                f.b.a.a_2.a(-239559455729692L),
                pIds,
                DimenUtils.getScreenWidth(context),
                DimenUtils.getScreenHeight(context));

        if (this.view != null) {
            this.view.showProgress(StringUtils.getText(f.b.a.a_2.a(-239563750696988L)));
        }
        NotificationRequest.execute(url, this);
    }

    /**
     * Requires a session and a view, shows progress, then sends postId and action to the report
     * URL with this object as the listener.
     */
    @Override
    public void sendReport(String postId, String action) {
        SessionResponse user = getUserData();
        if (user == null) {
            return;
        }

        if (this.view == null) {
            return;
        }

        String url = UrlBuilder.reportUrl(user.getSessionId(),
                postId, action,
                DimenUtils.getScreenWidth(context),
                DimenUtils.getScreenHeight(context));

        if (this.view != null) {
            this.view.showProgress(StringUtils.getText(f.b.a.a_2.a(-239623880239132L)));
        }
        LevelChangeListener.execute(url, this);

    }

    /**
     * Overwrites the value stored under CacheKeys.currentAccount() with data.
     */
    @Override
    public void saveSetting(String data) {
        this.storage.putString(CacheKeys.currentAccount(), data);
    }

    /**
     * Unlike the vote and report methods, this one runs without an attached view; only the
     * progress message is skipped. The code and postId go into the stories URL together with the
     * stored user token.
     */
    @Override
    public void sendRequest(int code, boolean withLoading, String postId) {
        SessionResponse user = getUserData();
        if (user == null) {
            return;
        }

        if (this.view != null && withLoading) {
            this.view.showProgress(StringUtils.getText(f.b.a.a_2.a(-239473556383772L)));
        }

        String userToken = this.storage.getUserKey(user.getId());
        String url = UrlBuilder.storiesUrl(user.getSessionId(), userToken, postId, code,
                DimenUtils.getScreenWidth(this.context),
                DimenUtils.getScreenHeight(this.context));

        // The bundle goes with the request; onWallLoaded receives a Bundle and reads the stories
        // cache id from it.
        Bundle bundle = new Bundle();
        bundle.putString(f.b.a.a_2.a(-239507916122140L), postId);

        BundleRequest.execute(url, bundle, this);
    }

    /**
     * Starts an ActionRequest for the post. With withLoading false the load is silent, and no view
     * is needed to send it.
     */
    @Override
    public void loadNews(String postId, boolean withLoading) {
        SessionResponse user = getUserData();
        if (user == null) {
            return;
        }

        String url = UrlBuilder.newsUrl(postId, user.getSessionId(),
               DimenUtils.getScreenWidth(context),
               DimenUtils.getScreenHeight(context));

        if (this.view != null && withLoading) {
            this.view.showProgress(StringUtils.getText(f.b.a.a_2.a(-239439196645404L)));
        }
        ActionRequest.execute(url, this);
    }

    /**
     * Reloads the session from storage on every call, so each method sees the current session and
     * can return early when it is null.
     */
    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(this.storage, this.context);
    }

    /**
     * Parses the accounts JSON stored under accountsKey into SessionResponse objects.
     */
    @Override
    public ArrayList<SessionResponse> getCoworkers() {
        String accountsJson = this.storage.getString(CacheKeys.accountsKey());
        return this.storage.parseAccounts(accountsJson);
    }

    /**
     * Builds an id-to-area map from the session company's areas, then overlays the areas parsed
     * from the per-user cache, so a cached area replaces a session area with the same id. For
     * example, session areas a and b plus cached areas b and c give a, the cached b, and c. A
     * missing cache or a parse failure returns only the session areas; no session returns an empty
     * map.
     */
    @Override
    public HashMap<String, CompanyArea> getAreaMap() {
        HashMap<String, CompanyArea> areaMap = new HashMap<>();
        SessionResponse user = getUserData();
        if (user == null) {
            return areaMap;
        }

        for (CompanyArea companyArea : user.getCompany().getAreas()) {
            areaMap.put(companyArea.getId(), companyArea);
        }

        String areaData = this.storage.getString(CacheKeys.areasKey(user.getId()));
        if (areaData == null) {
            return areaMap;
        }

        CompanyAreasResponse cachedAreas;
        try {
            cachedAreas = ResponseParser.parseCompanyAreas(areaData);
        } catch (HappyException e) {
            cachedAreas = null;
        }
        if (cachedAreas == null) {
            return areaMap;
        }

        for (CompanyArea cAerea : cachedAreas.getAreas()) {
            areaMap.put(cAerea.getId(), cAerea);
        }

        return areaMap;
    }

    /**
     * Starts from the company's category map and adds the cached areas' categories with putAll, so
     * cached entries win on equal keys. No session gives an empty map; a missing or unparsable
     * cache, or a null category map inside it, leaves only the company categories.
     */
    @Override
    public HashMap<String, Category> getCategories() {
        HashMap<String, Category> categories = new HashMap<>();
        SessionResponse user = getUserData();
        if (user == null) {
            return categories;
        }

        categories = user.getCompany().getMapCategories();

        CompanyAreasResponse response = getCachedAreas();
        if (response == null) {
            return categories;
        }

        HashMap<String, Category> categoryHashMap = response.getCategoryMap();
        if (categoryHashMap == null) {
            return categories;
        }

        categories.putAll(categoryHashMap);

        return categories;
    }

    /**
     * Returns the company's category map keyed by type; the new empty map is used only when there
     * is no session.
     */
    @Override
    public HashMap<Integer, Category> getCategoryTypes() {
        HashMap<Integer, Category> categoryMap = new HashMap<>();
        SessionResponse user = getUserData();
        if (user == null) {
            return categoryMap;
        }

        return user.getCompany().getMapCategoriesTypes();
    }

    /**
     * Parses the areas JSON cached for the current user. Returns null when there is no session or
     * when parsing throws, and logs the failure in the second case.
     */
    public CompanyAreasResponse getCachedAreas() {
        CompanyAreasResponse response;
        SessionResponse user = this.getUserData();
        if (user == null) {
            return null;
        }

        String cacheKey = CacheKeys.areasKey(user.getId());
        String resultStr = this.storage.getString(cacheKey);
        try {
            response = ResponseParser.parseCompanyAreas(resultStr);
        } catch (HappyException e) {
            response = null;
            LogUtils.error(f.b.a.a_2.a(-239692599715868L), f.b.a.a_2.a(-239769909127196L), e);
        }
        return response;
    }

    /**
     * Asks AreaFilter for an area whose id is the position as text, so position 3 looks up area
     * "3". Returns null without a session or an attached view.
     */
    @Override
    public CompanyArea getGroup(int position) {
        SessionResponse userData = getUserData();
        if (userData == null || this.view == null) {
            return null;
        }

        AreaFilter areaFilter = new AreaFilter(this.view.getActivity(), userData, storage, this);

        return areaFilter.getArea(String.valueOf(position), false, true, true, 1550);
    }

    /**
     * Reads the profile JSON stored for data and parses it; a HappyException from parsing becomes
     * a null result and is not passed on.
     */
    @Override
    public ProfileResponse loadDetail(String data) {
        LocalStorage localStorage = this.storage;

        String localData = localStorage.getProfileJson(data);
        ProfileResponse detailData;
        try {
            detailData = ResponseParser.parseProfile(localData);
        } catch (HappyException e) {
            detailData = null;
        }
        return detailData;
    }

    /**
     * Only caches the raw response and shows nothing, so the view is never checked here.
     */
    @Override
    public void onCompanyResponse(String result) {
        SessionResponse user = getUserData();
        if (user == null) {
            return;
        }

        String responseKey = CacheKeys.companyUserKey(user.getCompany().getId(), user.getId());
        storage.putString(responseKey, result);
    }

    @Override
    public void onAreaSelected(CompanyArea groupArea, boolean onRadioButtonClicked, Coworker coworker) {
        //do nothing
    }

    /**
     * Ignores the response body and only ends the refresh indicator and the loading state.
     */
    @Override
    public void onActionCompleted(ApiResponse apiResponse) {
        if (this.view != null) {
            this.view.setRefreshing(false);
            this.view.finishLoading();
        }

    }

    @Override
    public void onAreaOptions(CompanyArea companyArea, boolean isAdmin, boolean isCreator, boolean isMember) {
        if (this.view != null) {
            this.view.showAreaOptions(companyArea, isCreator, isAdmin, isMember);
        }
    }

    /**
     * Shows the no-data state and then ends loading.
     */
    @Override
    public void onNoData() {
        if (this.view != null) {
            this.view.showNoData();
            this.view.finishLoading();
        }
    }

    /**
     * With a view attached, a non-null profile is cached under profileKey of its id before it is
     * shown, and a null profile ends loading and shows the empty state. With no view the response
     * is dropped and not cached.
     */
    @Override
    public void onProfileLoaded(ProfileResponse responseData, String responseJson) {
        if (this.view == null) {
            return;
        }

        if (responseData != null) {
            this.storage.putString(CacheKeys.profileKey(responseData.getId()), responseJson);
            this.view.showCompany(responseData);
        } else {
            this.view.finishLoading();
            this.view.showEmpty();
        }
    }

    /**
     * finishLoading runs whether or not an area arrived, so a null area still clears the loading
     * state.
     */
    @Override
    public void onAreaLoaded(CompanyArea companyArea) {
        if (this.view == null) {
            return;
        }

        if (companyArea != null) {
            this.view.showArea(companyArea);
        }
        this.view.finishLoading();
    }

    /**
     * Caches the raw JSON under the stories key read from the bundle, which getStories reads
     * later, and shows the stories only when both the response and its wall list are non-null.
     * Once a view is attached, loading is finished in every case.
     */
    @Override
    public void onWallLoaded(HomeResponse responseData, Bundle bundle, String responseJson) {
        if (this.view == null) {
            return;
        }

        if (responseData != null) {
            ArrayList<Story> stories = responseData.getWall();
            if (stories != null) {
                String userId = bundle.getString(f.b.a.a_2.a(-239817153767452L), f.b.a.a_2.a(-239864398407708L));
                this.storage.putString(CacheKeys.storiesKey(userId), responseJson);
                this.view.showStories(stories);
            }
        }
        this.view.finishLoading();
    }

    /**
     * Ends loading before the error is shown; onRequestError does the same and onServiceError
     * delegates here, so all three error paths behave alike.
     */
    @Override
    public void failureCall(HappyException serviceException) {
        if (this.view == null) {
            return;
        }

        this.view.finishLoading();
        this.view.errorService(serviceException);
    }

    @Override
    public void onRequestError(HappyException serviceException) {
        if (this.view == null) {
            return;
        }

        this.view.finishLoading();
        this.view.errorService(serviceException);
    }

    @Override
    public void onServiceError(HappyException serviceException) {
        failureCall(serviceException);
    }
}
