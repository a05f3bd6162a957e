/*
 * Screen operations the presenter needs from the fragment: the host activity, the list and empty
 * views, option dialogs, profile navigation and error display, plus loading calls inherited from
 * LoadingView.
 */
package com.valtevel.woworker.coworkers;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.List;

interface CompanyAreaView extends LoadingView {
    Activity getActivity();

    void setProgressVisible(boolean visibility);

    void showCoworkerOptions(Coworker coworker, List<String> display);

    void openProfile(Coworker coworker);

    RecyclerView getRecyclerView();

    void errorService(HappyException exception);

    View getEmptyView();
}
