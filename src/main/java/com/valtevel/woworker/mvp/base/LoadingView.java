/*
 * Contract for a view that shows progress text and messages, ends loading, and exposes its
 * context.
 */
package com.valtevel.woworker.mvp.base;

import android.app.Activity;
import android.content.Context;

public interface LoadingView {

    void showTitle(String message);

    void showMessage(String title, String message);

    void finishLoading();

    Context getContext();

    Activity getHostActivity();

}
