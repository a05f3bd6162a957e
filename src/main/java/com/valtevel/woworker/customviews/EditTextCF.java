/*
 * Edit text that resolves its XML text and hint through StringUtils when their raw attribute
 * values start with a decoded prefix, using everything after the first character as the key. The
 * raw values are kept in a TextAttributes object so applyStoredText can resolve them again later,
 * and every instance gets the same fixed line spacing.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.valtevel.woworker.utils.StringUtils;

import decoder.StringDecoder;

public class EditTextCF extends androidx.appcompat.widget.AppCompatEditText {

    private String fontName;
    private TextAttributes textAttributes;

    public EditTextCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);

    }

    /**
     * In the layout editor this lookup is skipped and textAttributes stays unset, but the line
     * spacing below is still applied.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (!isInEditMode()) {
            String text = attrs.getAttributeValue(StringDecoder.decode(-163688858445852L), StringDecoder.decode(-163873542039580L));
            if (text != null && text.startsWith(StringDecoder.decode(-163895016876060L))) {
                setText(StringUtils.getString(text.substring(1)));
            }

            String hint = attrs.getAttributeValue(StringDecoder.decode(-163903606810652L), StringDecoder.decode(-164088290404380L));
            if (hint != null && hint.startsWith(StringDecoder.decode(-164109765240860L))) {
                setHint(StringUtils.getString(hint.substring(1)));
            }

            textAttributes = new TextAttributes(text, hint);
        }
        // Adds 5 pixels of extra space between lines and keeps the line-height multiplier at 1.
        setLineSpacing(5.0f, 1.0f);
    }

    /**
     * Repeats the lookup from applyAttributes with the stored raw values, replacing any text or
     * hint set since construction.
     */
    public void applyStoredText() {
        TextAttributes attr = textAttributes;
        if (attr.getText() != null && attr.getText() != null && attr.getText().startsWith(StringDecoder.decode(-163671678576668L))) {
            setText(StringUtils.getString(attr.getText().substring(1)));
        }

        if (attr.getHint() != null && attr.getHint() != null && attr.getHint().startsWith(StringDecoder.decode(-163680268511260L))) {
            setHint(StringUtils.getString(attr.getHint().substring(1)));
        }
    }

    public String getFontName(){
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }


}
