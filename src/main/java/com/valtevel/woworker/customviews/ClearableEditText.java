/*
 * Keeps a clear icon in the end compound slot only while the field holds text. A text watcher
 * re-checks this after every change. onTouchEvent treats a finger lifted over the icon's strip as
 * a clear: it empties the field, which hides the icon through the watcher, and then notifies the
 * listener if one is set.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a clear icon at its end, shown while there is text. Tapping the icon empties
 * the field and tells the listener.
 */
public class ClearableEditText extends AppCompatEditText {

    /** Told when the user cleared the field with the clear icon. */
    public interface OnClearListener {
        void onClear();
    }

    private OnClearListener listener;
    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon gets bounds at its intrinsic size because setCompoundDrawables draws a drawable
        // with the bounds it already has.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = getText() != null && getText().length() > 0;
        // The left, top and bottom drawables (slots 0, 1, 3) are passed back unchanged, so only
        // the end icon is added or removed.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        // Only ACTION_UP counts, and only when x falls within the icon's width of the right
        // padding. For example, width 500, padding 20 and icon 48 accept x from 432 up.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            if (listener != null) {
                listener.onClear();
            }
            // Returning true consumes the event, so super.onTouchEvent never sees it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
