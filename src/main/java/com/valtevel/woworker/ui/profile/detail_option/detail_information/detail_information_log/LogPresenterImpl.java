/*
 * Holds the change log entries taken from the extras and, on load, sets up the list and binds a
 * new adapter over them.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserInfoLog;

import java.util.List;

public class LogPresenterImpl implements LogPresenter {

    private LogView view;
    private List<UserInfoLog> logs;
    private LogAdapter adapter;

    public LogPresenterImpl(LogView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle args) {
        if (args != null) {
            // Entries are read from the data key; without it logs stays null and load does
            // nothing.
            if (args.containsKey("data")) {
                logs = (List<UserInfoLog>) args.getSerializable("data");
            }
        }
    }

    @Override
    public void load() {
        if (logs != null) {
            view.setupList();
            bindAdapter();
        }
    }

    private void bindAdapter() {
        // A new adapter is built on each load.
        adapter = new LogAdapter(logs);
        view.setAdapter(adapter);
    }

}
