/*
 * Screen contract driven by the event-creation presenter. It shows dates, titles and result
 * states, reports errors, and supplies the mention input, photo view and activity the presenter
 * uses.
 */
package com.valtevel.woworker.ui.events.event_create;

import android.app.Activity;
import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Date;

public interface EventCreateView extends LoadingView {

    void showCreated();

    void showStartDate(Date start);

    void showEndDate(Date end);

    void clearInvalidDates();

    void errorService(HappyException exception);

    void onFinished();

    MultiAutoCompleteTextView getMentionsInput();

    void setTitle(String title);

    AddPhotoView getAddPhotoView();

    void setCompanyName(String companyName);

    Activity getActivity();
}
