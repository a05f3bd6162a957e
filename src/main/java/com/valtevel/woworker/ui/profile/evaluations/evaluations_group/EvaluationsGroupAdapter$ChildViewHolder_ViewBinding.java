/*
 * Fills the six view fields of an EvaluationsGroupAdapter.ChildViewHolder from a child row and
 * clears them again on unbind. The constructor looks each id up under source and casts it to the
 * declared type. Utils.findRequiredViewAsType fails when a view is missing, quoting the field
 * name. unbind may run only once, because it nulls target first.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;

public class EvaluationsGroupAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private EvaluationsGroupAdapter.ChildViewHolder target;

  public EvaluationsGroupAdapter$ChildViewHolder_ViewBinding(
      EvaluationsGroupAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // The ids here must match the @BindView annotations on ChildViewHolder.
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.unfinishedEvaluations = Utils.findRequiredViewAsType(source, R.id.unfinished_evaluations, "field 'unfinishedEvaluations'", TextView.class);
    target.editingDate = Utils.findRequiredViewAsType(source, R.id.editing_date, "field 'editingDate'", TextView.class);
    target.evaluatingDate = Utils.findRequiredViewAsType(source, R.id.evaluating_date, "field 'evaluatingDate'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
  }

  @Override
  public void unbind() {
    EvaluationsGroupAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind reaches the IllegalStateException above.
    this.target = null;

    target.period = null;
    target.unfinishedEvaluations = null;
    target.editingDate = null;
    target.evaluatingDate = null;
    target.status = null;
    target.next = null;
  }
}
