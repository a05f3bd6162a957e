/*
 * Inflates or wraps a yes/no question row with two CheckBoxes, their TextViewCF labels, a group
 * caption and a question title in a LinearLayout root. bind resolves seven ids in order and throws
 * a NullPointerException naming the first missing one, so a returned binding has every exposed
 * view set. Callers read and set the answers through the public optionYes and optionNo fields.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

// View binding for R.layout.question_yes_no.
public final class QuestionYesNoBinding {

    public static QuestionYesNoBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Only overload: a detached row needs null and false; attachToParent true adds the row to
        // parent, which then must not be null.
        final android.view.View view = inflater.inflate(R.layout.question_yes_no, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return QuestionYesNoBinding.bind(view);
    }

    /**
     * Lookup order is labelNegative, labelPositive, optionNo, optionType3, optionYes,
     * question_group, questionTitle; with several ids absent, the exception names the earliest.
     */
    public static QuestionYesNoBinding bind(final android.view.View view) {
        final int id = R.id.labelNegative;
        final com.valtevel.woworker.customviews.TextViewCF labelNegative = view.findViewById(id);

        if (null == labelNegative) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final int id2 = R.id.labelPositive;
        final com.valtevel.woworker.customviews.TextViewCF labelPositive = view.findViewById(id2);

        if (null == labelPositive) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        // optionNo and optionYes are plain CheckBoxes on separate ids, so nothing in this binding
        // makes them exclusive of each other.
        final int id3 = R.id.optionNo;
        final android.widget.CheckBox optionNo = view.findViewById(id3);

        if (null == optionNo) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
        }
        final int id4 = R.id.optionType3;
        final android.widget.LinearLayout optionType3 = view.findViewById(id4);

        if (null == optionType3) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
        }
        final int id5 = R.id.optionYes;
        final android.widget.CheckBox optionYes = view.findViewById(id5);

        if (null == optionYes) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)));
        }
        final int id6 = R.id.question_group;
        final android.widget.TextView questionGroup = view.findViewById(id6);

        if (null == questionGroup) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id6)));
        }
        // questionTitle and question_group use different naming styles; the R constants must match
        // the layout exactly.
        final int id7 = R.id.questionTitle;
        final android.widget.TextView questionTitle = view.findViewById(id7);

        if (null == questionTitle) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id7)));
        }
        // The row root must be a LinearLayout, the same type as optionType3; otherwise the cast
        // throws ClassCastException.
        final android.widget.LinearLayout layout = (android.widget.LinearLayout) view;

        return new QuestionYesNoBinding(layout, labelNegative, labelPositive, optionNo, optionType3, optionYes, questionGroup, questionTitle);
    }

    public final CheckBox optionNo;
    public final CheckBox optionYes;
    public final TextViewCF labelNegative;
    public final TextViewCF labelPositive;
    public final TextView questionGroup;
    public final TextView questionTitle;

    private final LinearLayout rootView;

    /**
     * labelNegative and labelPositive share a type, as do optionNo and optionYes, so swapping them
     * here or in bind would compile yet bind the wrong views.
     */
    private QuestionYesNoBinding(final LinearLayout rootView,
                                 final TextViewCF labelNegative,
                                 final TextViewCF labelPositive,
                                 final CheckBox optionNo,
                                 final LinearLayout optionType3,
                                 final CheckBox optionYes,
                                 final TextView questionGroup,
                                 final TextView questionTitle) {
        this.rootView = rootView;
        this.labelNegative = labelNegative;
        this.labelPositive = labelPositive;
        this.optionNo = optionNo;
        this.optionYes = optionYes;
        this.questionGroup = questionGroup;
        this.questionTitle = questionTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

}
