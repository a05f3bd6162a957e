/*
 * Backs the area-list screen with data from local storage and the server. Each method that talks
 * to the server reads the session first and does nothing without one; otherwise it builds a URL
 * from the session id and screen size and sends a request with this object as the callback. The
 * two cached loads return the stored list at once while their request runs, and the matching
 * callbacks write a changed response body back under that cache key before passing it on. Every
 * callback forwards to the registered AreaModelListener only when one is set, and most end with
 * finishLoading.
 */
package com.valtevel.woworker.area.list;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.request.meeting.MeetingAreasRequest;
import com.valtevel.woworker.utils.network.request.detail.MeetingRoomRequest;
import com.valtevel.woworker.utils.network.request.detail.JoinAreaRequest;
import com.valtevel.woworker.utils.network.request.area.AreaDetailRequest;
import com.valtevel.woworker.utils.network.request.area.NotificationRequest;
import com.valtevel.woworker.utils.network.request.area.AreasRequest;
import com.valtevel.woworker.utils.network.request.area.PostRequest;
import com.valtevel.woworker.utils.areas.AreaFilter;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.DimenUtils;

import app.text.decoder.StringDecoder;

import java.util.ArrayList;

public class AreaModelImpl
    implements
        AreaModel,
        AreasRequest.Callback,
        MeetingAreasRequest.Callback,
        AreaDetailRequest.Callback,
        NotificationRequest.Callback,
        PostRequest.PostRequestCallback,
        JoinAreaRequest.Callback,
        MeetingRoomRequest.Callback {

    private final Activity activity;
    /**
     * Storage obtained from LocalStorage.getInstance; the area lists are kept in it as raw JSON
     * under per-user keys from CacheKeys.
     */
    private final LocalStorage session;
    /**
     * Stays null until setListener is called; each callback checks it first, so results that
     * arrive earlier are dropped.
     */
    private AreaModelListener listener;

    static {
        StringDecoder.decode(-238442764232732L);
    }

    public AreaModelImpl(Activity activity) {
        this.activity = activity;
        session = LocalStorage.getInstance(activity);
    }

    @Override
    public SessionResponse getUserData() {
        // Rebuilt from storage on every call, so each method sees the current session; a null
        // result makes the callers skip their work.
        return SessionResponse.loadSession(session, activity);
    }

    /**
     * Returns the list parsed from the cache, or null when there is no session or parsing throws,
     * and in the same call sends a fresh request, so the caller gets stored data now and any newer
     * data later through the listener.
     */
    @Override
    public CompanyAreasResponse loadCachedAreas() {
        SessionResponse userData = getUserData();
        CompanyAreasResponse areas = null;
        if (userData != null) {
            String cacheKey = CacheKeys.getAreasKey(userData.getId());
            // Whatever parseAreas does with a missing entry, a HappyException is only logged and
            // areas stays null, so a bad cache never stops the network request below.
            String rawJson = session.getString(cacheKey);

            try {
                areas = ResponseParser.parseAreas(rawJson);
            } catch (HappyException e) {
                LogUtils.error(
                        StringDecoder.decode(-238069102077980L),
                        StringDecoder.decode(-238176476260380L),
                        e
                );
            }

            String url = UrlBuilder.areasUrl(
                    userData.getSessionId(),
                    DimenUtils.getScreenWidth(activity),
                    DimenUtils.getScreenHeight(activity)
            );

            // A message is shown only when nothing is cached; a user with a stored list sees it
            // without a notice while the refresh runs.
            if (listener != null) {
                boolean isCached = !TextUtils.isEmpty(rawJson);
                if (!isCached) {
                    listener.showMessage(StringUtils.getText(StringDecoder.decode(-238223720900636L)));
                }
            }

            // The cached JSON goes with the request in its Bundle; the success callbacks below
            // compare the new body with a string taken from their params Bundle.
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-238258080639004L), rawJson);
            AreasRequest.send(url, args, this);
        }
        return areas;
    }

    /**
     * Same flow as loadCachedAreas, but it reads and parses the meeting-areas cache entry and
     * sends a MeetingAreasRequest.
     */
    @Override
    public CompanyAreasResponse loadCachedMeetingAreas() {
        SessionResponse userData = getUserData();
        CompanyAreasResponse areas = null;
        if (userData != null) {
            String cacheKey = CacheKeys.getMeetingAreasKey(userData.getId());
            String rawJson = session.getString(cacheKey);

            try {
                areas = ResponseParser.parseMeetingAreas(rawJson);
            } catch (HappyException e) {
                LogUtils.error(
                        StringDecoder.decode(-237854353713180L),
                        StringDecoder.decode(-237961727895580L),
                        e
                );
            }

            String url = UrlBuilder.areasUrl(
                    userData.getSessionId(),
                    DimenUtils.getScreenWidth(activity),
                    DimenUtils.getScreenHeight(activity)
            );

            if (listener != null) {
                boolean isCached = !TextUtils.isEmpty(rawJson);
                if (!isCached) {
                    listener.showMessage(StringUtils.getText(StringDecoder.decode(-238008972535836L)));
                }
            }

            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-238043332274204L), rawJson);
            MeetingAreasRequest.send(url, args, this);
        }
        return areas;
    }

    /**
     * Looks the area up through AreaFilter with the current session and storage, with no network
     * call; returns null when there is no session or id is null or empty, and otherwise whatever
     * filter.find returns.
     */
    @Override
    public CompanyArea findAreaById(String id) {
        SessionResponse userData = getUserData();
        if (userData != null && !TextUtils.isEmpty(id)) {
            AreaFilter filter = new AreaFilter(activity, userData, session, null);
            return filter.find(id, 1550);
        }
        return null;
    }

    /**
     * Nothing is returned here; the server's answer comes back through one of this object's
     * callbacks.
     */
    @Override
    public void loadAreaMembers(String id) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.areaUrl(
                    userData.getSessionId(),
                    id,
                    DimenUtils.getScreenWidth(activity),
                    DimenUtils.getScreenHeight(activity)
            );
            AreaDetailRequest.send(url, null, this);
        }
    }

    @Override
    public void setListener(AreaModelListener listener) {
        this.listener = listener;
    }

    /**
     * Caches and forwards the list only when the body differs from the string in params, e.g. an
     * unchanged response skips both the write and onAreasLoaded but still ends the loading state.
     * A missing params string counts as different, since equals(null) is false. Without a listener
     * nothing is cached either.
     */
    @Override
    public void onAreasLoaded(CompanyAreasResponse response, Bundle params, String body) {
        if (listener != null) {
            if (!body.equals(params.getString(StringDecoder.decode(-238416994428956L)))) {
                SessionResponse userData = getUserData();
                if (userData != null) {
                    String cacheKey = CacheKeys.getAreasKey(userData.getId());
                    session.putString(cacheKey, body);
                }
                listener.onAreasLoaded(response);
            }

            listener.finishLoading();
        }
    }

    /**
     * Opens the fetched meeting room through the presenter and ends loading; params are not read.
     */
    @Override
    public void onMeetingRoomLoaded(MeetingRoom room, Bundle params) {
        if (listener != null) {
            listener.onMeetingRoomOpened(room);
            listener.finishLoading();
        }
    }

    /**
     * Reports the failure without calling finishLoading, unlike failureCall.
     */
    @Override
    public void onLoadFailed(HappyException e) {
        if (listener != null) {
            listener.onLoadError(e);
        }
    }

    /**
     * A null area only ends the loading state; a non-null one is passed to onAreaLoaded first.
     */
    @Override
    public void onAreaUpdated(CompanyArea area) {
        if (listener != null) {
            if (area != null) {
                listener.onAreaLoaded(area);
            }
            listener.finishLoading();
        }
    }

    /**
     * Forwards a non-null area as a selection, without calling finishLoading.
     */
    @Override
    public void onAreaLoaded(CompanyArea area, Bundle params) {
        if (listener != null && area != null) {
            listener.onAreaSelected(area);
        }
    }

    /**
     * Shows the error and ends loading; the presenter's errorService also releases its click lock.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (listener != null) {
            listener.errorService(exception);
            listener.finishLoading();
        }
    }

    /**
     * Mirrors onAreasLoaded for the meeting-areas cache key, then always calls onAreasReloaded
     * before finishLoading, even when the body was unchanged.
     */
    @Override
    public void onAreasFetched(CompanyAreasResponse response, Bundle params, String body) {
        if (listener != null) {
            if (!body.equals(params.getString(StringDecoder.decode(-238391224625180L)))) {
                SessionResponse userData = getUserData();
                if (userData != null) {
                    String cacheKey = CacheKeys.getMeetingAreasKey(userData.getId());
                    session.putString(cacheKey, body);
                }
                listener.onAreasLoaded(response);
            }
            listener.onAreasReloaded();
            listener.finishLoading();
        }
    }

    /**
     * Sends the join request and removes this area's cache entry for the current user, so the next
     * read of that key finds nothing stored. area must be non-null, as its id goes into both the
     * URL and the key.
     */
    @Override
    public void joinArea(CompanyArea area) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.joinAreaUrl(
                    userData.getSessionId(),
                    area.getId(),
                    DimenUtils.getScreenWidth(activity),
                    DimenUtils.getScreenHeight(activity)
            );
            if (listener != null) {
                listener.showMessage(StringUtils.getText(StringDecoder.decode(-238356864886812L)));
            }
            JoinAreaRequest.send(url, this);

            String cacheKey = CacheKeys.getAreaKey(area.getId(), userData.getId());
            session.remove(cacheKey);
        }
    }

    /**
     * Sends a PostRequest for areas of the given type; the presenter calls this with 8 from
     * hideSearchIfEmpty.
     */
    @Override
    public void fetchAreasByType(int type) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.areasByTypeUrl(
                    userData.getSessionId(),
                    StringDecoder.decode(-238352569919516L),
                    type,
                    DimenUtils.getScreenWidth(activity),
                    DimenUtils.getScreenHeight(activity)
            );
            PostRequest.send(url, false, this);
        }
    }

    /**
     * Requests a meeting room for areaId; a MeetingRoom result reaches the listener through
     * onMeetingRoomLoaded.
     */
    @Override
    public void fetchAreaDetails(String areaId) {
        SessionResponse userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.meetingRoomUrl(
                userData.getSessionId(),
                areaId,
                DimenUtils.getScreenWidth(activity),
                DimenUtils.getScreenHeight(activity)
        );
        MeetingRoomRequest.send(url, null, this);
    }

    /**
     * Sends one NotificationRequest built from all ids in idsList after showing a progress
     * message; the other URL arguments are fixed. The presenter passes a single coworker id from
     * leaveArea.
     */
    @Override
    public void deleteAreas(ArrayList<String> idsList) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.deleteAreasUrl(
                    userData.getSessionId(),
                    false,
                    1,
                    StringDecoder.decode(-238283850442780L),
                    null,
                    StringDecoder.decode(-238288145410076L),
                    idsList,
                    DimenUtils.getScreenWidth(activity),
                    DimenUtils.getScreenHeight(activity)
            );
            if (listener != null) {
                listener.showMessage(StringUtils.getText(StringDecoder.decode(-238292440377372L)));
            }
            NotificationRequest.send(url, this);
        }
    }

    /**
     * An empty reply makes the presenter reload through onRefreshed, which reads the cache and
     * sends another request, then ends loading.
     */
    @Override
    public void onNoData(ApiResponse exception) {
        if (listener != null) {
            listener.onRefreshed();
            listener.finishLoading();
        }
    }

    /**
     * Passes the list to showAreaIcons only when it has entries; areas itself must be non-null.
     */
    @Override
    public void onAreaListReady(CompanyAreasResponse areas) {
        if (listener != null) {
            if (!areas.getAreas().isEmpty()) {
                listener.showAreaIcons(areas.getAreas());
            }
        }
    }
}
