/*
 * Connects a VacationsAdapter.ItemHolder to its row layout: the constructor stores the name and
 * value text views and the container layout by id, and unbind clears the three fields.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;

public class VacationsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private VacationsAdapter.ItemHolder target;

  public VacationsAdapter$ItemHolder_ViewBinding(VacationsAdapter.ItemHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // The holder's layout field takes the view with id container.
    target.layout = Utils.findRequiredViewAsType(source, R.id.container, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VacationsAdapter.ItemHolder target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
    target.layout = null;
  }
}
