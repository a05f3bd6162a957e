/*
 * Fills and clears the five @BindView fields of PeriodButtonsController: the constructors look
 * each id up in the source view and store it in the target, and unbind sets them back to null.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.controllers;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

public class PeriodButtonsController_ViewBinding implements Unbinder {
  private PeriodButtonsController target;

  /**
   * Searches the controller itself for the ids, which fits a view that inflates its layout into
   * itself.
   */
  public PeriodButtonsController_ViewBinding(PeriodButtonsController target) {
    this(target, target);
  }

  public PeriodButtonsController_ViewBinding(PeriodButtonsController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.sendEvaluated = Utils.findRequiredViewAsType(source, R.id.send_evaluated, "field 'sendEvaluated'", LinearLayout.class);
    target.sendEvaluator = Utils.findRequiredViewAsType(source, R.id.send_evaluator, "field 'sendEvaluator'", LinearLayout.class);
    target.setFinished = Utils.findRequiredViewAsType(source, R.id.set_finished, "field 'setFinished'", LinearLayout.class);
    target.setFinishedText = Utils.findRequiredViewAsType(source, R.id.set_finished_text, "field 'setFinishedText'", TextViewCF.class);
    target.showReport = Utils.findRequiredViewAsType(source, R.id.show_report, "field 'showReport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PeriodButtonsController target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendEvaluated = null;
    target.sendEvaluator = null;
    target.setFinished = null;
    target.setFinishedText = null;
    target.showReport = null;
  }
}
