package com.valtevel.woworker.ui.whatsup;

import android.content.Context;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.customviews.whatsup.SurveyCardHolder;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.data.model.WorkingHours;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Screen operations driven by the controller and implemented by WhatsupActivity: they build the
 * list of rows and cards, show dialogs, open detail screens for result, and close the screen
 * either at once or with the slide-out that also returns the chosen working-hours item.
 */
public interface WhatsupView {

    void addItemView(int icon, String label, float alpha);

    void addActionItem(SurveyCardHolder.SurveyItem surveyItem, String tag, float alpha);

    void clearItems();

    /**
     * Only valid after at least one row or card has been added, since it edits the last child.
     */
    void hideLastSeparator();

    void errorService(HappyException error);

    void showInfoDialog();

    void showRegisterSuccess(String message);

    void setResultData(String resultData);

    void openDetailPost(String postId);

    void openProcessDetail(String processId);

    void openSurvey(String surveyId);

    void openLegal(ArrayList<Legal> legals);

    void openChangePassword();

    void showMessage(String message);

    void closeScreen();

    void closeWithAnimation();

    Context getContext();

    void showWorkingHoursDialog(WorkingHours workingHour, SessionResponse sessionResponse);



}
