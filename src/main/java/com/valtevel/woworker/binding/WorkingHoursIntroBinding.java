/*
 * Binds the working-hours introduction screen: a toolbar, a ViewPager, a ComponentViewPagerPoints
 * indicator, and previous and next text views. inflate builds the layout and hands its root to
 * bind. bind resolves all five views by ID in a fixed order and throws a NullPointerException
 * naming the first one missing. next and previous are each also exposed under a second name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;

public final class WorkingHoursIntroBinding {
  private final ConstraintLayout rootView;

  /**
   * If the view with this ID is of another class, bind throws ClassCastException when it assigns
   * the lookup result.
   */
  public final ComponentViewPagerPoints indicator;

  public final TextView next;

  public final TextView previous;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  /**
   * Same view as next, under the name callers use.
   */
  public final TextView nextButton;

  /**
   * Same view as previous, under the name callers use.
   */
  public final TextView previousButton;

  private WorkingHoursIntroBinding(ConstraintLayout rootView, ComponentViewPagerPoints indicator,
      TextView next, TextView previous, Toolbar toolbar, ViewPager viewPager) {
    this.nextButton = next;
    this.previousButton = previous;
    this.rootView = rootView;
    this.indicator = indicator;
    this.next = next;
    this.previous = previous;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers without a container; passing null with false never reaches parent.addView.
   */
  public static WorkingHoursIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WorkingHoursIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the result as the inflated root, which bind needs; attaching, if asked, happens
    // on the next line.
    View root = inflater.inflate(R.layout.activity_working_hours_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, since it searches only rootView and its
   * descendants. For example, a layout missing both next and toolbar reports next, because next is
   * checked first.
   */
  public static WorkingHoursIntroBinding bind(View rootView) {
    final ComponentViewPagerPoints indicator;
    final TextView next;
    final TextView previous;
    final Toolbar toolbar;
    final ViewPager viewPager;
    indicator = rootView.findViewById(R.id.indicator);
    if (indicator == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.indicator)));
    }
    next = rootView.findViewById(R.id.next);
    if (next == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.next)));
    }
    previous = rootView.findViewById(R.id.previous);
    if (previous == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.previous)));
    }
    toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
    viewPager = rootView.findViewById(R.id.view_pager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.view_pager)));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException. next and
    // previous share a type, so swapping them here would compile yet bind the wrong views.
    return new WorkingHoursIntroBinding((ConstraintLayout) rootView, indicator, next, previous,
        toolbar, viewPager);
  }
}
