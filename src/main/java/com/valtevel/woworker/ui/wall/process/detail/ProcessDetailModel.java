/*
 * Contract for loading a process detail, sending an action on it, and linking the presenter that
 * receives results.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import com.valtevel.woworker.data.model.ProcessDetailResponse;

public interface ProcessDetailModel {

    ProcessDetailResponse fetchProcessDetail(String id);

    void sendAction(String id, String labelNumber);

    void setPresenter(ProcessDetailPresenter presenter);
}
