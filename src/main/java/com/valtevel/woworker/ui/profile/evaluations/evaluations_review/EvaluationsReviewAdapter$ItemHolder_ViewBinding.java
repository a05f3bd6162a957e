/*
 * Connects an ItemHolder's six row views to the views of an inflated row, and later releases them.
 * The constructor looks each one up by id and casts it, failing at once if a view is missing or of
 * the wrong type. unbind must be called at most once, because a second call finds the target
 * already cleared and throws.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;

public class EvaluationsReviewAdapter$ItemHolder_ViewBinding implements Unbinder {
    private EvaluationsReviewAdapter.ItemHolder target;

    public EvaluationsReviewAdapter$ItemHolder_ViewBinding(EvaluationsReviewAdapter.ItemHolder target, View source) {
        this.target = target;

        target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", TextView.class);
        target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
        target.evaluator = Utils.findRequiredViewAsType(source, R.id.evaluator, "field 'evaluator'", TextView.class);
        target.evaluated = Utils.findRequiredViewAsType(source, R.id.evaluated, "field 'evaluated'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The stored target is cleared before the fields are nulled, so any later unbind hits the
        // null check below.
        EvaluationsReviewAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.evaluation = null;
        target.period = null;
        target.evaluator = null;
        target.evaluated = null;
        target.status = null;
        target.next = null;
    }
}
