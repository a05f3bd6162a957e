/*
 * Lazily creates one shared instance that holds a single WebView, so one screen can hand a live
 * web view to another. The view stays null until setWebView is called.
 */
package com.valtevel.woworker.ui.wall.external_content;

import android.webkit.WebView;

public class ExternalWebViewHolder {

    private static ExternalWebViewHolder instance;

    private WebView webView;

    private ExternalWebViewHolder() {
    }

    public static ExternalWebViewHolder getInstance() {
        if (instance == null) {
            instance = new ExternalWebViewHolder();
        }
        return instance;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
