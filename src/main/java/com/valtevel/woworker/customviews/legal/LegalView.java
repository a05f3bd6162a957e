/*
 * Renders one Legal entry as a titled block. It inflates its layout into this LinearLayout and
 * shows the title in the app's primary color. The body is converted from HTML and made clickable,
 * so any links it contains can be followed.
 */
package com.valtevel.woworker.customviews.legal;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.binding.LegalViewBinding;
import com.valtevel.woworker.utils.CommonUtils;

import strings.encoded.decoder.StringDecoder;

public class LegalView extends LinearLayout {

    private Legal legal;

    public LegalView(Context context, Legal legal) {
        super(context);
        this.legal = legal;
        init();
    }

    private void init() {
        LegalViewBinding binding = LegalViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-221679506876444L)), this, true);
        binding.legalTitle.setText(legal.getTitle());
        binding.legalTitle.setTextColor(CommonUtils.colorPrimary);
        binding.legalText.setText(CommonUtils.fromHtmlCompat(legal.getText()));
        // Without LinkMovementMethod, links in the converted HTML would still be drawn but would
        // not respond to taps.
        binding.legalText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
