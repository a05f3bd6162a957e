package com.valtevel.woworker.ui.share;

/**
 * Decides whether a back press may leave the share flow.
 */
interface BackPressGuard {
    boolean canGoBack();
}
