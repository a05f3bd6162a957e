package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valtevel.woworker.utils.StringResources;

import decoder.StringDecoder;

/**
 * Button whose text may be given in XML as a prefixed string key (as in TextViewCF), resolved
 * through StringResources. The raw value is kept so resetStyle can resolve it again.
 */
public class ButtonViewCF extends AppCompatButton {

    private TextAttributes textAttributes;

    public ButtonViewCF(Context context) {
        super(context);
    }

    public ButtonViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTextAttributes(attrs);
    }

    public ButtonViewCF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTextAttributes(attrs);
    }

    private void readTextAttributes(AttributeSet attrs) {
        if (attrs == null || isInEditMode()) {
            return;
        }
        String text = attrs.getAttributeValue(StringDecoder.decode(-163688858445852L), StringDecoder.decode(-163873542039580L));
        textAttributes = new TextAttributes(text, null);
        resetStyle();
    }

    /** Resolves the XML text key again (e.g. after the language changed). */
    public void resetStyle() {
        if (textAttributes == null) {
            return;
        }
        String text = textAttributes.getText();
        if (text != null && text.startsWith(StringDecoder.decode(-163895016876060L))) {
            setText(StringResources.getString(text.substring(1)));
        }
    }
}
