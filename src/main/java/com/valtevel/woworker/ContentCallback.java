/*
 * Operations a host offers to paged content: loading or showing a page by index with arguments,
 * stack, direction and transition flags, plus retry, error, external-content and menu calls.
 */
package com.valtevel.woworker;

import android.app.Activity;

import com.valtevel.woworker.beans.ExternalContent;

public interface ContentCallback {

    void loadPage(int index, Object args, boolean clearStack, boolean forward, int transition);

    String getSourceName();

    void onRetry();

    void onLoadFinished();

    void clearContent();

    void showErrorMessage(String error);

    Activity getContext();

    void showExternalContent(ExternalContent externalContent);

    void showContent(int index, Object args, boolean clearStack, boolean forward, int transition);

    void closeMenu();
}
