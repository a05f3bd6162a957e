package com.valtevel.woworker.ui.cropper;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.valtevel.woworker.customviews.profileframe.ProfileFrameView;
import com.valtevel.woworker.mvp.base.LoadingView;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen contract that CropperController drives.
 */
public interface CropperView extends LoadingView {

    void loadImage(Uri image);

    void setCropSize(int width, int height);

    ImageView getFrameImageView();

    void addFrameView(ProfileFrameView frameView);

    /**
     * Reveals the frame strip.
     */
    void showLoading();

    void errorService(HappyException e);

    /**
     * The screen's activity; null once it is gone, which the controller checks before loading.
     */
    Activity getActivity();
}
