/*
 * Callbacks through which the repository reports loading start, a parsed page, errors and loading
 * end; the activity calls updateTitle.
 */
package com.valtevel.woworker.ui.multimedia;

import com.valtevel.woworker.data.model.MultimediaPage;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MultimediaListener {
    void updateTitle();

    void startLoading(String message, boolean cancellable);

    void onDataLoaded(MultimediaPage multimediaPage);

    void errorService(HappyException he);

    void finishLoading();
}
