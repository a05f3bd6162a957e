/*
 * Presenter contract called by the activity for lifecycle steps and by the model for loaded data,
 * messages, errors and end of loading.
 */
package com.valtevel.woworker.ui.wall.process.detail;

import android.os.Bundle;

import com.valtevel.woworker.data.model.ProcessDetailResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProcessDetailPresenter {

    void start();

    void showMessage(String msg);

    void restoreState(Bundle extras);

    void loadData();

    void onDataLoaded(ProcessDetailResponse processResponse);

    void errorService(HappyException error);

    void finishLoading();

}
