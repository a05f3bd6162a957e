/*
 * Inflates or wraps the comment input bar and exposes its text field, send button parts, media and
 * reaction icons and a disabled-state message. inflate hands the new tree to bind, which casts the
 * root to ConstraintLayout first and then checks seven child ids, throwing a NullPointerException
 * that names the first missing one. The root is reached through the public rootView field rather
 * than a getRoot method.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF;

// View binding for R.layout.comment_view.
public final class CommentViewBinding {

    public static CommentViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Only this three-argument inflate exists, so a detached view needs an explicit null
        // parent with attachToParent false; attachToParent true with a null parent makes addView
        // throw.
        final android.view.View view = inflater.inflate(R.layout.comment_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CommentViewBinding.bind(view);
    }

    public static CommentViewBinding bind(final android.view.View view) {
        // Casting before the lookups means a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        final androidx.constraintlayout.widget.ConstraintLayout layout = (androidx.constraintlayout.widget.ConstraintLayout) view;
        final int id = R.id.msg_disabled;
        final android.widget.TextView msgDisabled = view.findViewById(id);

        if (null == msgDisabled) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final int id2 = R.id.multimedia;
        final android.widget.ImageView multimedia = view.findViewById(id2);

        if (null == multimedia) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        final int id3 = R.id.reaction;
        final android.widget.ImageView reaction = view.findViewById(id3);

        if (null == reaction) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
        }
        // send is a RelativeLayout, while send_arrow and send_background are separate ImageViews
        // found on their own ids; all three must exist for bind to succeed.
        final int id4 = R.id.send;
        final android.widget.RelativeLayout send = view.findViewById(id4);

        if (null == send) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
        }
        final int id5 = R.id.send_arrow;
        final android.widget.ImageView sendArrow = view.findViewById(id5);

        if (null == sendArrow) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)));
        }
        final int id6 = R.id.send_background;
        final android.widget.ImageView sendBackground = view.findViewById(id6);

        if (null == sendBackground) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id6)));
        }
        final int id7 = R.id.text_comment;
        // The view under text_comment must be the app's MultiAutoCompleteTextViewCF, or the
        // assignment throws ClassCastException.
        final com.valtevel.woworker.customviews.multi_auto_complete.MultiAutoCompleteTextViewCF textComment = view.findViewById(id7);

        if (null == textComment) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id7)));
        }

        // The cast root is passed twice, once as rootView and once as layout.
        return new CommentViewBinding(layout, layout, msgDisabled, multimedia, reaction, send, sendArrow, sendBackground, textComment);
    }

    public final TextView msgDisabled;
    public final ImageView multimedia;
    public final ImageView reaction;
    public final RelativeLayout send;
    public final ImageView sendArrow;
    public final ImageView sendBackground;
    public final MultiAutoCompleteTextViewCF textComment;

    /**
     * Public so callers can reach the root directly; it is the same ConstraintLayout cast in bind.
     */
    public final ConstraintLayout rootView;

    private CommentViewBinding(final ConstraintLayout rootView,
                               final ConstraintLayout layout,
                               final TextView msgDisabled,
                               final ImageView multimedia,
                               final ImageView reaction,
                               final RelativeLayout send,
                               final ImageView sendArrow,
                               final ImageView sendBackground,
                               final MultiAutoCompleteTextViewCF textComment) {
        this.rootView = rootView;
        this.msgDisabled = msgDisabled;
        this.multimedia = multimedia;
        this.reaction = reaction;
        this.send = send;
        this.sendArrow = sendArrow;
        this.sendBackground = sendBackground;
        this.textComment = textComment;
    }

}
