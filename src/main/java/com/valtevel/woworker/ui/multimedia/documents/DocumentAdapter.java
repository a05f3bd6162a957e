/*
 * Feeds a RecyclerView with a flat list of document rows interleaved with date header rows,
 * followed by exactly one load-more footer row. The presenter owns paging: it passes pages in
 * through the constructor and updateData, and the adapter only renders them and fires the
 * listeners it was given. Each document row has a preview button and a second action button. That
 * button opens the file if a local copy already exists in downloads, or otherwise starts a
 * DocumentDownloadTask with this adapter as its DocumentCallback.
 */
package com.valtevel.woworker.ui.multimedia.documents;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.ItemHeaderChatBinding;
import com.valtevel.woworker.binding.MultimediaDocumentItemBinding;
import com.valtevel.woworker.ui.multimedia.adapter.HeaderViewHolder;
import com.valtevel.woworker.ui.multimedia.adapter.LoadMoreViewHolder;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentCallback;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.DocumentDownloadTask;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.storage.DownloadStorage;

import encoded.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DocumentCallback {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; only their
     * distinctness matters.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_FOOTER = 3;

    private final Activity activity;
    /**
     * Queried on every document bind to decide whether the file is already stored locally.
     */
    private final DownloadStorage dataManager;

    /**
     * Rows in display order, headers included; the adapter clears or appends to this same list
     * rather than replacing it.
     */
    private final ArrayList<Multimedia> items;
    private final ArrayList<Multimedia> secondaryItems;
    private final View.OnClickListener itemClickListener;
    private View.OnClickListener loadMoreListener;

    /**
     * Zero-based index of the last page shown; compared with totalPages to decide whether the
     * footer can still load more.
     */
    private int currentPage;
    private int totalPages;

    public DocumentAdapter(Activity activity,
                           ArrayList<Multimedia> items,
                           ArrayList<Multimedia> secondaryItems,
                           int currentPage, int totalPages,
                           View.OnClickListener itemClickListener,
                           View.OnClickListener loadMoreListener) {
        this.activity = activity;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.loadMoreListener = loadMoreListener;
        this.itemClickListener = itemClickListener;
        dataManager = new DownloadStorage(activity);
    }

    // ---------------------------------------------------------------------------------------------
    // run time logic
    // ---------------------------------------------------------------------------------------------

    private void openDocument(String url) {
        DimenUtils.openFile(activity, url);
    }

    private void downloadDocument(Multimedia item) {

        // Fills the same Document fields that onBindViewHolder uses for its local-copy check, with
        // the type taken from the URL's file extension, and hands this adapter to the task as its
        // callback.
        Document document = new Document();
        document.setName(item.getDocumentTitle());
        document.setUrl(item.getUrl());
        document.setType(TextFormatUtils.getFileExtension(item.getUrl()));
        new DocumentDownloadTask(activity, document, this, 100).execute();
    }

    public void updateData(ArrayList<Multimedia> items, ArrayList<Multimedia> secondaryItems,
                           int currentPage, int totalPages, boolean reset) {

        // With reset the incoming page replaces everything shown; otherwise it is appended after
        // the existing rows, so a later page's headers and items follow the earlier ones.
        if (reset) {
            this.items.clear();
            this.secondaryItems.clear();
        }

        this.items.addAll(items);
        this.secondaryItems.addAll(secondaryItems);
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        // A full refresh also rebinds the footer, whose caption and click state depend on the new
        // currentPage and totalPages.
        notifyDataSetChanged();
    }

    @Override
    public void onDocumentDelete(Document document) {
        // Rebinding every row repeats the existsInDownloads check, so each action button switches
        // between open and download to match local storage.
        notifyDataSetChanged();
    }

    @Override
    public void onDocumentEdit(Document document) {
    }

    @Override
    public void onMessage(String result) {
        DialogUtils.showMessage((BaseActivity) activity, StringResources.getString(StringDecoder.decode(-312578194728988L)), result);
    }

    // ---------------------------------------------------------------------------------------------
    // adapter methods
    // ---------------------------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        // One extra position for the footer, so the count is at least 1 even with no items and the
        // footer always sits at index items.size().
        return items.size() + 1; // items + loadmore
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list (the footer) have no item; the header test comes first, then the
        // footer position, and everything else is a document row.
        Multimedia item = position < items.size() ? items.get(position) : null;
        if (item != null && item.isHeader()) {
            return VIEW_TYPE_HEADER;
        } else if (position == items.size()) {
            return VIEW_TYPE_FOOTER;
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            String eyecandyDate = DateUtils.reformatDate(items.get(position).getDate(),
                    StringDecoder.decode(-312299021854748L),
                    StringDecoder.decode(-312384921200668L));
            // Upper-cases only the first character and keeps the rest of the formatted date as it
            // is.
            String eyecandy = eyecandyDate.substring(0, 1).toUpperCase() + eyecandyDate.substring(1);
            viewHolder.caption.setText(eyecandy);
            viewHolder.getRootView().setBackgroundColor(viewHolder.getRootView().getContext().getResources().getColor(R.color.text_white));
        } else if (holder instanceof DocumentViewHolder) {
            DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
            Multimedia item = items.get(position);
            // The item click listener attached in onCreateViewHolder reads this tag to know which
            // entry was tapped.
            viewHolder.getRootView().setTag(item);

            String title = item.getDocumentTitle();
            String date = DateUtils.formatDateString(item.getDate(),
                    StringDecoder.decode(-312427870873628L));
            // Title, separator and date are joined in one string, so the span offsets below can be
            // taken from title.length().
            String eyeCandy = title + StringDecoder.decode(-312475115513884L) + date;

            SpannableString spannableString = new SpannableString(eyeCandy);
            // Spans split at title.length(): the title is drawn in black, and the separator and
            // date at 90% size. For a 4-character title, characters 0–3 are black and 4 to the end
            // are shrunk.
            spannableString.setSpan(new RelativeSizeSpan(0.9f), title.length(), spannableString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), 0);

            viewHolder.titleText.setText(spannableString);

            Glide.with(activity.getApplicationContext()).load(R.drawable.document_icon_show).into(viewHolder.previewButton);
            viewHolder.previewButton.setOnClickListener(view -> openDocument(item.getUrl()));
            viewHolder.previewButton.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            // Built the same way as in downloadDocument, so both derive getNameCache() from the
            // same name, URL and type.
            Document document = new Document();
            document.setName(item.getDocumentTitle());
            document.setUrl(item.getUrl());
            document.setType(TextFormatUtils.getFileExtension(item.getUrl()));

            boolean documentExists = dataManager.existsInDownloads(document.getNameCache());
            // Each branch sets the icon, listener and color filter, because a recycled holder
            // otherwise keeps the previous row's open-or-download state.
            if (documentExists) {
                Glide.with(activity.getApplicationContext()).load(R.drawable.documentcell_icon_phone).into(viewHolder.actionButton);
                viewHolder.actionButton.setOnClickListener(view -> openDocument(item.getUrl()));
                viewHolder.actionButton.setColorFilter(null);
            } else {
                Glide.with(activity.getApplicationContext()).load(R.drawable.ic_download).into(viewHolder.actionButton);
                viewHolder.actionButton.setOnClickListener(view -> downloadDocument(item));
                viewHolder.actionButton.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            }

            Glide.with(activity.getApplicationContext()).load(item.getFileIcon()).into(viewHolder.fileIcon);
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
            // The listener is attached first and removed below when no pages remain, because a
            // recycled footer could still carry it from an earlier bind.
            viewHolder.getRootView().setOnClickListener(loadMoreListener);
            viewHolder.caption.setTextColor(TextFormatUtils.colorPrimary);

            // currentPage is zero-based. With 3 total pages, page 0 gives 1<3 and page 1 gives
            // 2<3, so more can load. Page 2 gives 3<3, so the footer is greyed and disabled.
            if ((currentPage + 1) < totalPages) {
                viewHolder.caption.setText(StringResources.getString(StringDecoder.decode(-312483705448476L)));
            } else {
                viewHolder.caption.setText(StringResources.getString(StringDecoder.decode(-312526655121436L)));
                viewHolder.caption.setTextColor(activity.getResources().getColor(R.color.black30));

                // disable loadmore
                viewHolder.getRootView().setOnClickListener(null);
            }

            viewHolder.getRootView().setBackgroundColor(viewHolder.getRootView().getContext().getResources().getColor(R.color.text_white));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            ItemHeaderChatBinding headerBinding = ItemHeaderChatBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(headerBinding);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            FooterRecyclerviewBinding footerBinding = FooterRecyclerviewBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadMoreViewHolder(footerBinding);
        }

        MultimediaDocumentItemBinding itemBinding = MultimediaDocumentItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The click listener is fixed once per created holder; the row's identity comes from the
        // tag set in each bind.
        itemBinding.getRoot().setOnClickListener(itemClickListener);
        return new DocumentViewHolder(itemBinding);
    }

    /**
     * Holds the views of one document row, taken from its view binding.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        ImageView fileIcon, actionButton, previewButton;
        TextView titleText;

        private final MultimediaDocumentItemBinding binding;

        public DocumentViewHolder(MultimediaDocumentItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            fileIcon = binding.icon;
            titleText = binding.name;
            previewButton = binding.open;
            actionButton = binding.download;
        }

        public View getRootView() {
            return binding.getRoot();
        }
    }
}
