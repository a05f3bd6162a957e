/*
 * Lists what the grouped evaluations screen offers its presenter: its context and activity,
 * messages and loading state, a switch between the list and an empty state, the adapter, and group
 * expansion.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The grouped evaluations screen, as EvaluationsGroupPresenterImpl drives it.
 */
public interface EvaluationsGroupView {

    Context getContext();

    Activity getActivity();

    void showMessage(String title, String message);

    void showTitle(String title);

    void errorService(HappyException ex);

    void finishLoading();

    void showList();

    void showEmptyState();

    void setAdapter(EvaluationsGroupAdapter adapter);

    /** Expands the first amount groups. */
    void expandGroups(int amount);
}
