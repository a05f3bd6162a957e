/*
 * A session source that can also fetch profile frames for its one registered listener.
 */
package com.valtevel.woworker.ui.cropper;

import com.valtevel.woworker.mvp.base.UserSessionSource;

public interface FrameLoader extends UserSessionSource {

    void setListener(FrameLoadListener listener);

    void loadFrames();

}
