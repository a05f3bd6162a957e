/*
 * Binds the legal-document screen layout to typed fields: a toolbar, a ScrollView, a LinearLayout
 * for document content, a CheckBox with a separate background view, and a ButtonView. inflate
 * builds the layout and hands it to bind. bind resolves six views by ID in a fixed order and
 * throws a NullPointerException naming the first one missing. Five of the views are also exposed
 * under a second field name that points at the same object; the toolbar has only one name.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

public final class LegalBinding {
  private final ConstraintLayout rootView;

  public final ButtonView buttonLegal;

  public final CheckBox cbLegalQuestion;

  public final View cbLegalQuestionBackground;

  public final ScrollView container;

  public final LinearLayout containerDocument;

  public final Toolbar toolbar;

  /**
   * Same view as cbLegalQuestionBackground, under the name callers use.
   */
  public final View checkBoxBackground;

  /**
   * Same view as containerDocument, under the name callers use.
   */
  public final LinearLayout documentContainer;

  /**
   * Same view as buttonLegal, under the name callers use.
   */
  public final ButtonView legalButton;

  /**
   * Same view as cbLegalQuestion, under the name callers use.
   */
  public final CheckBox questionCheckBox;

  /**
   * Same view as container, under the name callers use.
   */
  public final ScrollView scrollContainer;

  /**
   * Every field is final and set once from the views bind resolved, so a binding never changes
   * which widget a name refers to.
   */
  private LegalBinding(ConstraintLayout rootView, ButtonView buttonLegal, CheckBox cbLegalQuestion,
      View cbLegalQuestionBackground, ScrollView container, LinearLayout containerDocument,
      Toolbar toolbar) {
    this.checkBoxBackground = cbLegalQuestionBackground;
    this.documentContainer = containerDocument;
    this.legalButton = buttonLegal;
    this.questionCheckBox = cbLegalQuestion;
    this.scrollContainer = container;
    this.rootView = rootView;
    this.buttonLegal = buttonLegal;
    this.cbLegalQuestion = cbLegalQuestion;
    this.cbLegalQuestionBackground = cbLegalQuestionBackground;
    this.container = container;
    this.containerDocument = containerDocument;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container; with a null parent the flag must stay false, since addView on
   * null would throw.
   */
  public static LegalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView has already run, so callers must not add the returned
   * root to a parent again: a view can have only one parent, and a second add throws
   * IllegalStateException.
   */
  public static LegalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed whatever attachToParent is, so the inflated root rather than parent comes
    // back and goes to bind.
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check runs before the next lookup, so a layout missing both button_legal and toolbar
   * reports button_legal.
   */
  public static LegalBinding bind(View rootView) {
    final ButtonView buttonLegal;
    final CheckBox cbLegalQuestion;
    final View cbLegalQuestionBackground;
    final ScrollView container;
    final LinearLayout containerDocument;
    final Toolbar toolbar;
    buttonLegal = rootView.findViewById(R.id.button_legal);
    if (buttonLegal == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.button_legal)));
    }
    cbLegalQuestion = rootView.findViewById(R.id.cb_legal_question);
    if (cbLegalQuestion == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.cb_legal_question)));
    }
    cbLegalQuestionBackground = rootView.findViewById(R.id.cb_legal_question_background);
    if (cbLegalQuestionBackground == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.cb_legal_question_background)));
    }
    container = rootView.findViewById(R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.container)));
    }
    containerDocument = rootView.findViewById(R.id.container_document);
    if (containerDocument == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.container_document)));
    }
    toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new LegalBinding((ConstraintLayout) rootView, buttonLegal, cbLegalQuestion,
        cbLegalQuestionBackground, container, containerDocument, toolbar);
  }
}
