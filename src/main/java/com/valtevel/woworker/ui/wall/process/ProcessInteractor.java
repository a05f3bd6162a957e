/*
 * Contract for loading the process list for a status filter and for requesting one process, with
 * results reported to the attached ProcessListView.
 */
package com.valtevel.woworker.ui.wall.process;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.data.model.ProcessesResponse;

public interface ProcessInteractor {

    void requestProcess(Process process);

    ProcessesResponse loadProcesses(String statusFilter);

    void attachView(ProcessListView presenter);
}
