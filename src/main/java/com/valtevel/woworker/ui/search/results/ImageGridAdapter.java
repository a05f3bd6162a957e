/*
 * Feeds a three-column image grid: each cell loads its file's URL with Glide, is sized to a third
 * of the screen width, and opens the full-screen gallery at its own position when tapped. The
 * whole file list is handed to the gallery so it can page through every collected image.
 */
package com.valtevel.woworker.ui.search.results;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.binding.ItemGalleryBinding;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(ItemGalleryBinding binding) {
            super(binding.getRoot());
            image = binding.imageOne;
        }
    }

    private ArrayList<MultimediaFile> files;
    private GeneralSearchActivity activity;

    public ImageGridAdapter(Context context, ArrayList<MultimediaFile> files) {
        // The cast means the adapter only works when created from a GeneralSearchActivity.
        this.activity = (GeneralSearchActivity) context;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        if(activity!=null) {
            // Glide is tied to the application context rather than to the activity.
            Glide.with(activity.getApplicationContext())
                    .load(files.get(position).getUrl())
                    .into(viewHolder.image);
        }

        // Cells are square; for example, a 1080-pixel-wide screen gives 360 by 360 cells, matching
        // the three columns set up in ImageGridView.
        int size = getThumbnailSize();
        ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
        params.width = size;
        params.height = size;
        
        viewHolder.image.setLayoutParams(params);
        // The listener is set again on every bind so a recycled cell opens the gallery at its
        // current position.
        bindClickListener(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGalleryBinding binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(binding);
    }

    private int getThumbnailSize() {
        // Integer division drops the remainder, so the three cells can leave up to two pixels of
        // the width unused.
        return DimenUtils.getScreenWidth(activity) / 3;
    }

    private void bindClickListener(ImageViewHolder viewHolder, int position) {
        viewHolder.image.setOnClickListener(v ->
                FullScreenImageGalleryActivity.openGallery(activity, files, viewHolder.image, true, position, 0)
        );
    }
}
