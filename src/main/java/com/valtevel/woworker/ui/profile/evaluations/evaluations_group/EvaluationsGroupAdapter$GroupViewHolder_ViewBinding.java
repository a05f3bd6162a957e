/*
 * Fills the title and info-icon fields of an EvaluationsGroupAdapter.GroupViewHolder from a group
 * row and nulls them on unbind. A second unbind throws IllegalStateException. The ids must match
 * GroupViewHolder's annotations, which take title from butterknife.R and more_info from the app's
 * R.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.view.View;
import android.widget.ImageView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevel.woworker.customviews.TextViewCF;

public class EvaluationsGroupAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private EvaluationsGroupAdapter.GroupViewHolder target;

  public EvaluationsGroupAdapter$GroupViewHolder_ViewBinding(
      EvaluationsGroupAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewCF.class);
    target.moreInfo = Utils.findRequiredViewAsType(source, com.cristianlay.celeste.R.id.more_info, "field 'moreInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    EvaluationsGroupAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.moreInfo = null;
  }
}
