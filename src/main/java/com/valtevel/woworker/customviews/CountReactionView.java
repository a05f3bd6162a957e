package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;

import java.util.ArrayList;

/**
 * Counter under a post: the number of reactions (or comments when the post has no reactions),
 * with an arrow telling whether the list below is expanded.
 */
public class CountReactionView extends TextViewCF {

    private static final String ARROW_DOWN = " \u25BE";
    private static final String ARROW_UP = " \u25B4";

    private int count;

    public CountReactionView(Context context) {
        super(context);
    }

    public CountReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindComments(ArrayList<Comment> comments, boolean expanded) {
        bindCount(comments == null ? 0 : comments.size(), expanded);
    }

    public void bindReactions(ArrayList<Reaction> reactions, boolean expanded) {
        bindCount(reactions == null ? 0 : reactions.size(), expanded);
    }

    /** Redraws the count with the arrow for the given state. */
    public void setReactionsText(boolean expanded) {
        setText(count + (expanded ? ARROW_UP : ARROW_DOWN));
    }

    private void bindCount(int count, boolean expanded) {
        this.count = count;
        setVisibility(count > 0 ? VISIBLE : GONE);
        setReactionsText(expanded);
    }
}
