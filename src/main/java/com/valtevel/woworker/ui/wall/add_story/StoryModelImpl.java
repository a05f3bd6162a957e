/*
 * Implements the story model over the shared LocalStorage cache and two network services. Reads of
 * the session, profile, statuses, drafts and anonymous names come from the cache. requestWallData
 * and publishStory start asynchronous requests, and their callbacks (onStoryLoaded,
 * onRequestError) forward the outcome to the presenter. Most session-dependent methods first load
 * the session through getUserData, and do nothing or return a fallback when none is stored.
 * setPresenter must be called before publishStory.
 */
package com.valtevel.woworker.ui.wall.add_story;

import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.data.model.ArticleData;
import com.valtevel.woworker.data.model.ProfileResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.LogUtils;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.services.PublishService;
import com.valtevel.woworker.utils.network.api.services.WallRequestService;

import security.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class StoryModelImpl implements StoryModel, WallRequestService.WallCallback, PublishService.PublishCallback {
    private StoryPresenter presenter;
    private final Context context;
    /**
     * Shared LocalStorage instance for this context; every read and write here goes through it.
     */
    private final LocalStorage cache;

    static {
        StringDecoder.decode(-382899694266396L);
    }

    public StoryModelImpl(Context context) {
        this.context = context;
        cache = LocalStorage.getInstance(this.context);
    }

    /**
     * Parses the profile JSON cached under the session user's id and returns null when there is no
     * session. If parsing throws, the error is logged and the empty ProfileResponse created just
     * before is returned instead.
     */
    @Override
    public ProfileResponse getCompanyData() {
        ProfileResponse response = null;
        SessionResponse session = getUserData();

        if (session != null) {
            String json = cache.getProfileJson(session.getId());
            response = new ProfileResponse();
            try {
                response = ResponseParser.parseProfile(json);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-382770845247516L), StringDecoder.decode(-382852449626140L), e);
            }
        }

        return response;
    }

    /**
     * Sets a boolean flag in SecurePreferences; the presenter calls this when the screen opens
     * with a share item.
     */
    @Override
    public void markIntroShown() {
        SecurePreferences.putBoolean(context, StringDecoder.decode(-382526032111644L), true);
    }

    /**
     * Publish callback: a non-null story is reported as published and null as a failure; with no
     * presenter attached the result is dropped.
     */
    @Override
    public void onStoryLoaded(Story story) {
        if (presenter != null) {
            if (story != null) {
                presenter.onStoryPublished(story);
            } else {
                presenter.onStoryLoadFailed();
            }
        }
    }

    /**
     * Builds the wall-data URL from the session id and the screen width and height, then fires the
     * request with this object as callback; nothing happens without a session.
     */
    @Override
    public void requestWallData() {
        SessionResponse session = getUserData();

        if (session != null) {
            String query = UrlBuilder.buildWallDataUrl(session.getSessionId(),
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context));
            WallRequestService.request(query, session, this);
        }
    }

    /**
     * The presenter passes the author as message, the story id as id and the category id as
     * areaId. All arguments are folded into one URL together with the session id and screen size,
     * and a loading title is shown before the request starts. Without a session nothing is sent
     * and no loading is shown.
     */
    @Override
    public void publishStory(String message, String id, String areaId, int type,
                             String statusId, String description, ArrayList<String> imagesPath,
                             String moviePath, DocumentItem documentItem, String groupId,
                             int isPublic, ArrayList<Mention> mentions, Poll poll, String storyId) {
        SessionResponse session = getUserData();

        if (session != null) {
            String url = UrlBuilder.buildPublishStoryUrl(session.getSessionId(), message, id, areaId, type,
                    statusId, description, imagesPath, moviePath, documentItem, groupId,
                    isPublic, mentions, poll,
                    DimenUtils.getScreenWidth(context),
                    DimenUtils.getScreenHeight(context), storyId);

            // Reaches the presenter directly, so setPresenter must already have been called.
            presenter.startLoading(StringResources.get(StringDecoder.decode(-382487377405980L)), false);

            PublishService.publish(url, this);
        }
    }

    /**
     * Stores a hash of the user id concatenated with the given name, not the name itself, under a
     * key derived from the user id.
     */
    @Override
    public void saveAnonymousId(String anonymousId) {
        SessionResponse session = getUserData();

        if (session != null) {
            cache.putString(CacheKeys.anonymousIdKey(session.getId()),
                    TextFormatUtils.hashString(session.getId() + anonymousId));
        }
    }

    /**
     * Reads the article JSON cached under a key built from the query; a parse failure is swallowed
     * and yields null.
     */
    @Override
    public ArticleData loadDraft(String query) {
        String json = cache.getString(CacheKeys.articleKey(query));
        ArticleData data = null;

        try {
            data = ResponseParser.parseArticle(json);
        } catch (HappyException e) {
            // ignore
        }

        return data;
    }

    /**
     * Returns the anonymous id cached for the session user, or a fixed fallback string when there
     * is no session.
     */
    @Override
    public String getAnonymousName() {
        SessionResponse session = getUserData();

        if (session != null) {
            return cache.getAnonymousId(session.getId());
        }

        return StringDecoder.decode(-382521737144348L);
    }

    /**
     * Loads the stored session from the cache afresh on each call; callers treat null as no
     * session.
     */
    @Override
    public SessionResponse getUserData() {
        return SessionResponse.loadSession(cache, context);
    }

    @Override
    public void failureCall(HappyException e) {
        // Do nothing
    }

    /**
     * Request failure: ends the presenter's loading state before handing it the error to display.
     */
    @Override
    public void onRequestError(HappyException e) {
        if (presenter != null) {
            presenter.finishLoading();
            presenter.errorService(e);
        }
    }

    @Override
    public void saveStoredValue(String json, String key) {
        cache.putString(key, json);
    }

    /**
     * Parses the statuses cached for the session's company and user. With no session, or when
     * parsing throws, the empty list created above is returned.
     */
    @Override
    public ArrayList<Status> loadStatuses() {
        SessionResponse session = getUserData();

        ArrayList<Status> companyItems = new ArrayList<>();

        if (session != null) {
            String json = cache.getStatusesJson(session.getCompany().getId(), session.getId());
            try {
                companyItems = ResponseParser.parseStatuses(json);
            } catch (HappyException e) {
                LogUtils.error(StringDecoder.decode(-382599046555676L), StringDecoder.decode(-382680650934300L), e);
            }
            // A missing cache entry always yields an empty list, whatever the parser returned for
            // it.
            if (json == null) {
                companyItems = new ArrayList<>();
            }
        }

        return companyItems;
    }

    /**
     * Returns the company-areas JSON cached for the session user, which the presenter parses for
     * extra targets; without a session a fixed fallback string is returned.
     */
    @Override
    public String loadCachedStoryJson() {
        SessionResponse session = getUserData();

        if (session != null) {
            return cache.getString(CacheKeys.companyAreasKey(session.getId()));
        }

        return StringDecoder.decode(-382594751588380L);
    }

    /**
     * Serialises the draft with Gson; a later save for the same session, area and category
     * overwrites the earlier one.
     */
    @Override
    public void saveDraft(Draft draft, String sessionId, String areaId, String categoryId) {
        String json = new Gson().toJson(draft);
        cache.putString(CacheKeys.draftKey(sessionId, areaId, categoryId), json);
    }

    /**
     * Keyed by company id and user id. Unlike the other methods, which look the session up
     * themselves, this one needs a non-null session passed in.
     */
    @Override
    public void saveAreaSetting(String json, SessionResponse session) {
        cache.putString(CacheKeys.areaSettingKey(session.getCompany().getId(), session.getId()), json);
    }

    @Override
    public void setPresenter(StoryPresenter presenter) {
        this.presenter = presenter;
    }
}
