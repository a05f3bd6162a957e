package com.valtevel.woworker.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

/**
 * Gives an EditText one colour: its underline (background tint), its cursor and its selection
 * handles. From Android Q the cursor and handles are reached through the public TextView API;
 * before Q only the underline is tinted. Any failure is reported as an EditTextTintError, which
 * callers log and then carry on.
 */
public class EditTextTint {

    /** Tinting failed; the field keeps whatever part of the colour was applied. */
    public static class EditTextTintError extends Exception {
        public EditTextTintError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static void tint(EditText editText, int color) throws EditTextTintError {
        try {
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.setTextCursorDrawable(tinted(editText.getTextCursorDrawable(), color));
                editText.setTextSelectHandle(tinted(editText.getTextSelectHandle(), color));
                editText.setTextSelectHandleLeft(tinted(editText.getTextSelectHandleLeft(), color));
                editText.setTextSelectHandleRight(tinted(editText.getTextSelectHandleRight(), color));
            }
        } catch (RuntimeException e) {
            throw new EditTextTintError(e.getMessage(), e);
        }
    }

    public static void apply(EditText editText, int color) throws EditTextTintError {
        tint(editText, color);
    }

    public static void applyColor(EditText editText, int color) throws EditTextTintError {
        tint(editText, color);
    }

    public static void applyTint(EditText editText, int color) throws EditTextTintError {
        tint(editText, color);
    }

    public static void setTint(EditText editText, int color) throws EditTextTintError {
        tint(editText, color);
    }

    /** A tinted copy, so other views sharing the drawable keep their colour; null stays null. */
    private static Drawable tinted(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable copy = drawable.mutate();
        copy.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return copy;
    }
}
