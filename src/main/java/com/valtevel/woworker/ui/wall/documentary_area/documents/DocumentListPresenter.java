/*
 * Shows a documentary area's documents as a vertical list and routes each click to the right way
 * of opening the document. setData builds the inner adapter on its first non-null response and
 * afterwards only swaps its list and refreshes. The adapter reads the presenter's category, header
 * listener and download storage at bind time, so the header row exists only while a listener is
 * set. Edits and deletions reported through the callback methods make the area listener reload.
 */
package com.valtevel.woworker.ui.wall.documentary_area.documents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.binding.ItemPublicationsBinding;
import com.valtevel.woworker.binding.MultimediaDocumentItemBinding;
import com.valtevel.woworker.data.model.DocumentsResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentCallback;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaAdapter;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaContract;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.DocumentDownloadTask;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import java.util.ArrayList;

/**
 * The list form of a documentary area (the gallery form is DocumentPresenter): one row per
 * document, under a header row for the category when the header is clickable. A folder opens
 * its own documentary area, an image opens the gallery, any other file opens from the downloads
 * or is downloaded first.
 */
public class DocumentListPresenter implements DocumentaryAreaAdapter, DocumentCallback {

    private final Activity activity;
    private final CompanyArea companyArea;
    private final RecyclerView recyclerView;
    private final DocumentaryAreaContract listener;
    /**
     * Queried both when a row is bound and when it is clicked, so a file downloaded in between
     * opens from storage on the next click.
     */
    private final DownloadStorage downloads;
    /**
     * Not final: setData replaces it when a response carries a category, and the header, the
     * dialog title and the extras passed on all read the current value.
     */
    private Category category;
    private View.OnClickListener headerClickListener;
    private ListAdapter adapter;

