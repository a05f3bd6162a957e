/*
 * Callbacks through which the event-creation interactor reports loading, completion and service
 * errors to its presenter.
 */
package com.valtevel.woworker.ui.events.event_create;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EventCreateCallback {

    void startLoading(String title, boolean isUploadingVideo);

    void finishLoading();

    void onFinished();

    void errorService(HappyException exception);
}
