/*
 * Inflates or wraps one gallery picker cell and exposes its selection frame, square preview image,
 * selected image, selection icon container and path text. bind checks five child ids in order,
 * throwing a NullPointerException naming the first missing one, then casts the root to
 * FrameLayout. Because each cell builds its own binding, the fields belong to a single cell's
 * views.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.utils.SquareImageView;

// View binding for R.layout.gallery_picker_item.
public final class GalleryPickerItemBinding {

    public static GalleryPickerItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Only this overload exists; parent supplies layout params, and attachToParent true adds
        // the cell to parent, which then must not be null.
        final android.view.View view = inflater.inflate(R.layout.gallery_picker_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return GalleryPickerItemBinding.bind(view);
    }

    /**
     * Lookup order is frame_selected, image_preview, image_selected, image_selected_icon,
     * text_path; with several ids absent, the message names only the first, as "Missing required
     * view with ID: " plus its full resource name.
     */
    public static GalleryPickerItemBinding bind(final android.view.View view) {
        final int id = R.id.frame_selected;
        final android.widget.FrameLayout frameSelected = view.findViewById(id);

        if (null == frameSelected) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final int id2 = R.id.image_preview;
        // The preview must be the app's SquareImageView under image_preview, or the assignment
        // throws ClassCastException.
        final com.valtevel.woworker.utils.SquareImageView imagePreview = view.findViewById(id2);

        if (null == imagePreview) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
        }
        final int id3 = R.id.image_selected;
        final android.widget.ImageView imageSelected = view.findViewById(id3);

        if (null == imageSelected) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id3)));
        }
        final int id4 = R.id.image_selected_icon;
        final android.widget.RelativeLayout imageSelectedIcon = view.findViewById(id4);

        if (null == imageSelectedIcon) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id4)));
        }
        final int id5 = R.id.text_path;
        final android.widget.TextView textPath = view.findViewById(id5);

        if (null == textPath) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id5)));
        }
        // The root must be a FrameLayout, the same type as frameSelected; the cast fails with
        // ClassCastException otherwise.
        final android.widget.FrameLayout layout = (android.widget.FrameLayout) view;

        return new GalleryPickerItemBinding(layout, frameSelected, imagePreview, imageSelected, imageSelectedIcon, textPath);
    }

    public final FrameLayout frameSelected;
    public final SquareImageView imagePreview;
    public final ImageView imageSelected;
    public final RelativeLayout imageSelectedIcon;
    public final TextView textPath;

    private final FrameLayout rootView;

    /**
     * frameSelected and rootView are both FrameLayouts, so their order in this parameter list and
     * in the call from bind must stay aligned.
     */
    private GalleryPickerItemBinding(final FrameLayout rootView,
                                     final FrameLayout frameSelected,
                                     final SquareImageView imagePreview,
                                     final ImageView imageSelected,
                                     final RelativeLayout imageSelectedIcon,
                                     final TextView textPath) {
        this.rootView = rootView;
        this.frameSelected = frameSelected;
        this.imagePreview = imagePreview;
        this.imageSelected = imageSelected;
        this.imageSelectedIcon = imageSelectedIcon;
        this.textPath = textPath;
    }

    /**
     * Returns the cell's root FrameLayout as cast in bind.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }

}
