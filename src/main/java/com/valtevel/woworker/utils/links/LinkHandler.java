package com.valtevel.woworker.utils.links;

import android.content.Context;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.callbacks.ResultCallback;
import com.valtevel.woworker.utils.links.parser.LinkPayload;
import com.valtevel.woworker.webcontent.ContentLoader;

import java.util.ArrayList;

/**
 * Opens a link that may carry placeholders (user name, email, ids, the session token, values
 * the server holds): the placeholders are found in the link, the local ones replaced at once, the
 * others fetched through {@link ContentLoader}, and the finished link handed to the callback.
 */
public class LinkHandler extends ContentLoader {

    /** Stands for the key inside a wrapped placeholder, to tell the wrapper's two ends apart. */
    private static final String KEY_MARK = "\u0000";

    public LinkHandler(Context context, String userName, String userEmail, SessionResponse session) {
        super(context, userName, userEmail, session);
    }

    /**
     * Fills in the link's placeholders and hands the result to the callback.
     */
    public void open(ResultCallback callback, String link) {
        execute(replaceTokens(parse(link)), callback);
    }

    public void handleLink(ResultCallback callback, String link) {
        open(callback, link);
    }

    /**
     * The link with every placeholder in it, in either wrapping, in the order they appear.
     */
    protected LinkPayload parse(String link) {
        ArrayList<String> tokens = new ArrayList<>();
        if (link != null) {
            collectTokens(link, wrapPlaceholder(KEY_MARK), tokens);
            collectTokens(link, wrapAltPlaceholder(KEY_MARK), tokens);
        }
        return new LinkPayload(link, tokens);
    }

    private static void collectTokens(String link, String wrapped, ArrayList<String> tokens) {
        int mark = wrapped.indexOf(KEY_MARK);
        String prefix = wrapped.substring(0, mark);
        String suffix = wrapped.substring(mark + KEY_MARK.length());
        if (prefix.isEmpty() || suffix.isEmpty()) {
            return;
        }
        int start = link.indexOf(prefix);
        while (start >= 0) {
            int end = link.indexOf(suffix, start + prefix.length());
            if (end < 0) {
                break;
            }
            String token = link.substring(start, end + suffix.length());
            if (!tokens.contains(token)) {
                tokens.add(token);
            }
            start = link.indexOf(prefix, end + suffix.length());
        }
    }
}
