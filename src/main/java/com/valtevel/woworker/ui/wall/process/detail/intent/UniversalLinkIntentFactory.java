/*
 * Opens a link taken from the item's detail URL instead of returning an Intent, so createIntent
 * always returns null. Each call reloads the stored session and two secure preferences, each keyed
 * by a decoded prefix plus the session id, and hands them to a LinkHandler. URLs containing either
 * of two decoded markers go on to a UniversalLink redirection. Any other URL is opened by starting
 * an Intent whose action string is decoded, with the URL as its data.
 */
package com.valtevel.woworker.ui.wall.process.detail.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.repository.SecurePreferences;
import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.utils.links.LinkHandler;

import util.text.decoder.StringDecoder;

public class UniversalLinkIntentFactory implements ProcessIntentFactory {
    private final Activity activity;
    /**
     * session, firstPreference and secondPreference are refreshed by loadSession on every
     * createIntent call.
     */
    private SessionResponse session;
    private String firstPreference;
    private String secondPreference;

    public UniversalLinkIntentFactory(Activity activity) {
        this.activity = activity;
    }

    private void loadSession() {
        session = SessionResponse.loadSession(LocalStorage.getInstance(activity), activity);
        // Without a stored session the two preferences keep values from an earlier call, and
        // createIntent then opens nothing.
        if (session == null) {
            return;
        }
        firstPreference = SecurePreferences.getStringPref(activity,
                StringDecoder.decode(-402944306636828L) + session.getId());

        secondPreference = SecurePreferences.getStringPref(activity,
                StringDecoder.decode(-402987256309788L) + session.getId());
    }

    /**
     * Matches by substring, so either marker anywhere in the URL counts.
     */
    private boolean isUniversalLink(String url) {
        return url.contains(StringDecoder.decode(-402746738141212L)) || url.contains(StringDecoder.decode(-402845522389020L));
    }

    @Override
    public Intent createIntent(Context context, ActionItem processDetail) {
        loadSession();

        if (session != null) {
            LinkHandler linkHandler = new LinkHandler(activity, firstPreference, secondPreference, session);
            if (isUniversalLink(processDetail.getDetail().getUrl())) {
                // Both branches give linkHandler.open a callback and the detail URL; the callback
                // acts on the URL it is handed.
                linkHandler.open(
                        url -> {
                            UniversalLink universalLink = new UniversalLink(
                                    StringDecoder.decode(-403146170099740L), url);
                            universalLink.redirection(activity, session);
                        }, processDetail.getDetail().getUrl());
            } else {
                linkHandler.open(
                        url -> {
                            Intent i = new Intent(StringDecoder.decode(-403030205982748L));
                            i.setData(Uri.parse(url));
                            activity.startActivity(i);
                        }, processDetail.getDetail().getUrl());
            }
        }

        return null;
    }
}