    public DocumentListPresenter(Activity activity, SessionResponse user, Category category, CompanyArea companyArea,
                                 RecyclerView recyclerView, DocumentaryAreaContract listener) {
        this.activity = activity;
        this.category = category;
        this.companyArea = companyArea;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.downloads = new DownloadStorage(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void setHeaderClickListener(View.OnClickListener listener) {
        this.headerClickListener = listener;
        // Setting or clearing the listener adds or removes the header at position 0, which shifts
        // every document row, so the whole list is refreshed; before the first data there is
        // nothing to refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setData(DocumentsResponse result) {
        // A null response is ignored and the current list stays on screen.
        if (result == null) {
            return;
        }
        // A response without a category keeps the previous one.
        if (result.getCategory() != null) {
            category = result.getCategory();
        }
        // A missing document list becomes an empty one, so the adapter never counts a null list;
        // with a header set, only the header row shows.
        ArrayList<Document> documents = result.getDocuments() != null ? result.getDocuments() : new ArrayList<>();
        // The adapter and its link to the RecyclerView are created once; later responses only
        // replace its list reference.
        if (adapter == null) {
            adapter = new ListAdapter(documents);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.documents = documents;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The branches are tried in order. Images always open in the gallery, even when downloaded. A
     * file already in the downloads opens from storage even if downloading is no longer allowed.
     * Only then are downloadable files fetched, and the rest go to the viewer.
     */
    private void openDocument(Document document) {
        if (document.isFolder()) {
            // Same extras as the gallery form (DocumentPresenter.onItemClick).
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            // The new area receives the current category, the company area and the folder's
            // external id.
            intent.putExtra(f.b.a.a_2.a(-374807975880732L), category);
            intent.putExtra(f.b.a.a_2.a(-374846630586396L), companyArea);
            intent.putExtra(f.b.a.a_2.a(-374902465161244L), document.getExternalId());
            activity.startActivity(intent);
        } else if (CommonUtils.isImageType(document.getType())) {
            ArrayList<MultimediaFile> files = new ArrayList<>();
            files.add(new MultimediaFile(document.getUrl(), document.getType(), true));
            FullScreenImageGalleryActivity.openGallery(activity, files, null, false, 0, 0);
        } else if (downloads.existsInDownloads(document.getNameCache())) {
            Uri uri = downloads.getDownloadUri(document.getNameCache());
            DimenUtils.openWithViewer(activity, document.getUrl(), uri);
        } else if (document.isCanDownload()) {
            // This presenter is passed in as the task's callback.
            new DocumentDownloadTask(activity, document, this, 100).execute();
        } else {
            // Files that may not be downloaded are only shown in the viewer (as the gallery form
            // does, with its no-download flag).
            ArrayList<MultimediaFile> files = new ArrayList<>();
            files.add(new MultimediaFile(document.getUrl(), document.getType(), document, true));
            // The document itself and the current category travel with the file to the viewer.
            FullScreenImageGalleryActivity.openGalleryWithCategory(activity, files, null, false, category, 0, 1);
        }
    }

    @Override
    public void onMessage(String message) {
        // The dialog is shown only for a BaseActivity that is not finishing; otherwise the message
        // is dropped. With no category the title passed is null.
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            DialogUtils.showMessageDialog(activity, category != null ? category.getName() : null, message);
        }
    }

    @Override
    public void onDocumentEdit(Document document) {
        // Edits and deletions reload the whole area through the listener instead of patching this
        // list.
        listener.reload();
    }

    @Override
    public void onDocumentDelete(Document document) {
        listener.reload();
    }

    /**
     * An inner class, so it reads the presenter's current category, header listener, download
     * storage and activity on each bind.
     */
    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_DOCUMENT = 1;

        ArrayList<Document> documents;

        ListAdapter(ArrayList<Document> documents) {
            this.documents = documents;
        }

        /**
         * Either 0 or 1. With a listener and three documents the count is 4: position 0 is the
         * header and positions 1 to 3 map to documents 0 to 2.
         */
        private int headerCount() {
            return headerClickListener != null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return documents.size() + headerCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? TYPE_HEADER : TYPE_DOCUMENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                ItemPublicationsBinding binding = ItemPublicationsBinding.inflate(inflater, parent, false);
                return new HeaderHolder(binding);
            }
            return new DocumentHolder(MultimediaDocumentItemBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderHolder) {
                HeaderHolder header = (HeaderHolder) holder;
                // The header is rebound from the current category each time, so a category changed
                // by setData shows after the refresh.
                header.binding.nameCategory.setText(category != null ? category.getName() : null);
                header.itemView.setOnClickListener(headerClickListener);
                return;
            }
            final Document document = documents.get(position - headerCount());
            DocumentHolder row = (DocumentHolder) holder;
            row.binding.name.setText(document.getName());
            if (!TextUtils.isEmpty(document.getIconUrl())) {
                Glide.with(activity.getApplicationContext()).load(document.getIconUrl()).into(row.binding.icon);
            } else {
                // Recycled rows are cleared so that a previous document's icon is not left showing
                // when this one has none.
                Glide.with(activity.getApplicationContext()).clear(row.binding.icon);
                row.binding.icon.setImageDrawable(null);
            }
            // Files already downloaded open at once; others show the download action.
            boolean downloaded = !document.isFolder() && downloads.existsInDownloads(document.getNameCache());
            // The download action shows only for a file that is not a folder, is not yet
            // downloaded and may be downloaded; the open action shows only for a downloaded file,
            // so a view-only file shows neither.
            row.binding.download.setVisibility(document.isFolder() || downloaded || !document.isCanDownload()
                    ? View.GONE : View.VISIBLE);
            row.binding.open.setVisibility(downloaded ? View.VISIBLE : View.GONE);
            // Row, open and download all run the same openDocument, which decides the action at
            // click time.
            View.OnClickListener open = v -> openDocument(document);
            row.itemView.setOnClickListener(open);
            row.binding.open.setOnClickListener(open);
            row.binding.download.setOnClickListener(open);
        }
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the binding so the category view can be reached on each bind.
         */
        final ItemPublicationsBinding binding;

        HeaderHolder(ItemPublicationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class DocumentHolder extends RecyclerView.ViewHolder {
        final MultimediaDocumentItemBinding binding;

        DocumentHolder(MultimediaDocumentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
