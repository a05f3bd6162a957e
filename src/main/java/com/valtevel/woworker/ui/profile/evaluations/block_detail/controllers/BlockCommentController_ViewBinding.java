/*
 * Connects BlockCommentController's annotated view fields to views found by id, and disconnects
 * them again. The constructor looks up each id in a source view and stores the result, cast to its
 * type, in the matching field. unbind sets the same fields to null, and a binding can be cleared
 * only once.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail.controllers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public class BlockCommentController_ViewBinding implements Unbinder {
    private BlockCommentController target;

    public BlockCommentController_ViewBinding(BlockCommentController target) {
        // The controller is itself a View, so it serves as its own source for the lookups.
        this(target, target);
    }

    public BlockCommentController_ViewBinding(BlockCommentController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
        // text, when the id is missing from source. Every listed view must therefore exist in the
        // inflated layout.
        target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", FrameLayout.class);
        target.titleBlockComments = Utils.findRequiredViewAsType(source, R.id.title_block_comments, "field 'titleBlockComments'", TextViewCF.class);
        target.titleReviewComments = Utils.findRequiredViewAsType(source, R.id.title_review_comments, "field 'titleReviewComments'", TextViewCF.class);
        target.layoutEvaluator = Utils.findRequiredViewAsType(source, R.id.layout_evaluator, "field 'layoutEvaluator'", LinearLayout.class);
        target.layoutEvaluated = Utils.findRequiredViewAsType(source, R.id.layout_evaluated, "field 'layoutEvaluated'", LinearLayout.class);
        target.layoutReviewer = Utils.findRequiredViewAsType(source, R.id.layout_reviewer, "field 'layoutReviewer'", LinearLayout.class);
        target.commentEvaluator = Utils.findRequiredViewAsType(source, R.id.comment_evaluator, "field 'commentEvaluator'", TextView.class);
        target.commentEvaluated = Utils.findRequiredViewAsType(source, R.id.comment_evaluated, "field 'commentEvaluated'", TextView.class);
        target.userEvaluator = Utils.findRequiredViewAsType(source, R.id.user_evaluator, "field 'userEvaluator'", TextView.class);
        target.userEvaluated = Utils.findRequiredViewAsType(source, R.id.user_evaluated, "field 'userEvaluated'", TextView.class);
    }

    @Override
    public void unbind() {
        BlockCommentController target = this.target;
        // target is nulled on the first call, so a second call fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the controller's view fields are null and must not be used.
        target.separator = null;
        target.titleBlockComments = null;
        target.titleReviewComments = null;
        target.layoutEvaluator = null;
        target.layoutEvaluated = null;
        target.layoutReviewer = null;
        target.commentEvaluator = null;
        target.commentEvaluated = null;
        target.userEvaluator = null;
        target.userEvaluated = null;
    }
}
