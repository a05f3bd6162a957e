/*
 * EditText with a password show/hide toggle on its right compound drawable. A touch listener
 * watches for a finger-up inside that drawable's width at the right edge. On a hit it flips
 * passwordHidden, swaps the transformation method and replaces the right drawable with a tinted
 * eye icon.
 */
package com.valtevel.woworker.customviews.login;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.utils.TextFormatUtils;

public class PasswordView extends EditTextCF {

    /**
     * Starts true; each toggle flips it together with the transformation method and the icon, so
     * all three stay in step.
     */
    private boolean passwordHidden = true;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPasswordToggle();
    }

    private void setupPasswordToggle() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right drawable, so a right drawable
                    // must be set; the hit area is its width measured in from getRight().
                    if (event.getRawX() >= (getRight() - getCompoundDrawables()[2].getBounds().width())) {
                        if( passwordHidden ){
                            setTransformationMethod(null);

                            Drawable visDrawable = getContext().getResources().getDrawable(R.drawable.visibility);
                            // The new icon copies the old icon's bounds because
                            // setCompoundDrawables uses each drawable's own bounds rather than its
                            // intrinsic size.
                            visDrawable.setBounds(getCompoundDrawables()[2].getBounds());

                            // A primary color of 0 falls back to the accent color.
                            int visColor = TextFormatUtils.colorPrimary == 0 ? getResources().getColor(R.color.colorAccent) : TextFormatUtils.colorPrimary;
                            visDrawable.setColorFilter(visColor, PorterDuff.Mode.SRC_ATOP);

                            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visDrawable, getCompoundDrawables()[3]);

                            passwordHidden = false;
                        }else{
                            Drawable visDrawable = getContext().getResources().getDrawable(R.drawable.visibility_off);
                            visDrawable.setBounds(getCompoundDrawables()[2].getBounds());
                            visDrawable.setColorFilter(getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

                            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visDrawable, getCompoundDrawables()[3]);
                            setTransformationMethod(PasswordTransformationMethod.getInstance());

                            passwordHidden = true;
                        }
                      }
                }
                // Returning false leaves the touch to the normal EditText handling, so focus and
                // cursor placement still work.
                return false;
            }
        });
    }
}
