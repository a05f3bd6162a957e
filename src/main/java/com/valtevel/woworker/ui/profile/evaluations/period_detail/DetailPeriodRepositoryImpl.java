/*
 * Sends the period detail screen's network requests and keeps loaded periods in local storage.
 * Each request method loads the stored session and returns silently when there is none. Otherwise
 * it builds its URL from the session id, locale and time zone, usually shows a progress message
 * through the presenter, and starts a service with this object as callback. Load, save, decision
 * and comment results funnel into handlePeriodResponse, which caches the JSON under the period key
 * and passes the parsed period to the presenter. Failures go through failureCall, and link results
 * through onUriResult.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.network.api.evaluation.CommentService;
import com.valtevel.woworker.utils.network.api.evaluation.DecisionService;
import com.valtevel.woworker.utils.network.api.evaluation.NoteService;
import com.valtevel.woworker.utils.network.api.evaluation.PeriodDetailService;
import com.valtevel.woworker.utils.network.api.evaluation.RefreshService;
import com.valtevel.woworker.utils.network.api.evaluation.ReviewService;

class DetailPeriodRepositoryImpl implements DetailPeriodRepository,
        PeriodDetailService.Callback,
        CommentService.Callback,
        ReviewService.Callback,
        DecisionService.Callback,
        RefreshService.Callback,
        NoteService.Callback {

    private final Context context;
    /**
     * One storage instance holds both the cached period JSON and the session that getSession
     * reads.
     */
    private final LocalStorage cache;
    /**
     * Set by the presenter's constructor right after construction; the null checks below cover any
     * callback arriving without one.
     */
    private DetailPeriodPresenter presenter;

    public DetailPeriodRepositoryImpl(Context context) {
        this.context = context;
        this.cache = LocalStorage.getInstance(context);
    }

    @Override
    public void setPresenter(DetailPeriodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadPeriodDetail(int evaluationId, int audienceId, int audienceType) {
        // Without a stored session no request starts and no callback fires, so the presenter
        // receives no load result.
        SessionResponse session = getSession();
        if (session != null) {
            final String sessionId = session.getSessionId();
            final String LOCALE = DimenUtils.getLocale(context);
            final String TIMEZONE = DimenUtils.getTimeZone(context);
            // The lookup uses the id passed in, which is -1 for a launch by extra id and kind.
            final String KEY = String.valueOf(evaluationId);
            final String CACHE_KEY = CacheKeys.periodKey(KEY);

            String url = UrlBuilder.getPeriodDetailUrl(sessionId, evaluationId, audienceId, audienceType,
                    LOCALE, TIMEZONE);

            String value = cache.getString(CACHE_KEY);

            // Shows progress only when there are no results stored
            if (presenter != null && TextUtils.isEmpty(value)) {
                final String title = StringResources.getString(f.b.a.a_2.a(-259814521497628L));
                presenter.startLoading(title, false);
            }
            Bundle bundle = new Bundle();
            bundle.putInt(f.b.a.a_2.a(-259848881235996L), evaluationId);
            // The stored string, possibly null or empty, travels with the request.
            bundle.putString(f.b.a.a_2.a(-259913305745436L), value);
            PeriodDetailService.execute(url, bundle, this);
        }
    }

    @Override
    public void submitComment(int evaluationId, String comment) {
        SessionResponse session = getSession();

        if (session != null) {
            final String SESSION_ID = session.getSessionId();
            final String LOCALE = DimenUtils.getLocale(context);
            final String TIMEZONE = DimenUtils.getTimeZone(context);
            // The comment text is placed in the URL itself by UrlBuilder.
            String url = UrlBuilder.getCommentUrl(SESSION_ID, evaluationId, comment, LOCALE, TIMEZONE);
            if (presenter != null) {
                final String title = StringResources.getString(f.b.a.a_2.a(-259333485160476L));
                presenter.startLoading(title, false);
            }
            Bundle bundle = new Bundle();
            bundle.putInt(f.b.a.a_2.a(-259367844898844L), evaluationId);
            CommentService.execute(url, bundle, this);
        }
    }

    @Override
    public void submitReview(int evaluationId, String review) {
        SessionResponse session = getSession();

        if (session != null) {
            final String SESSION_ID = session.getSessionId();
            final String LOCALE = DimenUtils.getLocale(context);
            final String TIMEZONE = DimenUtils.getTimeZone(context);
            String url = UrlBuilder.getReviewUrl(SESSION_ID, evaluationId, review, LOCALE, TIMEZONE);
            if (presenter != null) {
                final String title = StringResources.getString(f.b.a.a_2.a(-259681377511452L));
                presenter.startLoading(title, false);
            }
            Bundle bundle = new Bundle();
            bundle.putInt(f.b.a.a_2.a(-259715737249820L), evaluationId);
            ReviewService.execute(url, bundle, this);
        }
    }

    @Override
    public void submitDecision(int evaluationId, String comment, boolean approved) {
        SessionResponse session = getSession();

        if (session != null) {
            final String SESSION_ID = session.getSessionId();
            final String LOCALE = DimenUtils.getLocale(context);
            final String TIMEZONE = DimenUtils.getTimeZone(context);
            String url = UrlBuilder.getDecisionUrl(SESSION_ID, evaluationId, comment, approved, LOCALE, TIMEZONE);
            if (presenter != null) {
                final String title = StringResources.getString(f.b.a.a_2.a(-259432269408284L));
                presenter.startLoading(title, false);
            }
            Bundle bundle = new Bundle();
            bundle.putInt(f.b.a.a_2.a(-259466629146652L), evaluationId);
            // The approved flag travels in the bundle along with the id.
            bundle.putBoolean(f.b.a.a_2.a(-259531053656092L), approved);
            DecisionService.execute(url, bundle, this);
        }
    }

    /** Notifies the presenter to display the updated period and save new data into the cache*/
    @Override
    public void handlePeriodResponse(UserPeriodComplete period, Bundle extras, String jsonResponse) {
        if (presenter != null) {
            String url = extras.getString(f.b.a.a_2.a(-259939075549212L));
            // An equal string skips the cache write. A null extra never matches, so the response
            // is stored.
            if (!jsonResponse.equals(url)) { // Avoids rewriting the cache if it has the same value
                // The id in the extras picks the cache key; Bundle.getInt yields 0 when no id is
                // stored under that key, so the write then lands under the key for 0.
                final int evaluationId = extras.getInt(f.b.a.a_2.a(-259964845352988L));
                String key = CacheKeys.periodKey(String.valueOf(evaluationId));
                cache.putString(key, jsonResponse);
            }
            // The period is handed over before the spinner is dismissed, so the list is rebound
            // first.
            presenter.onPeriodLoaded(period);

            presenter.finishLoading();
        }
    }

    /**
     * Saved results carry a full period and take the same path as a load: cached, then rebound.
     */
    @Override
    public void onPeriodSaved(UserPeriodComplete period, Bundle extras, String jsonResponse) {
        handlePeriodResponse(period, extras, jsonResponse);
    }

    @Override
    public void onPeriodRefreshed(UserPeriodComplete period, Bundle extras, String jsonResponse) {
        // A set boolean extra closes the screen instead, so that period is neither cached nor
        // shown.
        if (extras.getBoolean(f.b.a.a_2.a(-260029269862428L), false)) {
            presenter.navigateBack();
        } else {
            handlePeriodResponse(period, extras, jsonResponse);
        }
    }

    @Override
    public void onDecisionSaved(UserPeriodComplete period, Bundle extras, String jsonResponse) {
        handlePeriodResponse(period, extras, jsonResponse);
    }

    @Override
    public void onCommentSaved(UserPeriodComplete period, Bundle extras, String jsonResponse) {
        handlePeriodResponse(period, extras, jsonResponse);
    }

    @Override
    public String getCachedValue(String key) {
        // Applies the same periodKey mapping used for writes, so callers pass only the raw id.
        return cache.getString(CacheKeys.periodKey(key));
    }

    public SessionResponse getSession() {
        // The session is read from storage on each request.
        return SessionResponse.loadSession(cache, context);
    }

    @Override
    public void refreshDetail(int evaluationId) {
        SessionResponse session = getSession();

        if (session != null) {
            final String SESSION_ID = session.getSessionId();
            final String LOCALE = DimenUtils.getLocale(context);
            final String TIMEZONE = DimenUtils.getTimeZone(context);
            String url = UrlBuilder.getRefreshDetailUrl(SESSION_ID, evaluationId, LOCALE, TIMEZONE);
            if (presenter != null) {
                String title = StringResources.getString(f.b.a.a_2.a(-259780161759260L));
                presenter.startLoading(title, false);
            }
            // Unlike the other requests, no bundle is sent with the refresh.
            RefreshService.execute(url, this);
        }
    }

    @Override
    public void onUriResult(String jsonResponse) {
        if (presenter != null) {
            // The response string is opened as a link, then loading ends.
            presenter.openLinkFromView(jsonResponse);
            presenter.finishLoading();
        }
    }

    @Override
    public void updateNote(int evaluationId, String note, int noteId) {
        final SessionResponse session = getSession();

        if (session != null) {
            final String SESSION_ID = session.getSessionId();
            final String LOCALE = DimenUtils.getLocale(context);
            final String TIMEZONE = DimenUtils.getTimeZone(context);
            // The note text and its id both go into the URL.
            final String url = UrlBuilder.getUpdateNoteUrl(SESSION_ID, evaluationId, note, noteId, LOCALE, TIMEZONE);
            if (presenter != null) {
                final String title = StringResources.getString(f.b.a.a_2.a(-259582593263644L));
                presenter.startLoading(title, false);
            }
            Bundle bundle = new Bundle();
            bundle.putInt(f.b.a.a_2.a(-259616953002012L), evaluationId);
            NoteService.execute(url, bundle, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            // The error reaches the view before the spinner is dismissed.
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }
}
