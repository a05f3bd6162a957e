/*
 * Serves as the data side of the profile-information screen. Each request method reads the stored
 * session, builds a URL from its domain and the screen size, and hands it to one of four request
 * helpers with this object as the callback. The callback methods forward results, errors and
 * loading state to the presenter set through setPresenter, and each of them does nothing while no
 * presenter is set. A loaded container is also saved to local storage under a per-user key, which
 * getCachedResult parses back later.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.UserInfoContainer;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.DeleteRequestHelper;
import com.valtevel.woworker.utils.network.api.requests.ListRequestHelper;
import com.valtevel.woworker.utils.network.api.requests.LoadRequestHelper;
import com.valtevel.woworker.utils.network.api.requests.UpdateRequestHelper;
import strings.decoder.StringDecoder;

import java.util.ArrayList;

public class DetailInfoModelImpl implements DetailInfoModel,
        ListRequestHelper.ListCallback,
        DeleteRequestHelper.DeleteCallback,
        LoadRequestHelper.LoadCallback,
        UpdateRequestHelper.UpdateCallback {

    private final Context context;
    private final LocalStorage localStorage;
    /**
     * Target of all callback results; it stays null until setPresenter runs.
     */
    private DetailInfoPresenter presenter;

    static {
        StringDecoder.decode(-278287175837724L);
    }

    public DetailInfoModelImpl(Context context) {

        this.context = context;
        this.localStorage = LocalStorage.getInstance(context);
    }

    @Override
    public void setPresenter(DetailInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void searchUserInfo(final int userInfo, final int optionId,
                               final int parentId, final String type, final boolean groupSearch) {

        // Without a stored session no URL can be built, so the search is skipped without showing a
        // loading indicator or calling back.
        final SessionResponse response = getUserData();
        if (response != null) {
            final String url = UrlBuilder.searchUserInfoUrl(response.getDomain(), userInfo, optionId, parentId, type,
                    groupSearch, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            if (this.presenter != null)
                this.presenter.startLoading(StringUtils.getString(StringDecoder.decode(-278081017407516L)), false);

            ListRequestHelper.execute(url, this);
        }
    }

    @Override
    public UserInfoContainer getCachedResult() {

        // Starts as an empty container so callers still get a container when there is no session
        // or parsing throws.
        UserInfoContainer container = new UserInfoContainer();

        final SessionResponse response = getUserData();
        if (response != null) {
            // Despite its name, this holds the raw response text cached by
            // onUserInfoContainerLoaded for the current user's id.
            String key = this.localStorage.getString(CacheKeys.userInfoKey(response.getId()));

            try {
                container = ResponseParser.parseUserInfoContainer(key);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-277909218715676L), StringDecoder.decode(-278033772767260L), e);
            }
        }

        return container;
    }

    @Override
    public void removeUserInfo(final int userInfoId) {

        final SessionResponse response = getUserData();
        if (response != null) {
            final String url = UrlBuilder.deleteUserInfoUrl(response.getDomain(), userInfoId, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));

            if (this.presenter != null)
                this.presenter.startLoading(StringUtils.getString(StringDecoder.decode(-278115377145884L)), false);

            DeleteRequestHelper.execute(url, this);
        }
    }

    @Override
    public void updateUserInfo(UserInfo userInfo, String value) {
        final SessionResponse response = getUserData();
        if (response != null) {
            // The numeric id is turned into a string by concatenation before being put into the
            // URL.
            final String url = UrlBuilder.updateUserInfoUrl(response.getDomain(), userInfo.getUserInfoId() + StringDecoder.decode(-278154031851548L),
                    value, DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            // The new value and the edited item go to the update helper together with the URL.
            final Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-278158326818844L), value);
            args.putSerializable(StringDecoder.decode(-278179801655324L), userInfo);

            // Unlike search and remove, an update starts no loading indicator.
            UpdateRequestHelper.execute(url, args, this);
        }
    }

    @Override
    public void loadUserInfos() {
        final SessionResponse response = getUserData();
        if (response != null) {
            final String url = UrlBuilder.userInfosUrl(response.getDomain(), DimenUtils.getScreenWidth(context), DimenUtils.getScreenHeight(context));
            LoadRequestHelper.execute(url, this);
        }
    }

    /**
     * Shows the error first and then hides the loading indicator.
     */
    @Override
    public void failureCall(HappyException error) {

        if (this.presenter != null) {
            this.presenter.errorService(error);
            this.presenter.finishLoading();
        }
    }

    @Override
    public SessionResponse getUserData() {
        // Rebuilds the session from storage on each call; it may return null, which every caller
        // checks.
        return SessionResponse.fromStorage(this.localStorage, this.context);
    }

    @Override
    public void onUserInfoListLoaded(ArrayList<UserInfo> data) {
        if (this.presenter != null) {
            this.presenter.onListLoaded(data);
            this.presenter.finishLoading();
        }
    }

    @Override
    public void onUpdateResponse(ApiResponse response, Bundle extras) {
        // Non-OK responses change nothing on the presenter.
        if (this.presenter != null && response.isStatusOk()) {
            final UserInfo info = (UserInfo) extras.getSerializable(StringDecoder.decode(-278222751328284L));
            // An empty string in the extras is treated as a removal, and any other value as an
            // update of the same item.
            if (TextUtils.isEmpty(extras.getString(StringDecoder.decode(-278265701001244L)))) {
                this.presenter.onItemRemoved(info);
            } else {
                this.presenter.onItemUpdated(info);
            }
        }
    }

    @Override
    public void onUserInfoContainerLoaded(UserInfoContainer container, String response) {

        if (this.presenter != null) {
            this.presenter.setUserInfoContainer(container);

            final SessionResponse userData = getUserData();

            if (userData != null) {
                // Saves the raw response text, not the parsed container, so getCachedResult can
                // parse it again later; nothing is saved without a session.
                this.localStorage.putString(CacheKeys.userInfoKey(userData.getId()), response);
            }

            this.presenter.finishLoading();
        }
    }

    @Override
    public void onUserInfoListReceived(ArrayList<UserInfo> userInfoContainer) {
        if (this.presenter != null) {
            this.presenter.onListLoaded(userInfoContainer);
            this.presenter.finishLoading();
        }
    }
}
