package com.valtevel.woworker.ui.reports.add_ticket;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.customviews.forms.core.GenericFormView;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The ticket form screen as AddTicketPresenter drives it.
 */
interface AddTicketView {

    Context getContext();

    Activity getActivity();

    void setColor(int color);

    void setTitle(String title);

    void showTitle(String message);

    void finishLoading();

    void showMessage(String title, String message);

    void errorService(HappyException e);

    void showEmptyView(boolean show);

    void addFormView(GenericFormView formView);

    /** The ticket was sent: the opener gets RESULT_OK. */
    void closeWithResult();
}
