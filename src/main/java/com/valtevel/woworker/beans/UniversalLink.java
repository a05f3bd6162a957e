package com.valtevel.woworker.beans;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import com.valtevel.woworker.data.model.SessionResponse;
import java.io.Serializable;

/**
 * Holds a link type, a base URL and an optional value appended to it, and opens the combined URL
 * with an ACTION_VIEW intent from a given Activity.
 */
public class UniversalLink implements Serializable {

    private String type;

    private String url;

    private String value;

    public UniversalLink(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public UniversalLink(String type, String url, String value) {
        this.type = type;
        this.url = url;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    /** The link's path with its value appended when there is one. */
    public String getGeneratedUrl() {
        // With url "app/item/" and value "42" the result is "app/item/42"; a null or empty value
        // returns url unchanged.
        return TextUtils.isEmpty(value) ? url : url + value;
    }

    /** Opens the generated link. */
    public void redirection(Activity activity, SessionResponse session) {
        // Returns quietly when there is no activity or the combined URL is null or empty, so no
        // intent is built.
        if (activity == null || TextUtils.isEmpty(getGeneratedUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getGeneratedUrl()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No application can open this link.
        }
    }
}
