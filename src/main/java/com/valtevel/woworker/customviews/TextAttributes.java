package com.valtevel.woworker.customviews;

/**
 * The raw text and hint attribute values of a CF view, as written in XML (before key resolution),
 * kept so the view can resolve them again later, e.g. after a language change.
 */
public class TextAttributes {

    private final String text;
    private final String hint;

    public TextAttributes(String text, String hint) {
        this.text = text;
        this.hint = hint;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }
}
