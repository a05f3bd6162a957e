/*
 * Binds the process_lis_fragment layout to typed fields under a ConstraintLayout root: an empty
 * view, a tabs layout, a list and three tab labels. inflate builds the tree and hands it to bind.
 * bind finds each view by ID and throws a NullPointerException naming the first ID it cannot find;
 * otherwise it passes all six to the constructor. Each tab label is reachable through two fields
 * that refer to the same TextView, so changing its text or listeners through either one affects
 * the other.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

public final class ProcessLisFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAvailabledProcess;

  @NonNull
  public final TextView tvCompletedProcess;

  @NonNull
  public final TextView tvPendingProcess;

  /**
   * Same view as tvAvailabledProcess, under the name callers use.
   */
  public final TextView availabledProcess;

  /**
   * Same view as tvCompletedProcess, under the name callers use.
   */
  public final TextView completedProcess;

  /**
   * Same view as tvPendingProcess, under the name callers use.
   */
  public final TextView pendingProcess;

  /**
   * Only bind calls this, after every lookup has succeeded. Each alias is set from the same
   * argument as its tv field, so each pair always refers to one view. The order of assignments
   * does not matter because each final field is set exactly once.
   */
  private ProcessLisFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull LinearLayout layoutTabs,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAvailabledProcess,
      @NonNull TextView tvCompletedProcess, @NonNull TextView tvPendingProcess) {
    this.availabledProcess = tvAvailabledProcess;
    this.completedProcess = tvCompletedProcess;
    this.pendingProcess = tvPendingProcess;
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutTabs = layoutTabs;
    this.recyclerView = recyclerView;
    this.tvAvailabledProcess = tvAvailabledProcess;
    this.tvCompletedProcess = tvCompletedProcess;
    this.tvPendingProcess = tvPendingProcess;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessLisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind gets the inflated root rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.process_lis_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessLisFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_tabs;
      LinearLayout layoutTabs = rootView.findViewById(id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The three tab labels are tried last, in the order available, completed, pending. A missing
      // tabs layout or list is therefore reported before any missing label.
      id = R.id.tv_availabled_process;
      TextView tvAvailabledProcess = rootView.findViewById(id);
      if (tvAvailabledProcess == null) {
        break missingId;
      }

      id = R.id.tv_completed_process;
      TextView tvCompletedProcess = rootView.findViewById(id);
      if (tvCompletedProcess == null) {
        break missingId;
      }

      id = R.id.tv_pending_process;
      TextView tvPendingProcess = rootView.findViewById(id);
      if (tvPendingProcess == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ProcessLisFragmentBinding((ConstraintLayout) rootView, emptyView, layoutTabs,
          recyclerView, tvAvailabledProcess, tvCompletedProcess, tvPendingProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
