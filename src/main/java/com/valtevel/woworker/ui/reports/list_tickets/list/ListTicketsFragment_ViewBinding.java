/*
 * Binds the six view fields of ListTicketsFragment from an inflated layout and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which fails when the view is
 * missing or has another type, and assigns it straight to the fragment's package-visible fields.
 * unbind sets those fields to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.valtevel.woworker.ui.reports.list_tickets.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

public class ListTicketsFragment_ViewBinding implements Unbinder {
  private ListTicketsFragment target;

  public ListTicketsFragment_ViewBinding(ListTicketsFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description, which goes into the error message when the view is
    // absent or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", FloatingActionButton.class);
    target.qrButton = Utils.findRequiredViewAsType(source, R.id.qr_button, "field 'qrButton'", FloatingActionButton.class);
    target.newIncidence = Utils.findRequiredViewAsType(source, R.id.new_incidence, "field 'newIncidence'", FloatingActionButton.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fabMenu, "field 'fabMenu'", FABRevealMenu.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListTicketsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.filterButton = null;
    target.qrButton = null;
    target.newIncidence = null;
    target.fabMenu = null;
    target.emptyView = null;
  }
}
