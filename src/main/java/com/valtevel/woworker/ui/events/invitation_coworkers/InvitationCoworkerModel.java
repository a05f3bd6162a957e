/*
 * Turns presenter requests into network calls and routes their callbacks back to the presenter.
 * Each request method first loads the stored session and, when there is none, does nothing: no
 * loading title, no call and no callback. Otherwise it builds a URL from the session token, the
 * arguments and the screen size, shows a loading title except for requestCoworkersList and silent
 * searches, and sends the request with this object as callback. Every callback checks that a
 * presenter is set, delivers its result and ends the loading state.
 */
package com.valtevel.woworker.ui.events.invitation_coworkers;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.model.post.PostData;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.requests.CoworkerCountRequest;
import com.valtevel.woworker.utils.network.api.requests.CoworkerFilterRequest;
import com.valtevel.woworker.utils.network.api.requests.CoworkerInviteRequest;
import com.valtevel.woworker.utils.network.api.requests.CoworkerSearchRequest;
import com.valtevel.woworker.utils.network.api.requests.CoworkerSelectionRequest;

import decoder.strings.runtime.StringDecoder;

import java.util.ArrayList;

public class InvitationCoworkerModel implements InvitationCoworkerDataSource, CoworkerSelectionRequest.SelectionCallback, CoworkerFilterRequest.ServiceCallback, CoworkerCountRequest.ServiceCallback, CoworkerSearchRequest.ServiceCallback, CoworkerInviteRequest.ServiceCallback {
    /**
     * Application context taken from the view, used for screen sizes and for loading the session.
     */
    private final Context appContext;
    private final LocalStorage sessionStore;
    /**
     * Set through setPresenter after construction; while it is null every callback result is
     * dropped.
     */
    private InvitationCoworkerPresenter presenter;

    static {
        StringDecoder.decode(-462249215059996L);
    }

    @Override
    public void onSelectedIdsLoaded(ArrayList<String> ids) {
        if (presenter != null) {
            presenter.setSelectedIds(ids);
            presenter.finishLoading();
        }
    }

    @Override
    public void requestCoworkersList(int eventId, int offset, ArrayList<Coworker> coworkers) {
        // Sends the current selection with the event and offset; no loading title is shown for
        // this request, though the callbacks still end loading.
        SessionResponse userData = getUserData();
        if (userData != null) {
            CoworkerSelectionRequest.send(UrlBuilder.buildSelectionUrl(userData.getToken(), eventId, offset, coworkers, DimenUtils.getScreenWidth(appContext), DimenUtils.getScreenHeight(appContext)), this);
        }
    }

    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> coworkers) {
        if (presenter != null) {
            presenter.showCoworkers(coworkers);
            presenter.finishLoading();
        }
    }

    @Override
    public void requestCount(int eventId, int page) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            // Builds the count URL for the event and page, then shows a loading title before
            // sending.
            String url = UrlBuilder.buildCountUrl(userData.getToken(), eventId, page, DimenUtils.getScreenWidth(appContext),
                    DimenUtils.getScreenHeight(appContext));
            if (presenter != null) {
                presenter.startLoading(StringUtils.getLocalizedString(StringDecoder.decode(-462043056629788L)),
                        false);
            }
            CoworkerCountRequest.send(url, this);
        }
    }

    @Override
    public void onStoryReceived(Story story) {
        if (presenter != null) {
            presenter.finishWithStory(story);
            presenter.finishLoading();
        }
    }

    @Override
    public void requestCoworkers(String option, PostData filter, boolean isMyEvent, ArrayList<Coworker> selectedCoworkers) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            // isMyEvent and the current selection are encoded into the filter URL along with the
            // filter data.
            String url = UrlBuilder.buildFilterUrl(userData.getToken(), option, filter, isMyEvent, selectedCoworkers,
                    DimenUtils.getScreenWidth(appContext), DimenUtils.getScreenHeight(appContext));
            if (presenter != null) {
                presenter.startLoading(StringUtils.getLocalizedString(StringDecoder.decode(-461854078068764L)),
                        false);
            }
            CoworkerFilterRequest.send(url, this);
        }
    }

    public InvitationCoworkerModel(Context context) {
        this.appContext = context;
        this.sessionStore = LocalStorage.getInstance(context);
    }

    @Override
    public void onRequestSuccess(ApiResponse response) {
        if (presenter != null) {
            presenter.finishLoading();
            presenter.finishWithResult();
        }
    }

    @Override
    public void onErrorResponse(HappyException e) {
        failureCall(e);
    }

    @Override
    public void requestSearch(int eventId, String searchTerm, boolean showLoading) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.buildSearchUrl(userData.getToken(), eventId, searchTerm,
                    DimenUtils.getScreenWidth(appContext), DimenUtils.getScreenHeight(appContext));
            // showLoading is false for typing and empty-text searches, so they run without the
            // progress dialog.
            if (presenter != null && showLoading) {
                presenter.startLoading(StringUtils.getLocalizedString(StringDecoder.decode(-461892732774428L)),
                        false);
            }
            CoworkerSearchRequest.send(url, this);
        }
    }

    @Override
    public SessionResponse getUserData() {
        // Calls SessionResponse.load each time instead of keeping a copy here.
        return SessionResponse.load(sessionStore, appContext);
    }

    @Override
    public void onInviteSuccess(ApiResponse response, Bundle bundle) {
        if (presenter != null) {
            presenter.finishLoading();
        }
    }

    @Override
    public ProfileResponse getCompanyData() {
        SessionResponse sessionCache = getUserData();
        // Starts from an empty ProfileResponse, which is returned as is when there is no session
        // or the stored company JSON fails to parse; a parse error is only logged.
        ProfileResponse companyData = new ProfileResponse();
        if (sessionCache != null) {
            String companyJson = sessionStore.getCompanyJson(sessionCache.getId());

            try {
                companyData = ResponseParser.parseProfileResponse(companyJson);
            } catch (HappyException e) {
                LogUtils.logError(StringDecoder.decode(-462077416368156L),
                        StringDecoder.decode(-462201970419740L), e);
            }
        }

        return companyData;
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void requestInvite(String coworkerId, int eventId, int page, int typeFilter) {
        SessionResponse userData = getUserData();
        if (userData != null) {
            String url = UrlBuilder.buildInviteUrl(userData.getToken(), coworkerId, eventId, page, typeFilter,
                    DimenUtils.getScreenWidth(appContext), DimenUtils.getScreenHeight(appContext));
            // The coworker id is put in a Bundle that is handed to the request along with the URL.
            Bundle oldBundle = new Bundle();
            oldBundle.putString(StringDecoder.decode(-461927092512796L), coworkerId);
            if (presenter != null) {
                presenter.startLoading(StringUtils.getLocalizedString(StringDecoder.decode(-461995811989532L)),
                        false);
            }
            CoworkerInviteRequest.send(url, oldBundle, this);
        }
    }

    @Override
    public void setPresenter(InvitationCoworkerPresenter presenter) {
        // Must be called before any request so results have somewhere to go; the presenter does
        // this in its constructor.
        this.presenter = presenter;
    }
}
