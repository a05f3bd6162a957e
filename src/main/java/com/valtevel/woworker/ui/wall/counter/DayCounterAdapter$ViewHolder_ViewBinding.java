/*
 * Wires a DayCounterAdapter.ViewHolder's public view fields to the child views of one row, and
 * clears them again. The constructor looks up each view by id inside the given source view and
 * stores it on the holder; ButterKnife's findRequiredView calls fail when a view is missing.
 * unbind nulls the same five fields and drops the holder reference.
 */
package com.valtevel.woworker.ui.wall.counter;

import android.view.View;
import android.widget.ImageView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevel.woworker.customviews.TextViewCF;

public class DayCounterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayCounterAdapter.ViewHolder target;

  public DayCounterAdapter$ViewHolder_ViewBinding(DayCounterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewCF.class);
    target.image = Utils.findRequiredViewAsType(source, com.cristianlay.celeste.R.id.image, "field 'image'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, com.cristianlay.celeste.R.id.date, "field 'date'", TextViewCF.class);
    target.days = Utils.findRequiredViewAsType(source, com.cristianlay.celeste.R.id.days, "field 'days'", TextViewCF.class);
    target.shadow = Utils.findRequiredView(source, com.cristianlay.celeste.R.id.shadow, "field 'shadow'");
  }

  @Override
  public void unbind() {
    DayCounterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.date = null;
    target.days = null;
    target.shadow = null;
  }
}
