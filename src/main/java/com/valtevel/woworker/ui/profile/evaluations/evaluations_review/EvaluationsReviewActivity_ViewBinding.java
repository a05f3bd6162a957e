/*
 * Assigns the Activity's seven bound view fields by looking up each id in a root view and checking
 * its type, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as the root, so it works only after the content view is set. unbind can run only once,
 * because a second call fails the null check on the target.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EvaluationsReviewActivity_ViewBinding implements Unbinder {
  private EvaluationsReviewActivity target;

  public EvaluationsReviewActivity_ViewBinding(EvaluationsReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationsReviewActivity_ViewBinding(EvaluationsReviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
    // name appears in that error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    EvaluationsReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above and throws.
    this.target = null;

    target.appBar = null;
    target.toolbarLayout = null;
    target.toolbar = null;
    target.nestedScroll = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.filterButton = null;
  }
}
