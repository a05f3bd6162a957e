/*
 * Callback pair through which a frame loader hands back either the loaded frames or a service
 * error.
 */
package com.valtevel.woworker.ui.cropper;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface FrameLoadListener {

    void onFramesLoaded(ArrayList<ProfileFrame> frameList);

    void errorService(HappyException e);

}
