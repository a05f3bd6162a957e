package com.valtevel.woworker.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Lists for Html.fromHtml: items of an unordered list get a bullet, items of an ordered list their
 * number, and nested lists are indented one step more. Each item starts on a new line. From
 * Android N the platform lays out ul and li itself and hands only the other list tags (ol) to
 * this handler.
 */
public class HtmlListTagHandler implements Html.TagHandler {

    /** Indent of one nesting level, in px. */
    private static final int INDENT = 30;

    /** Open lists, innermost first: -1 for unordered, else the number of the last item. */
    private final Deque<Integer> lists = new ArrayDeque<>();
    /** Start of each open item in the text, innermost first. */
    private final Deque<Integer> items = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                lists.push(tag.equalsIgnoreCase("ul") ? -1 : 0);
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            newLine(output);
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                newLine(output);
                items.push(output.length());
                int number = lists.isEmpty() ? -1 : lists.peek();
                if (number >= 0) {
                    lists.pop();
                    lists.push(number + 1);
                    output.append(String.valueOf(number + 1)).append(". ");
                }
            } else if (!items.isEmpty()) {
                int start = items.pop();
                newLine(output);
                int depth = Math.max(1, lists.size());
                boolean ordered = !lists.isEmpty() && lists.peek() >= 0;
                if (ordered) {
                    output.setSpan(new LeadingMarginSpan.Standard(INDENT * depth), start, output.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    output.setSpan(new LeadingMarginSpan.Standard(INDENT * (depth - 1)), start, output.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new BulletSpan(INDENT), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
