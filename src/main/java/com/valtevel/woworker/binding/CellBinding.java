/*
 * Wraps a cell layout's two text views, ball and number, so callers reach them as fields instead
 * of looking them up by ID. inflate builds the view tree from the cell layout and hands its root
 * to bind. bind finds each view and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;

public final class CellBinding {
  public final TextView ball;

  public final TextView number;

  /**
   * The root is received but no field keeps it, so this binding has no getRoot.
   */
  private CellBinding(RelativeLayout rootView, TextView ball, TextView number) {
    this.ball = ball;
    this.number = number;
  }

  public static CellBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent, which is what
    // bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CellBinding bind(View rootView) {
    final TextView ball;
    final TextView number;
    ball = rootView.findViewById(R.id.ball);
    if (ball == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ball)));
    }
    number = rootView.findViewById(R.id.number);
    if (number == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.number)));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new CellBinding((RelativeLayout) rootView, ball, number);
  }
}
