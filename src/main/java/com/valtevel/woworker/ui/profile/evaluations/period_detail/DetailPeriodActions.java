/*
 * Callbacks DetailPeriodPresenterImpl implements and hands to DetailPeriodAdapter, so list items
 * can open screens, links and images, submit text or request a refresh.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.widget.ImageView;

public interface DetailPeriodActions {
    void openEvaluationsList(String title, String year, String type);
    void openImage(ImageView v, String imageUrl);
    void showErrorMessage(String message);
    void openWebUrl(String url);
    void onItemAction(int adminStatus, String text, int evaluationId);
    void openUri(String uri);
    void refresh();
}
