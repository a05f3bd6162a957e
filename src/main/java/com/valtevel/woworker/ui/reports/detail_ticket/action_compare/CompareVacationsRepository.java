/*
 * Performs the network requests and local caching for the comparison screen on behalf of the
 * presenter attached through attachView. Each fetch builds a URL from the session and the screen
 * size, then starts a request with this object as its listener. The matching callback passes the
 * result to the presenter, writes the raw JSON to LocalStorage under a CacheKeys key and ends
 * loading. Callbacks do nothing while no presenter is attached. The cache reads rebuild the same
 * keys from the session, so they find what the callbacks stored.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.CalendarYearsResponse;
import com.valtevel.woworker.data.model.ComparativeResponse;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.requests.calls.ActionRequest;
import com.valtevel.woworker.utils.network.requests.calls.BundleRequest;
import com.valtevel.woworker.utils.network.requests.calls.ListRequest;
import com.valtevel.woworker.utils.network.requests.loaders.BundledGetRequest;
import com.valtevel.woworker.utils.network.requests.loaders.StringRequest;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;

class CompareVacationsRepository
        implements
        ActionCompareStorage,
        BundledGetRequest.BundledGetListener,
        StringRequest.StringRequestListener,
        ListRequest.ListRequestListener,
        BundleRequest.BundleRequestListener,
        ActionRequest.ActionRequestListener
         {

    private final Context context;
    private final LocalStorage storage;
    /**
     * Null until attachView is called, and every callback checks it before doing anything.
     */
    private ActionCompareView presenter;

    public CompareVacationsRepository(Context context) {
        this.context = context;
        storage = LocalStorage.getInstance(context);
    }


    @Override
    public void onListLoaded(ArrayList<Object> items) {
        if(presenter != null) {

            presenter.onItemsLoaded(items);
            presenter.finishLoading();
        }
    }

    @Override
    public void onFailureWithRetry(HappyException exception) {
        // After reporting the failure, starts a user info request for the session user.
        this.failureCall(exception);
        this.fetchUserInfo(getCurrentUser().getId());
    }

    public void fetchUserInfo(String currentUserId) {
        String url = UrlBuilder.userInfoUrl(currentUserId, getCurrentUser().getSessionId(), DimenUtils.getScreenWidth(this.context), DimenUtils.getScreenHeight(this.context));
        ActionRequest.execute(url, this);
    }

    public SessionResponse getCurrentUser() {
        return SessionResponse.loadSession(storage, context);
    }

    @Override
    public void onCalendarLoaded(CalendarYearsResponse calendarYears, String jsonCache) {
        if(presenter != null) {
            presenter.onListLoaded(calendarYears);

            SessionResponse currentUser = getCurrentUser();

            // Stored under the session user's id, so each user keeps separate calendar data.
            String cacheKey = CacheKeys.calendarYearsKey(currentUser.getId());
            storage.putString(cacheKey, jsonCache);

            presenter.finishLoading();
        }
    }

    @Override
    public void release() {
        // Requests the company areas list for the session; no request is made when there is no
        // session.
        SessionResponse sessionResponse = this.getCurrentUser();

        if (sessionResponse != null) {
            String sessionId = sessionResponse.getSessionId();
            String url = UrlBuilder.companyAreasUrl(sessionId, DimenUtils.getScreenWidth(this.context), DimenUtils.getScreenHeight(this.context));
            ListRequest.execute(url, this);
        }
    }

    @Override
    public void attachView(ActionCompareView view) {
        this.presenter = view;
    }

    @Override
    public void requestReport(String userId) {
        SessionResponse sessionResponse = this.getCurrentUser();

        if (sessionResponse != null) {
            String url = UrlBuilder.userReportUrl(sessionResponse.getSessionId(), userId,
                    DimenUtils.getScreenWidth(this.context), DimenUtils.getScreenHeight(this.context));

            // The loading message is shown before the request starts so the screen reflects the
            // pending load.
            if(presenter != null) {
                presenter.startLoading(StringUtils.getText(StringDecoder.decode(-330866165475356L)), false);
            }

            StringRequest.execute(url, this);
        }
    }

    /**
     * Returns the decoded default when there is no session. Otherwise it returns the stored value
     * under the same key that onComparativeLoaded writes for these four parameters plus the
     * session user's id.
     */
    @Override
    public String readCachedReport(String startDate, String endDate, String periodId, String userId) {
        SessionResponse sessionResponse = this.getCurrentUser();

        String json = StringDecoder.decode(-330900525213724L);

        if (sessionResponse != null) {
            json = storage.getString(CacheKeys.comparativeKey(sessionResponse.getId(), startDate, endDate, periodId, userId));
        }

        return json;
    }

    /**
     * Reads the key written by onComparativeWithUsersLoaded, with the session user's id in front
     * of the date range.
     */
    @Override
    public String readCachedPeriod(String startDate, String endDate) {

        SessionResponse sessionResponse = this.getCurrentUser();

        String json = StringDecoder.decode(-330737316456476L);

        if (sessionResponse != null) {

            json = storage.getString(CacheKeys.periodComparativeKey(sessionResponse.getId(), startDate, endDate));
        }

        return json;
    }

    @Override
    public void onRequestFailed(HappyException exception) {
        this.failureCall(exception);
    }

    /**
     * Starts the network fetch of a comparative report. The loader appears only when json is
     * empty, meaning no cached copy is on screen while the request runs.
     */
    @Override
    public void saveReport(String startDate, String endDate, String periodId, String userId, String json) {
        SessionResponse sessionResponse = this.getCurrentUser();

        if (sessionResponse != null) {

            String sessionId = sessionResponse.getSessionId();

            String url = UrlBuilder.comparativeUrl(sessionId, startDate, endDate, periodId, userId, DimenUtils.getScreenWidth(this.context), DimenUtils.getScreenHeight(this.context));

            if (presenter != null && TextUtils.isEmpty(json)) {
                presenter.startLoading(StringUtils.getText(StringDecoder.decode(-330904820181020L)), false);
            }

            // The extras carry the request parameters so onComparativeLoaded can rebuild the cache
            // key when the response arrives.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-330939179919388L), startDate);
            extras.putString(StringDecoder.decode(-330990719526940L), endDate);
            extras.putString(StringDecoder.decode(-331025079265308L), periodId);
            extras.putString(StringDecoder.decode(-331050849069084L), userId);

            BundleRequest.execute(url, extras, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    @Override
    public void saveCache(String startDate, String endDate, String json) {

        SessionResponse sessionResponse = this.getCurrentUser();

        if (sessionResponse != null) {
            String sessionId = sessionResponse.getSessionId();

            String url = UrlBuilder.periodComparativeUrl(sessionId, startDate, endDate, DimenUtils.getScreenWidth(this.context), DimenUtils.getScreenHeight(this.context));

            if (presenter != null && TextUtils.isEmpty(json)) {
                presenter.startLoading(StringUtils.getText(StringDecoder.decode(-330741611423772L)), false);
            }

            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-330775971162140L), startDate);
            extras.putString(StringDecoder.decode(-330797445998620L), endDate);
            // The third extra holds the session user id; onComparativeWithUsersLoaded reads it
            // back to build the cache key.
            extras.putString(StringDecoder.decode(-330831805736988L), sessionResponse.getId());

            BundledGetRequest.execute(url, extras, this);
        }
    }

    @Override
    public void onUserLoaded(ProfileResponse profile, String json) {
        // Only caches the profile JSON under the profile's id; the profile itself is not handed to
        // the presenter.
        if(presenter != null) {

            String cacheKey = CacheKeys.profileKey(profile.getId());
            storage.putString(cacheKey, json);

            presenter.finishLoading();
        }
    }

    @Override
    public void onComparativeWithUsersLoaded(ComparativeResponse report, Bundle extras, String json) {
        if(presenter != null) {

            // The presenter receives the report before the JSON is cached and loading ends.
            presenter.setReport(report);

            String startDate = extras.getString(StringDecoder.decode(-331072323905564L));
            String endDate = extras.getString(StringDecoder.decode(-331106683643932L));
            String periodId = extras.getString(StringDecoder.decode(-331128158480412L));

            // The third extra holds the session user id, which leads the key as in readCachedPeriod.
            String cacheKey = CacheKeys.periodComparativeKey(periodId, startDate, endDate);
            storage.putString(cacheKey, json);

            presenter.finishLoading();
        }
    }

    @Override
    public void onComparativeLoaded(ComparativeResponse report, Bundle extras, String json) {
        if(presenter != null) {

            presenter.setReport(report);

            SessionResponse currentUser = getCurrentUser();

            String startDate = extras.getString(StringDecoder.decode(-331162518218780L));
            String endDate = extras.getString(StringDecoder.decode(-331214057826332L));
            String periodId = extras.getString(StringDecoder.decode(-331248417564700L));
            String userId = extras.getString(StringDecoder.decode(-331274187368476L));

            // This key matches the one readCachedReport builds for the same parameters, so the
            // next read with those values finds this response.
            String cacheKey = CacheKeys.comparativeKey(currentUser.getId(), startDate, endDate, periodId, userId);
            storage.putString(cacheKey, json);

            presenter.finishLoading();

        }
    }
}
