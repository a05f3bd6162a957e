/*
 * Forwards each text change in one EditText to a listener along with that EditText, so one
 * listener can serve several fields. Only onTextChanged reports; the before and after callbacks do
 * nothing.
 */
package com.valtevel.woworker.customviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangeWatcher implements TextWatcher {

    public interface TextEditListener {
        void onTextEdited(EditText editText, String text);
    }

    private final EditText editText;
    private final TextEditListener listener;

    public TextChangeWatcher(EditText editText, TextEditListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends the whole current text on each edit, not just the changed range; listener must not
        // be null.
        listener.onTextEdited(editText, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
