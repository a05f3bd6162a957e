/*
 * A Switch that fills its text and hint from StringResources. At construction it reads the raw
 * text and hint attributes, and when one starts with a decoded prefix, the rest after the first
 * character is looked up as a localized string. The raw values are kept in TextAttributes, so
 * applyTextAttributes and updateLabels can resolve them again later. setOnCheckedChangeListener
 * remembers the listener so setCheckedWithoutListener can detach it and put it back.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valtevel.woworker.utils.StringResources;

import decoder.StringDecoder;

public class SwitchCF extends Switch {
	private String fontName;
	/**
	 * Copy of the current listener, needed because Switch offers no getter to restore it after a
	 * silent change.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener;
	/**
	 * Created only outside edit mode, so applyTextAttributes needs a real runtime context.
	 */
	private TextAttributes textAttributes;

	public SwitchCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTextAttributes(attrs);
	}

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

	/**
	 * Reading and localizing are skipped in the layout editor. The line spacing of extra 5 and
	 * multiplier 1 is applied in every case.
	 */
	private void readTextAttributes(AttributeSet attrs){
        if (!isInEditMode()) {
            final String textNamespace = StringDecoder.decode(-194316270233628L);
            final String textAttribute = StringDecoder.decode(-194500953827356L);
            String textText = attrs.getAttributeValue(textNamespace, textAttribute);
            final String resourceKeyPrefix = StringDecoder.decode(-194522428663836L);
            //if the string is a resource string
            if (textText != null && textText.startsWith(resourceKeyPrefix)) {
                // substring(1) drops only the first character, and the remainder is the lookup
                // key.
                final String defaultTextPart = textText.substring(1);
                final String localizedText = StringResources.getString(defaultTextPart);
                //Here we're loading the text from the language locale.
                setText(localizedText);
            }

            final String hintNamespace = StringDecoder.decode(-194531018598428L);
            final String hintAttribute = StringDecoder.decode(-194715702192156L);
            String hintText = attrs.getAttributeValue(hintNamespace, hintAttribute);
            final String hintKeyPrefix = StringDecoder.decode(-194737177028636L);
            //if the string is a resource string
            if (hintText != null && hintText.startsWith(hintKeyPrefix)) {
                final String defaultHintPart = hintText.substring(1);
                final String localizedHint = StringResources.getString(defaultHintPart);
                //Here we're loading the hint from the language locale.
                setHint(localizedHint);
            }

            // Raw values are stored, not the localized ones, so a later call can look them up
            // again in the new language.
            textAttributes = new TextAttributes(textText, hintText);
        }

		setLineSpacing(5, 1);
	}

	/**
	 * Repeats the constructor's lookup with the stored raw text and hint, using its own decoded
	 * prefixes. Values without the prefix leave the current text or hint untouched.
	 */
	public void applyTextAttributes(){

	    final String defaultKeyPrefix = StringDecoder.decode(-194299090364444L);
        final String defaultHintPrefix = StringDecoder.decode(-194307680299036L);

	    String defaultText = textAttributes.getText();
	    String defaultHint = textAttributes.getHint();

        if (defaultText != null && textAttributes.getText() != null && defaultText.startsWith(defaultKeyPrefix)) {
            final String defaultTextPart = defaultText.substring(1);
            defaultText = StringResources.getString(defaultTextPart);
            //Here we're loading the text from the language locale.
            setText(defaultText);
        }

        if (defaultHint != null && textAttributes.getHint() != null && defaultHint.startsWith(defaultHintPrefix)) {
            final String defaultHintKey = defaultHint.substring(1);
            defaultHint = StringResources.getString(defaultHintKey);
            //Here we're loading the hint from the language locale.
            setHint(defaultHint);
        }

    }

	/**
	 * When force is false, the listener is removed, the state is set and the listener is put back,
	 * so no callback fires. When force is true, the change goes through the normal path and the
	 * listener fires if the state changes.
	 */
	public void setCheckedWithoutListener(boolean checked, boolean force){

	    if (!force) {
            super.setOnCheckedChangeListener(null);
            super.setChecked(checked);
            super.setOnCheckedChangeListener(checkedListener);
        } else {
	        super.setChecked(checked);
        }
	}

	/** Same as setCheckedWithoutListener, under the name the settings screens use. */
	public void setCheckedState(boolean checked, boolean force) {
	    setCheckedWithoutListener(checked, force);
	}

	/** Resolves the text and hint keys again (e.g. after the language changed). */
	public void updateLabels() {
	    applyTextAttributes();
	}

	/**
	 * Only stored and returned; this class never applies the font.
	 */
	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}
}
