/*
 * Binds the option_skill_list item layout, rooted at a RelativeLayout, to fields for an action
 * image, a percentage container and two TextViewCF labels for the skill's name and validations.
 * inflate builds the row detached, adds it to the parent on request, and calls bind. bind checks
 * five ids in order and fails on the first one that is absent. bind also requires
 * layoutDescription, so the layout must keep that id.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Item que muestra una habilidad dentro de una lista de habilidades
 */
public final class OptionSkillListBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView actionSkill;
    @NonNull
    public final LinearLayout percentageContainer;
    @NonNull
    public final TextViewCF skillName;
    @NonNull
    public final TextViewCF skillValidations;

    /**
     * Receives the views in bind's lookup order and does no null checks, relying on bind to have
     * caught missing views.
     */
    private OptionSkillListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView actionSkill, @NonNull RelativeLayout layoutDescription,
            @NonNull LinearLayout percentageContainer, @NonNull TextViewCF skillName,
            @NonNull TextViewCF skillValidations) {
        this.rootView = rootView;
        this.actionSkill = actionSkill;
        this.percentageContainer = percentageContainer;
        this.skillName = skillName;
        this.skillValidations = skillValidations;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionSkillListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; addView attaches it when attachToParent is true, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.option_skill_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionSkillListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup so that, after a break, it still names the view for which
        // findViewById returned null.
        missingId: {
            id = R.id.actionSkill;
            ImageView actionSkill = rootView.findViewById(id);
            if (actionSkill == null) {
                break missingId;
            }

            // Required like the others: a layout without layoutDescription fails here even though
            // no field exposes it.
            id = R.id.layoutDescription;
            RelativeLayout layoutDescription = rootView.findViewById(id);
            if (layoutDescription == null) {
                break missingId;
            }

            id = R.id.percentage_container;
            LinearLayout percentageContainer = rootView.findViewById(id);
            if (percentageContainer == null) {
                break missingId;
            }

            id = R.id.skillName;
            TextViewCF skillName = rootView.findViewById(id);
            if (skillName == null) {
                break missingId;
            }

            id = R.id.skillValidations;
            TextViewCF skillValidations = rootView.findViewById(id);
            if (skillValidations == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException if the root is of another type.
            return new OptionSkillListBinding((RelativeLayout) rootView, actionSkill,
                    layoutDescription, percentageContainer, skillName, skillValidations);
        }
        // Example: if percentage_container is missing, actionSkill and layoutDescription are
        // found, the third lookup breaks, and percentage_container's resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Same as inflate(inflater, parent, attachToParent).
   */
  public static OptionSkillListBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }
}
