/*
 * Splits the text of a MultiAutoCompleteTextView into space-separated tokens so each word is
 * completed on its own, and appends a suffix to each chosen completion. Only the space character
 * separates tokens; tabs and newlines count as part of a token.
 */
package com.valtevel.woworker.customviews;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import f.b.a.a_2;

public class HashtagTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {

        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == ' ') {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {

        int i = cursor;
        while (i > 0 && text.charAt(i - 1) != ' ') {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }
        return i;

    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        } else {
            if (text instanceof Spanned) {
                // For styled text, spans over the original range are copied onto the new string so
                // the completion keeps its formatting; the suffix gets no spans.
                SpannableString sp = new SpannableString(text + a_2.a(-180525130246172L));
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);

                return sp;
            } else {
                return text + a_2.a(-180533720180764L);
            }
        }
    }

}
