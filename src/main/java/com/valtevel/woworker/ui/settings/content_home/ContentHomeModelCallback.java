/*
 * Events the model sends back: fresh groups from the network, a progress title to show, a service
 * error, and the end of loading.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.data.model.GroupContentResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ContentHomeModelCallback {
    void onGroupsLoaded(GroupContentResponse result);
    void showLoading(String title);
    void errorService(HappyException e);
    void finishLoading();
}
