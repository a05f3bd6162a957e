/*
 * Lists the device's images, and optionally its videos, newest first in a grid, lets the user tick
 * up to a remaining quota of them, and returns the ticked content URIs to the caller. onCreate
 * reads the quota and the video flag from the intent, fills the parallel items and isVideo lists,
 * then wires the grid and the send button. toggle edits the selected list and refreshes the
 * adapter, which redraws each cell's tick from that list. finishWithSelection picks the result
 * code from the kind of the first selected item.
 */
package com.valtevel.woworker.customviews.attach.gallery;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.GalleryPickerBinding;
import com.valtevel.woworker.binding.GalleryPickerItemBinding;

import util.text.decoder.StringDecoder;

import java.util.ArrayList;

/**
 * Picks images (and videos when asked) from the device's media store (gallery_picker_activity:
 * toolbar, grid of gallery_picker_item cells, send button). Started by AttachPicker
 * with request 407; answers result 126 with the chosen images, or 133 with the chosen videos,
 * under the keys AttachPicker reads. At most limit - selectedCount items can be chosen.
 */
public class GalleryPickerActivity extends AppCompatActivity {

    public static final int RESULT_IMAGES = 126;
    public static final int RESULT_VIDEOS = 133;

    /**
     * items and isVideo are parallel: the entry at each index of isVideo tells whether the URI at
     * the same index of items is a video.
     */
    private final ArrayList<Uri> items = new ArrayList<>();
    private final ArrayList<Boolean> isVideo = new ArrayList<>();
    private final ArrayList<Uri> selected = new ArrayList<>();
    private int available;
    private MediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int limit = intent.getIntExtra(StringDecoder.decode(-186310451193884L), 0);
        int selectedCount = intent.getIntExtra(StringDecoder.decode(-186357695834140L), 0);
        boolean includeVideos = intent.getBooleanExtra(StringDecoder.decode(-186404940474396L), false);
        // The remaining quota, never below zero; e.g. limit 10 with 3 already chosen leaves 7, and
        // a missing limit extra (0) leaves nothing selectable.
        available = Math.max(0, limit - selectedCount);

        loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        // Videos are appended after all images, so the grid shows every image before any video.
        if (includeVideos) {
            loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }

        GalleryPickerBinding binding = GalleryPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar stands alone (no window action bar needed): its up arrow cancels.
        binding.toolbar.setNavigationIcon(R.drawable.ic_action_back);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        adapter = new MediaAdapter();
        binding.layoutRoot.gridView.setAdapter(adapter);
        binding.layoutRoot.gridView.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        binding.layoutRoot.fabSend.setOnClickListener(v -> finishWithSelection());
    }

    private void loadMedia(Uri collection, boolean video) {
        String[] projection = {MediaStore.MediaColumns._ID};
        // try-with-resources closes the cursor; sorting by DATE_ADDED descending puts the newest
        // items first within each kind.
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                items.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                isVideo.add(video);
            }
        } catch (SecurityException e) {
            // No permission to read the media store: the grid stays empty.
        }
    }

    /** Selects or unselects an item. Images and videos are not mixed in one answer. */
    private void toggle(int position) {
        Uri uri = items.get(position);
        // Tapping an already selected item unselects it, even when the quota is full.
        if (selected.remove(uri)) {
            adapter.notifyDataSetChanged();
            return;
        }
        // At the quota, taps on unselected items do nothing, whatever their kind.
        if (selected.size() >= available) {
            return;
        }
        // The kind of the selection is read from its first entry; a tap on the other kind drops
        // the whole selection before the new item is added.
        if (!selected.isEmpty() && isVideo.get(items.indexOf(selected.get(0))) != isVideo.get(position)) {
            selected.clear();
        }
        selected.add(uri);
        adapter.notifyDataSetChanged();
    }

    private void finishWithSelection() {
        // An empty selection counts as images, so sending with nothing ticked answers
        // RESULT_IMAGES with an empty list.
        boolean videos = !selected.isEmpty() && isVideo.get(items.indexOf(selected.get(0)));
        Intent data = new Intent();
        if (videos) {
            data.putParcelableArrayListExtra(StringDecoder.decode(-185709155772444L), selected);
            setResult(RESULT_VIDEOS, data);
        } else {
            data.putParcelableArrayListExtra(StringDecoder.decode(-185687680935964L), selected);
            setResult(RESULT_IMAGES, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar arrow come here, so either one ends the activity as
        // cancelled.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells carry their binding as the view tag, which is set below on every
            // call, so a cell is inflated only when the grid has none to reuse.
            GalleryPickerItemBinding cell = convertView != null
                    ? (GalleryPickerItemBinding) convertView.getTag()
                    : GalleryPickerItemBinding.inflate(LayoutInflater.from(GalleryPickerActivity.this), parent, false);
            cell.getRoot().setTag(cell);
            Uri uri = items.get(position);
            boolean video = isVideo.get(position);
            // Videos have no picture to show here: a dark cell with the item's path.
            cell.imagePreview.setImageURI(video ? null : uri);
            cell.imagePreview.setBackgroundColor(video ? Color.DKGRAY : Color.TRANSPARENT);
            cell.textPath.setVisibility(video ? View.VISIBLE : View.GONE);
            cell.textPath.setText(video ? uri.getLastPathSegment() : null);
            // Ticks are drawn from the selected list, which is why toggle calls
            // notifyDataSetChanged after each change.
            boolean isSelected = selected.contains(uri);
            cell.frameSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            cell.imageSelectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            cell.imageSelected.setImageResource(R.drawable.check_selected);
            return cell.getRoot();
        }
    }
}
