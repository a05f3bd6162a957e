/*
 * A RecyclerView that lays the given files out in a three-column grid through ImageGridAdapter;
 * the context must be a GeneralSearchActivity.
 */
package com.valtevel.woworker.ui.search.results;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.util.ArrayList;

public class ImageGridView extends RecyclerView {
    private ImageGridAdapter adapter;
    private GeneralSearchActivity activity;

    public ImageGridView(Context context, ArrayList<MultimediaFile> files) {
        super(context);
        this.activity = (GeneralSearchActivity) context;
        setupGrid(files);
    }

    private void setupGrid(ArrayList<MultimediaFile> files) {
        // The column count of 3 pairs with the cell size in ImageGridAdapter, which is the screen
        // width divided by three.
        setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new ImageGridAdapter(activity, files);
        setAdapter(adapter);
    }
}
