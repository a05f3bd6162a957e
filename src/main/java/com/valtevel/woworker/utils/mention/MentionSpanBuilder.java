package com.valtevel.woworker.utils.mention;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.spans.TextSpanProcessor;

/**
 * Styling of a comment before it is shown: its hashtags as in posts, and the name of the user
 * reading it in bold wherever the comment names them.
 */
public class MentionSpanBuilder {

    /** Id of the user reading, set once for a list of comments (see init). */
    private static String currentUserId;

    private final SessionResponse currentUser;
    private final CharSequence text;

    /** Sets who is reading before the comments of a post are built. */
    public static void init(Activity activity, String userId) {
        currentUserId = userId;
    }

    public MentionSpanBuilder(Activity activity, SessionResponse currentUser, CharSequence text) {
        this.currentUser = currentUser;
        this.text = text;
    }

    public CharSequence build() {
        SpannableStringBuilder result = new SpannableStringBuilder(text != null ? text : "");
        TextSpanProcessor.highlightHashtags(result);
        if (currentUser != null && (currentUserId == null || currentUserId.equals(currentUser.getId()))) {
            String name = currentUser.getFullName();
            if (!TextUtils.isEmpty(name)) {
                String plain = result.toString();
                for (int at = plain.indexOf(name); at >= 0; at = plain.indexOf(name, at + name.length())) {
                    result.setSpan(new StyleSpan(Typeface.BOLD), at, at + name.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return result;
    }
}
