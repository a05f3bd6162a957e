/*
 * A callback interface for profile items. Most methods take the tapped RelativeLayout row, one
 * also takes an ExternalContent, and four take no arguments at all.
 */
package com.valtevel.woworker.ui.profile;

import android.widget.RelativeLayout;

import com.valtevel.woworker.beans.ExternalContent;

public interface ProfileItemListener {
    void openListCategories(RelativeLayout row);

    void openProcessList(RelativeLayout row);

    void openRequestDetail(RelativeLayout row);

    void openProfileInfo(RelativeLayout row);

    void openVacations(RelativeLayout row);

    void openProfileCard(RelativeLayout row);

    void openAwards(RelativeLayout row);

    void openEvaluationsReview(RelativeLayout row);

    void openEvaluationsGroup(RelativeLayout row);

    void openEvaluationsList(RelativeLayout row);

    void openSettings(RelativeLayout row);

    void openSharedIntent(RelativeLayout row);

    /**
     * The only method that carries extra data along with the row.
     */
    void openContentSections(RelativeLayout row, ExternalContent extra);

    void openUserDataDialog();

    void openUserDataGallery();

    void openOptionDetailWithUser(RelativeLayout row);

    void openDetailForResultOne();

    void openDetailForResultTwo();
}
