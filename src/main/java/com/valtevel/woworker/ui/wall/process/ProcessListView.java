/*
 * Commands and callbacks the process list presenter exposes: setup calls from the fragment, tab
 * selection and process requests from the user, and loaded data, errors, navigation and loading
 * state from the interactor.
 */
package com.valtevel.woworker.ui.wall.process;

import android.os.Bundle;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.data.model.ProcessesResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProcessListView {
    void onViewReady();

    void showMessage(String message);

    void restoreState(Bundle extras);

    void loadData();

    void requestProcess(Process process);

    void errorService(HappyException ex);

    void openProcessDetail(Process process);

    void finishLoading();

    void selectTab(int tab);

    void onProcessesLoaded(ProcessesResponse result);
}
