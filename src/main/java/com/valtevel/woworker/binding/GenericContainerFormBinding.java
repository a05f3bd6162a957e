/*
 * Wraps the generic_container_form layout, whose root is itself the only view bound. bind does no
 * id lookups: it casts the root to LinearLayout and exposes it as root, so any LinearLayout passed
 * to bind succeeds.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;

/**
 * Contenedor generico para formularios
 */
public final class GenericContainerFormBinding {
    @NonNull
    public final LinearLayout root;

    private GenericContainerFormBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static GenericContainerFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; addView attaches it when attachToParent is true, and a non-null
        // parent is needed then.
        View root = inflater.inflate(R.layout.generic_container_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericContainerFormBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and the binding would hold a null root
        // despite the @NonNull field, so the failure is raised here instead, with rootView as the
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout; the same object is then
        // passed as both constructor arguments.
        LinearLayout root = (LinearLayout) rootView;

        return new GenericContainerFormBinding((LinearLayout) rootView, root);
    }

  /**
   * Same as inflate(inflater, parent, attachToParent).
   */
  public static GenericContainerFormBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }
}
