package com.valtevel.woworker.utils.spans;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Final styling of a post's text before it is shown: the hashtags (#word) in the primary colour
 * and bold. The spans the text already has (links, lists) are kept.
 */
public class TextSpanProcessor {

    private static final Pattern HASHTAG = Pattern.compile("(?<![\\w#])#[\\p{L}\\p{N}_]+");

    private final Context context;
    private final SessionResponse session;
    private final CharSequence text;

    public TextSpanProcessor(Context context, SessionResponse session, CharSequence text) {
        this.context = context;
        this.session = session;
        this.text = text;
    }

    public CharSequence build() {
        SpannableStringBuilder result = new SpannableStringBuilder(text != null ? text : "");
        highlightHashtags(result);
        return result;
    }

    /** Colours and bolds every hashtag of the text. */
    public static void highlightHashtags(SpannableStringBuilder text) {
        Matcher matcher = HASHTAG.matcher(text);
        while (matcher.find()) {
            text.setSpan(new ForegroundColorSpan(CommonUtils.colorPrimary), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
