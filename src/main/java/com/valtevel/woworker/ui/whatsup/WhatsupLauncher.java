/*
 * Decides from a WhatsupResponse, from per-user timestamps and from survey postpone records in
 * LocalStorage whether the screen has something to show, and then starts WhatsupActivity for
 * result with code 438 and a scene transition. shouldShow is true as soon as one of its checks
 * holds; the seen-state checks treat a missing timestamp as unseen and an old one as stale after
 * one hour for stories and the disconnected organization, or 24 hours for processes. A launch also
 * requires an active BaseActivity as the context and no WhatsupActivity between onStart and
 * onStop.
 */
package com.valtevel.woworker.ui.whatsup;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WhatsupResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;

import obfuscation.strings.decoder.StringDecoder;

/**
 * Evalúa si WhatsUp debe mostrarse y lo lanza si corresponde.
 */
public class WhatsupLauncher {

    /**
     * showIfNeeded casts this to both BaseActivity and Activity, so callers must pass such an
     * activity.
     */
    private final Context context;
    private final LocalStorage storage;

    public WhatsupLauncher(Context context) {
        this.context = context;
        this.storage = LocalStorage.getInstance(context);
    }

    // ─── API principal ────────────────────────────────────────────────────────

    /**
     * Evalúa la respuesta y muestra WhatsUp si hay algo pendiente.
     * Devuelve true si había algo que mostrar, aunque no se haya lanzado.
     */
    public boolean showIfNeeded(WhatsupResponse whatsupResponse) {
        if (!shouldShow(whatsupResponse)) return false;
        // Returns true whenever there is content, even when the context is inactive or another
        // instance is showing and nothing is started.
        if (context != null && ((BaseActivity) context).isActive() && WhatsupActivity.isStopped()) {
            Intent intent = new Intent(context, WhatsupActivity.class);
            intent.putExtra(StringDecoder.decode(-467248556992540L), whatsupResponse);

            // Above Android M the activity starts at once; on M and below it starts after 500 ms,
            // through a Handler that needs a Looper on the calling thread.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                ((Activity) context).startActivityForResult(
                        intent, 438,
                        ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
            else
                new Handler().postDelayed(new Runnable() { @Override public void run() {
                    ((Activity) context).startActivityForResult(
                            intent, 438,
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context).toBundle());
                }}, 500);
        }

        return true;
    }

    // ─── Evaluación ───────────────────────────────────────────────────────────

    public boolean shouldShow(WhatsupResponse r) {
        // Loaded once per evaluation and used only by the survey check.
        PostponeSurvey postpone = storage.getPostponeSurvey();
        // The checks stop at the first one that is true, so later ones, which read storage and the
        // session, are skipped.
        return isFlagged(r)
                || hasPendingItems(r)
                || hasSurveysToShow(r, postpone)
                || hasUnseenStories(r)
                || hasUnseenProcesses(r)
                || isRecentlyShown(r);
    }

    // ─── Contenido ────────────────────────────────────────────────────────────

    public boolean hasAnyContent(WhatsupResponse r) {
        // Unlike shouldShow, this counts any survey, post or process and a disconnected
        // organization regardless of seen timestamps or postpone records; every list getter must
        // return a non-null list.
        return isFlagged(r)
                || !r.getLegalTexts().isEmpty()
                || !r.getSurveys().isEmpty()
                || !r.getPosts().isEmpty()
                || !r.getProcesses().isEmpty()
                || r.isOrganizationDisconnected();
    }

    // ─── Privados ─────────────────────────────────────────────────────────────

    private boolean hasPendingItems(WhatsupResponse r) {
        return !r.getLegalTexts().isEmpty();
    }

    private boolean isFlagged(WhatsupResponse r) {
        // Only the value 1 counts; any other value does not trigger the screen.
        return r.getPasswordExpired() == 1;
    }

    private boolean isRecentlyShown(WhatsupResponse r) {
        if (!r.isOrganizationDisconnected()) return false;
        SessionResponse session = SessionResponse.loadSession(storage, context);
        String key = CacheKeys.organizationDisconnectedKey(session.getId());
        String timestampStr = storage.getValue(key);
        // The timestamp is the one written by WhatsupPresenter.saveTimestamp under the same key;
        // if none is stored, the check counts as due.
        if (timestampStr == null) return true;
        try {
            long last = Long.parseLong(timestampStr);
            // Example: a stored value 5,400,000 ms (90 minutes) before now exceeds 3,600,000, so
            // it returns true; an unparsable value returns false.
            return System.currentTimeMillis() - last > 60 * 60 * 1000L;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ─── Evaluadores de historias / procesos / encuestas ─────────────────────

    private boolean hasUnseenStories(WhatsupResponse r) {
        SessionResponse session = SessionResponse.loadSession(storage, context);
        boolean hasUnseen = false;
        // Scans every post without stopping early; null entries are skipped, and unparsable
        // timestamps count neither as seen nor as unseen.
        for (WhatsupStory story : r.getPosts()) {
            if (story == null) continue;
            String key = CacheKeys.storySeenKey(story.getId(), session.getId());
            String val = storage.getValue(key);
            if (val == null) { hasUnseen = true; continue; }
            try {
                long last = Long.parseLong(val);
                if (System.currentTimeMillis() - last > 60 * 60 * 1000L)
                    hasUnseen = true;
            } catch (NumberFormatException ignored) { }
        }
        return hasUnseen;
    }

    private boolean hasUnseenProcesses(WhatsupResponse r) {
        SessionResponse session = SessionResponse.loadSession(storage, context);
        boolean hasUnseen = false;
        for (com.valtevel.woworker.beans.Process process : r.getProcesses()) {
            String key = CacheKeys.processSeenKey(process.getId(), session.getId());
            String val = storage.getValue(key);
            if (val == null) { hasUnseen = true; continue; }
            try {
                long last = Long.parseLong(val);
                // Processes use a 24 hour window (86,400,000 ms); unlike stories, entries are not
                // checked for null.
                if (System.currentTimeMillis() - last > 24 * 60 * 60 * 1000L)
                    hasUnseen = true;
            } catch (NumberFormatException ignored) { }
        }
        return hasUnseen;
    }

    private boolean hasSurveysToShow(WhatsupResponse r, PostponeSurvey postpone) {
        boolean hasAny = false;
        for (WhatsupSurvey survey : r.getSurveys()) {
            PostponeSurveyInfo info = postpone.searchInfoSurveyById(survey.getId());
            // A survey with no postpone record always counts. A postponed survey counts again only
            // if it is mandatory and has been postponed 3 or more times or its postpone period is
            // over; a non-mandatory postponed survey never counts.
            if (info == null) { hasAny = true; continue; }
            if (survey.isMandatory()
                    && (info.getCountPostpone() >= 3
                    || info.timePostponeFinish(System.currentTimeMillis()))) {
                hasAny = true;
            }
        }
        return hasAny;
    }
}
