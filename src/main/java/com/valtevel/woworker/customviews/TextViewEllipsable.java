package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

/**
 * TextView that, when its text runs past maxLines, cuts the last visible line and ends it with a
 * given suffix (e.g. "... view more") instead of the plain ellipsis.
 */
public class TextViewEllipsable extends TextViewCF {

    private CharSequence ellipsis;
    private int extraChars;
    private boolean trimming;

    public TextViewEllipsable(Context context) {
        super(context);
    }

    public TextViewEllipsable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param ellipsis   text put at the end of the last visible line when the text is cut
     * @param extraChars further characters left free before the suffix
     */
    public void setEllipsableText(CharSequence ellipsis, int extraChars) {
        this.ellipsis = ellipsis;
        this.extraChars = Math.max(0, extraChars);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        trim();
    }

    private void trim() {
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (trimming || ellipsis == null || layout == null || maxLines <= 0
                || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        int end = layout.getLineEnd(maxLines - 1) - ellipsis.length() - extraChars;
        if (end <= 0 || end > text.length()) {
            return;
        }
        SpannableStringBuilder trimmed = new SpannableStringBuilder(text.subSequence(0, end));
        trimmed.append(ellipsis);
        trimming = true;
        setText(trimmed);
        trimming = false;
    }
}
