/*
 * Assigns four required views, found by ID in a fragment's root view, to that fragment's fields,
 * and later releases them. The constructor binds and unbind clears. Only the first unbind
 * succeeds, because the target reference is dropped and a second call throws
 * IllegalStateException.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.story.AddPhotoView;

public class DetailPostFragment_ViewBinding implements Unbinder {
    private DetailPostFragment target;

    public DetailPostFragment_ViewBinding(DetailPostFragment detailPostFragment, View view) {
        this.target = detailPostFragment;
        // Each lookup fails with the quoted field description if the ID is absent or the view has
        // another type, so layout and fields must stay in step.
        detailPostFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        detailPostFragment.layoutCommentView = Utils.findRequiredViewAsType(view, R.id.layout_comment_view, "field 'layoutCommentView'", LinearLayout.class);
        detailPostFragment.addPhotoView = Utils.findRequiredViewAsType(view, R.id.addPhotoView, "field 'addPhotoView'", AddPhotoView.class);
        detailPostFragment.commentView = Utils.findRequiredViewAsType(view, R.id.comment_text, "field 'commentView'", CommentView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is nulled before the fields are cleared, so any repeat call reaches the throw
        // below instead of clearing again.
        DetailPostFragment detailPostFragment = this.target;
        if (detailPostFragment != null) {
            this.target = null;
            detailPostFragment.recyclerView = null;
            detailPostFragment.layoutCommentView = null;
            detailPostFragment.addPhotoView = null;
            detailPostFragment.commentView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
