/*
 * Connects a VacationsAdapter.FooterHolder to its row layout: the constructor looks up the footer
 * container, coin image and coin name by id and stores them in the holder, and unbind clears all
 * three.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;

public class VacationsAdapter$FooterHolder_ViewBinding implements Unbinder {
  private VacationsAdapter.FooterHolder target;

  public VacationsAdapter$FooterHolder_ViewBinding(VacationsAdapter.FooterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.layoutFooter = Utils.findRequiredViewAsType(source, R.id.layout_footer, "field 'layoutFooter'", LinearLayout.class);
    target.coinImage = Utils.findRequiredViewAsType(source, R.id.coin_image, "field 'coinImage'", ImageView.class);
    target.coinName = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coinName'", TextView.class);
  }

  @Override
  public void unbind() {
    VacationsAdapter.FooterHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFooter = null;
    target.coinImage = null;
    target.coinName = null;
  }
}
