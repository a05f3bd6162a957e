/*
 * Every constructor runs through the two-argument one, which inflates the layout into this
 * vertical LinearLayout. setLegal then fills the title and the text, and it can be called again to
 * show another notice in the same view.
 */
package com.valtevel.woworker.customviews.legal;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.binding.LegalViewBinding;

/** One legal notice: its title and its HTML text, with working links. */
public class LegalContentView extends LinearLayout {

    private final LegalViewBinding binding;

    public LegalContentView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LegalContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LegalViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public LegalContentView(Context context, Legal legal) {
        this(context, (AttributeSet) null);
        setLegal(legal);
    }

    public void setLegal(Legal legal) {
        String title = legal.getTitle();
        binding.legalTitle.setText(title);
        // A null or empty title hides its row (GONE), so the text moves up with no blank gap.
        binding.legalTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // A null text becomes an empty string before HTML parsing, so the view is simply cleared.
        String text = legal.getText() == null ? "" : legal.getText();
        binding.legalText.setText(Html.fromHtml(text));
        // Without LinkMovementMethod, links made by fromHtml would be drawn but would not react to
        // taps.
        binding.legalText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
