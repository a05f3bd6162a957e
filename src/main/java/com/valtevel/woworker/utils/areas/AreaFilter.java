package com.valtevel.woworker.utils.areas;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.data.model.CompanyAreasResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.network.request.area.AreaDetailRequest;

/**
 * Finds an area of the user by its id: among the session's areas and the areas cached for the
 * user. An area found is returned at once. One that is not there is fetched from the server and
 * handed to the callbacks (onCompanyAreaSelected, null when it could not be had) with the flags it
 * was asked with; the call itself then returns null.
 */
public class AreaFilter implements AreaDetailRequest.Callback {

    private static final String EXTRA_FIRST = "first";
    private static final String EXTRA_SECOND = "second";
    private static final String EXTRA_THIRD = "third";

    private final Activity activity;
    private final SessionResponse session;
    private final LocalStorage storage;
    private final AreaCallbacks callbacks;

    public AreaFilter(Activity activity, SessionResponse session, LocalStorage storage, AreaCallbacks callbacks) {
        this.activity = activity;
        this.session = session;
        this.storage = storage;
        this.callbacks = callbacks;
    }

    /** The area with this group id (as stories carry it), or null; nothing is fetched. */
    public CompanyArea findAreaById(int id) {
        return findAreaById(String.valueOf(id));
    }

    /** The area the user has with this id, or null; nothing is fetched. */
    public CompanyArea findAreaById(String id) {
        if (session == null || id == null) {
            return null;
        }
        CompanyArea area = session.getCompany() != null ? session.getCompany().getAreaById(id) : null;
        if (area != null || storage == null) {
            return area;
        }
        String cached = storage.getString(CacheKeys.areasKey(session.getId()));
        if (TextUtils.isEmpty(cached)) {
            return null;
        }
        try {
            CompanyAreasResponse response = ResponseParser.parseCompanyAreas(cached);
            if (response != null && response.getAreas() != null) {
                for (CompanyArea candidate : response.getAreas()) {
                    if (id.equals(candidate.getId())) {
                        return candidate;
                    }
                }
            }
        } catch (HappyException e) {
            // an unreadable cache counts as no cache
        }
        return null;
    }

    /**
     * The area with this id, or null while it is fetched (the callbacks get it, with the three
     * flags). requestCode tells the caller's purpose (1550 to open the area, 1555 for its options).
     */
    public CompanyArea findArea(String id, boolean first, boolean second, boolean third, int requestCode) {
        CompanyArea area = findAreaById(id);
        if (area == null) {
            fetch(id, first, second, third);
        }
        return area;
    }

    /** As findArea; the last flag is the caller's own and changes nothing here. */
    public CompanyArea findArea(String id, boolean first, boolean second, boolean third, int requestCode,
                                boolean flag) {
        return findArea(id, first, second, third, requestCode);
    }

    public CompanyArea getArea(String id, boolean first, boolean second, boolean third, int requestCode) {
        return findArea(id, first, second, third, requestCode);
    }

    public CompanyArea selectArea(String id, boolean first, boolean second, boolean third, int requestCode) {
        return findArea(id, first, second, third, requestCode);
    }

    /** Always hands the area to the callbacks: at once when it is known, else once fetched. */
    public void open(String id, boolean first, boolean second, boolean third, int requestCode) {
        CompanyArea area = findArea(id, first, second, third, requestCode);
        if (area != null && callbacks != null) {
            callbacks.onCompanyAreaSelected(area, first, second, third);
        }
    }

    /** The area with this id, or null while it is fetched. */
    public CompanyArea find(String id, int requestCode) {
        return findArea(id, false, false, false, requestCode);
    }

    private void fetch(String id, boolean first, boolean second, boolean third) {
        if (callbacks == null || session == null || TextUtils.isEmpty(id)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_FIRST, first);
        extras.putBoolean(EXTRA_SECOND, second);
        extras.putBoolean(EXTRA_THIRD, third);
        String url = UrlBuilder.areaUrl(session.getSessionId(), id, DimenUtils.getScreenWidth(activity),
                DimenUtils.getScreenHeight(activity));
        AreaDetailRequest.send(url, extras, this);
    }

    @Override
    public void onAreaLoaded(CompanyArea area, Bundle params) {
        callbacks.onCompanyAreaSelected(area, params.getBoolean(EXTRA_FIRST), params.getBoolean(EXTRA_SECOND),
                params.getBoolean(EXTRA_THIRD));
    }

    @Override
    public void failureCall(HappyException e) {
        callbacks.onCompanyAreaSelected(null, false, false, false);
    }
}
