package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valtevel.woworker.utils.StringResources;

import decoder.StringDecoder;

/**
 * TextView whose text and hint may be given in XML as prefixed string keys, resolved through
 * StringResources. The raw values are kept so the text can be resolved again (updateText).
 */
public class TextViewCF extends AppCompatTextView {

    private TextAttributes textAttributes;

    public TextViewCF(Context context) {
        super(context);
    }

    public TextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTextAttributes(attrs);
    }

    public TextViewCF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTextAttributes(attrs);
    }

    private void readTextAttributes(AttributeSet attrs) {
        if (attrs == null || isInEditMode()) {
            return;
        }
        // Same namespace/attribute/prefix keys as the other CF views.
        String text = attrs.getAttributeValue(StringDecoder.decode(-163688858445852L), StringDecoder.decode(-163873542039580L));
        String hint = attrs.getAttributeValue(StringDecoder.decode(-163903606810652L), StringDecoder.decode(-164088290404380L));
        textAttributes = new TextAttributes(text, hint);
        updateText();
    }

    /**
     * Lays out and redraws the text after its colours, padding or text were changed in code.
     */
    public void refreshStyle() {
        requestLayout();
        invalidate();
    }

    /**
     * Resolves the stored keys again through StringResources. Values without the key prefix are
     * left as they are.
     */
    public void updateText() {
        if (textAttributes == null) {
            return;
        }
        final String prefix = StringDecoder.decode(-163895016876060L);
        String text = textAttributes.getText();
        if (text != null && text.startsWith(prefix)) {
            setText(StringResources.getString(text.substring(1)));
        }
        String hint = textAttributes.getHint();
        if (hint != null && hint.startsWith(prefix)) {
            setHint(StringResources.getString(hint.substring(1)));
        }
    }

    /** Brings the view back to its XML text (the keys resolved in the current language). */
    public void reset() {
        updateText();
    }

    /** Same as reset: the text style lives in the layout, only the text is re-applied. */
    public void resetStyle() {
        updateText();
    }
}
