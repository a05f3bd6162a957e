/*
 * Binds the register_verification_code layout, rooted at a ConstraintLayout, exposing a label, a
 * logo, a toolbar, one EditTextCF and one ButtonViewCF. inflate creates the tree detached and
 * attaches it through addView when asked. bind then looks up nine ids in a fixed order and throws
 * on the first one missing. bind also demands code, contentLayoutEmail,
 * contentLayoutVerificationCode and verificar, so all nine ids must exist in the layout for
 * binding to succeed.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;

/**
 * Vista para el registro con codigo de verificacion
 */
public final class RegisterVerificationCodeBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextViewCF labelRegister;
    @NonNull
    public final ImageView registerLogo;
    @NonNull
    public final Toolbar toolbar;
    /**
     * code and verificationCode are separate EditTextCF ids, and this field holds the
     * verificationCode view.
     */
    @NonNull
    public final EditTextCF verificationCode;
    @NonNull
    public final ButtonViewCF verify;

    /**
     * The parameters follow bind's lookup order, and the constructor relies on bind to supply
     * non-null values.
     */
    private RegisterVerificationCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditTextCF code, @NonNull LinearLayout contentLayoutEmail,
            @NonNull LinearLayout contentLayoutVerificationCode,
            @NonNull TextViewCF labelRegister, @NonNull ImageView registerLogo,
            @NonNull Toolbar toolbar, @NonNull ButtonViewCF verificar,
            @NonNull EditTextCF verificationCode, @NonNull ButtonViewCF verify) {
        this.rootView = rootView;
        this.labelRegister = labelRegister;
        this.registerLogo = registerLogo;
        this.toolbar = toolbar;
        this.verificationCode = verificationCode;
        this.verify = verify;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true, the addView below attaches the
        // root, and a null parent there throws.
        View root = inflater.inflate(R.layout.register_verification_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterVerificationCodeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each id is stored in id before its lookup, so a break leaves id naming the first view
        // not found.
        missingId: {
            id = R.id.code;
            EditTextCF code = rootView.findViewById(id);
            if (code == null) {
                break missingId;
            }

            id = R.id.contentLayoutEmail;
            LinearLayout contentLayoutEmail = rootView.findViewById(id);
            if (contentLayoutEmail == null) {
                break missingId;
            }

            id = R.id.contentLayoutVerificationCode;
            LinearLayout contentLayoutVerificationCode = rootView.findViewById(id);
            if (contentLayoutVerificationCode == null) {
                break missingId;
            }

            id = R.id.labelRegister;
            TextViewCF labelRegister = rootView.findViewById(id);
            if (labelRegister == null) {
                break missingId;
            }

            id = R.id.register_logo;
            ImageView registerLogo = rootView.findViewById(id);
            if (registerLogo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // verificar is a separate id from verify below, and both must exist in the layout.
            id = R.id.verificar;
            ButtonViewCF verificar = rootView.findViewById(id);
            if (verificar == null) {
                break missingId;
            }

            id = R.id.verificationCode;
            EditTextCF verificationCode = rootView.findViewById(id);
            if (verificationCode == null) {
                break missingId;
            }

            id = R.id.verify;
            ButtonViewCF verify = rootView.findViewById(id);
            if (verify == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if the root is of another
            // type.
            return new RegisterVerificationCodeBinding((ConstraintLayout) rootView, code,
                    contentLayoutEmail, contentLayoutVerificationCode, labelRegister, registerLogo,
                    toolbar, verificar, verificationCode, verify);
        }
        // Example: if toolbar is missing, the first five lookups succeed and the sixth breaks, so
        // toolbar's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
