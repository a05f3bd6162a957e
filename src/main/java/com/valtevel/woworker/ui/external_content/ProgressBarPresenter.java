/*
 * Makes a WebViewHelper for an ExternalContentFragment and its progress bar, passing both
 * unchanged to the superclass constructor.
 */
package com.valtevel.woworker.ui.external_content;

import android.widget.ProgressBar;

import com.valtevel.woworker.webcontent.WebViewHelper;

public class ProgressBarPresenter extends WebViewHelper {
    public ProgressBarPresenter(ExternalContentFragment fragment, ProgressBar progressBar) {
        super(fragment, progressBar);
    }
}
