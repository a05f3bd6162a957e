/*
 * Loads the signed-in user's blocked-user list in two stages. loadBlockedUsers returns the list
 * cached in LocalStorage under that user's key at once and also fires a CoworkersCall request. The
 * server's answer comes back through failureCall or onResponse, which report to the presenter set
 * with setPresenter. If no presenter is set, results and errors are dropped.
 */
package com.valtevel.woworker.ui.settings.block_user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.data.model.CoworkersResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.service.calls.CoworkersCall;
import lib.strings.decoder.StringDecoder;

class BlockUserModelImpl implements BlockUserModel, CoworkersCall.Callback {

    // Decoded when the class loads; the result is not kept.
    static {
        StringDecoder.decode(-228671713634332L);
    }

    private final Context context;
    private final LocalStorage localStorage;

    private BlockUserPresenterContract presenter;

    public BlockUserModelImpl(Context context) {
        this.context = context;
        this.localStorage = LocalStorage.getInstance(context);
    }

    @Override
    public void setPresenter(BlockUserPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public CoworkersResponse loadBlockedUsers() {
        SessionResponse user = this.getSession();
        // Starts as an empty response. It is returned unchanged when there is no session or when
        // the cached JSON fails to parse.
        CoworkersResponse response = new CoworkersResponse();
        if (user != null) {
            String json = this.localStorage.getString(CacheKeys.blockedUsersKey(user.getId()));
            try {
                response = ResponseParser.parseCoworkersResponse(json);
            } catch (HappyException exception) {
                LogUtils.error(StringDecoder.decode(-228383950825500L), StringDecoder.decode(-228469850171420L), exception);
            }

            String URL = UrlBuilder.getBlockedUsersUrl(
                    user.getSessionId(),
                    DimenUtils.getScreenWidth(this.context),
                    DimenUtils.getScreenHeight(this.context));

            // The progress dialog shows only when nothing was cached. When a cache exists, the
            // cached list is already on screen while the refresh runs.
            if (this.presenter != null && TextUtils.isEmpty(json)) {
                this.presenter.startLoading(StringResources.getString(StringDecoder.decode(-228517094811676L)), false);
            }

            // The user id and the cached JSON travel with the request. The callback uses them to
            // write to the right cache key and to detect an unchanged answer.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-228551454550044L), user.getId());
            bundle.putString(StringDecoder.decode(-228585814288412L), json);

            CoworkersCall.request(URL, bundle, this);
        }
        return response;
    }

    public SessionResponse getSession() {
        return SessionResponse.loadSession(this.localStorage, this.context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (this.presenter != null) {
            this.presenter.errorService(exception);
            // Calling finishLoading after the error dismisses the progress dialog when the request
            // fails as well.
            this.presenter.finishLoading();
        }
    }

    @Override
    public void onResponse(CoworkersResponse coworkers, Bundle extras, String json) {
        if (this.presenter != null) {
            String userId = extras.getString(StringDecoder.decode(-228611584092188L));
            String oldJson = extras.getString(StringDecoder.decode(-228645943830556L));
            // An answer identical to the cached JSON is neither stored nor shown again. In both
            // cases, loading is finished.
            if (coworkers != null && !json.equals(oldJson)) {
                this.localStorage.putString(CacheKeys.blockedUsersKey(userId), json);
                this.presenter.onBlockedUsersLoaded(coworkers);
            }
            this.presenter.finishLoading();
        }
    }
}
