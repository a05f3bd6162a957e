/*
 * Connects the cropper screen to its frame loader. The constructor reads the launch extras, tells
 * the view to load the image and size the crop box, and, when the boolean extra is set, asks a
 * CropperPresenter for frames with itself as listener. Frames that arrive become ProfileFrameView
 * entries whose clicks show or hide the overlay image and keep one entry selected.
 */
package com.valtevel.woworker.ui.cropper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.customviews.profileframe.ProfileFrameView;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CropperController implements FrameLoadListener {

    private final CropperView view;

    private ArrayList<ProfileFrameView> frameViews = new ArrayList<>();

    private Uri imageUri;

    private int width;

    private int height;

    private final FrameLoader loader;

    private boolean loadFramesOnStart;

    public CropperController(CropperView view, Intent intent) {
        this.view = view;
        // The listener is registered before any fetch can start, so results have somewhere to go.
        this.loader = new CropperPresenter(view.getContext());
        this.loader.setListener(this);
        // Extras must be read before the view calls below, which use imageUri, width and height.
        // Missing extras leave null, 0, 0 and false, and with false no frames are requested.
        readIntent(intent);
        this.view.loadImage(imageUri);
        this.view.setCropSize(width, height);
        if(loadFramesOnStart) {
            loader.loadFrames();
        }
    }

    private void readIntent(Intent intent){
        imageUri = intent.getParcelableExtra(f.b.a.a_2.a(-448788787554332L));
        width = intent.getIntExtra(f.b.a.a_2.a(-448805967423516L), 0);
        height = intent.getIntExtra(f.b.a.a_2.a(-448861801998364L), 0);
        loadFramesOnStart = intent.getBooleanExtra(f.b.a.a_2.a(-448917636573212L), false);
    }

    private void selectFrame(ProfileFrameView frame) {
        for (ProfileFrameView frameView: frameViews) {
            // Selection is by identity: only the passed view is marked, and if it is not in the
            // list, none is.
            frameView.setFrameSelected(frameView == frame);
        }
    }

    @Override
    public void onFramesLoaded(ArrayList<ProfileFrame> frameList) {
        // A callback can arrive after the screen is gone; with no activity, no views are built.
        if(view.getActivity() == null)
            return;
        // For a non-empty list, an empty entry is inserted at index 0 of the caller's own list,
        // changing that list in place.
        if(frameList.size() > 0) {
            view.showLoading();
            ProfileFrame frameEmpty = new ProfileFrame();
            frameEmpty.setEmptyFrame(true);
            frameEmpty.setName(StringUtils.localize(f.b.a.a_2.a(-448964881213468L)));
            frameList.add(0, frameEmpty);
        }
        for (ProfileFrame frame: frameList) {
            final ProfileFrameView frameView = new ProfileFrameView(view.getActivity(), frame);
            frameViews.add(frameView);
            if(frame.isEmptyFrame()) {
                frameView.setOnClickListener(v -> {
                    view.getFrameImageView().setVisibility(View.INVISIBLE);
                    selectFrame((ProfileFrameView) v);
                });
                // The empty entry starts selected, so the overlay begins with no frame shown.
                selectFrame(frameView);
            } else {
                frameView.setOnClickListener(v -> {
                    view.getFrameImageView().setVisibility(View.VISIBLE);
                    selectFrame((ProfileFrameView) v);

                    // Each click reloads the frame image from its URL, after checking again that
                    // the activity still exists.
                    if(view.getActivity() != null)
                        Glide.with(view.getActivity().getApplicationContext())
                                .load(frame.getUrl())
                                .into(view.getFrameImageView());
                });
            }
            view.addFrameView(frameView);
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }
}
