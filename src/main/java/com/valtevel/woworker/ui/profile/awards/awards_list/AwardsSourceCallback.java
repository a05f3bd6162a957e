/*
 * Methods a source calls to report loaded awards, errors and loading progress, and to query filter
 * and interactivity.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import com.valtevel.woworker.data.model.AwardsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsSourceCallback {
    void onAwardsLoaded(AwardsResponse response);
    boolean isAllTypes();
    void updateInteractive();
    void errorService(HappyException e);
    void finishLoading();
    void startLoading(String dialogStr, boolean cancelable);
}
