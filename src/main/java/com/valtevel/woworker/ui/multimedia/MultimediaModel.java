/*
 * The data side of the screen: it requests pages for a chat id, returns cached text for it and
 * reports to one listener.
 */
package com.valtevel.woworker.ui.multimedia;

import com.valtevel.woworker.mvp.base.UserSessionSource;

public interface MultimediaModel extends UserSessionSource {
    void setListener(MultimediaListener listener);

    void requestMultimedia(boolean shouldExecute, String chatId, int page, int pageSize, boolean fromBottom);

    String buildUrl(String chatId);
}
