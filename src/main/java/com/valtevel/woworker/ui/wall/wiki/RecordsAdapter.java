/*
 * Shows wiki records in a RecyclerView, followed by one extra footer row that reports the paging
 * state. The owning code replaces the list through setRecords with the page number and switches
 * the footer's loading state with setLoading. The footer compares the page with the record count
 * to decide whether more records can be loaded, and while loading it animates its text on a
 * Handler loop that reads the shared loading flag. Each item row carries its record as the view
 * tag, so the single item click listener can find it.
 */
package com.valtevel.woworker.ui.wall.wiki;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.ItemWikiIndexBinding;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.StringResources;

import strings.encryption.runtime.StringDecoder;

import java.util.ArrayList;

public class RecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private ArrayList<Record> records;
    /**
     * Index of the last page loaded, starting at 0. The footer uses it to tell a full page from
     * the final, short one.
     */
    private int page = 0;
    private final View.OnClickListener loadMoreListener;
    private final View.OnClickListener itemClickListener;
    /**
     * Read by the footer animation loop on each tick; setting it to false ends the loop.
     */
    private boolean loading;
    private final Activity activity;

    /**
     * Holds the title and the image container for one record. The root view carries the record as
     * its tag for the click listener.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextView titleView;
        RelativeLayout container;

        public RecordViewHolder(ItemWikiIndexBinding binding) {
            super(binding.getRootView());
            rootView = binding.getRootView();
            container = binding.imagesLayout;
            titleView = binding.text;
        }

        public void setTag(Object object) {
            rootView.setTag(object);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextViewCF loadingText;

        public LoadingViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            loadingText = binding.text;
        }
    }

    public RecordsAdapter(Activity activity, ArrayList<Record> records, View.OnClickListener itemClickListener, View.OnClickListener loadMoreListener) {
        this.records = records;
        this.itemClickListener = itemClickListener;
        this.loadMoreListener = loadMoreListener;
        this.activity = activity;
    }

    /**
     * Only the footer is rebound, since it sits at the last position; the record rows are left
     * untouched.
     */
    public void setLoading(boolean show, int page) {
        this.loading = show;
        this.page = page;
        notifyItemRangeChanged(getItemCount() - 1, 1);
    }

    /**
     * Page 0 rebinds everything. A later page is inserted after the records of the earlier pages;
     * with 35 records after page 1 that is positions 20 to 34.
     */
    public void setRecords(ArrayList<Record> records, int page) {
        this.records = records;
        this.page = page;
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            // pages hold 20 records, and a next page is asked for only after a full one
            notifyItemRangeInserted(page * 20, records.size() - page * 20);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of records, to make room for the footer. An empty list still
        // shows the footer on its own.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the record count is the footer; with 35 records, that is position
        // 35.
        if (position == records.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordsAdapter.RecordViewHolder) {
            RecordViewHolder itemViewHolder = (RecordViewHolder) holder;

            Record record = records.get(position);
            itemViewHolder.setTag(record);

            // Rows are recycled, so the image from a previously bound record must be cleared
            // before a new one is added.
            itemViewHolder.container.removeAllViews();
            // A media view is added only when the record has an image, and it holds that single
            // image.
            if (!TextUtils.isEmpty(record.getImage())) {
                MediaPost video = new MediaPost(activity);
                ArrayList<String> images = new ArrayList<>();
                images.add(record.getImage());
                video.showImages(images, true);
                itemViewHolder.container.addView(video);
            }
            itemViewHolder.titleView.setText(record.getTitle());
        } else if (holder instanceof RecordsAdapter.LoadingViewHolder) {
            final RecordsAdapter.LoadingViewHolder footerViewHolder = (RecordsAdapter.LoadingViewHolder) holder;

            if (records.size() > 0) {
                // If there are fewer records than the pages so far could fill, the last page came
                // back short, so there is nothing more to load and the footer stops responding to
                // taps. For example, page 1 with 35 records gives 40 > 35. With 40 records the
                // footer stays clickable.
                if ((page + 1) * 20 > records.size()) {
                    footerViewHolder.loadingText.setText(StringResources.translate(StringDecoder.decode(-381168822446108L)));
                    footerViewHolder.rootView.setOnClickListener(null);
                } else {
                    footerViewHolder.rootView.setOnClickListener(loadMoreListener);
                    if (loading) {
                        // Handler() binds to the looper of the thread running onBindViewHolder,
                        // which is the main thread, so setText runs there.
                        final Handler handler = new Handler();
                        // Animates the loading text while the next page is requested
                        handler.postDelayed(new Runnable() {
                            // The tick counts 1, 2, 3 and then resets, and each step appends a
                            // different suffix to the loading text. The first run comes after 300
                            // ms, then the runnable reposts itself every 600 ms until loading is
                            // false.
                            int tick = 0;
                            @Override
                            public void run() {
                                tick++;
                                if (loading) {
                                    String text = StringResources.translate(StringDecoder.decode(-379648404023324L));
                                    if (tick == 1) {
                                        text += StringDecoder.decode(-379682763761692L);
                                    } else if (tick == 2) {
                                        text += StringDecoder.decode(-379691353696284L);
                                    } else if (tick == 3) {
                                        text += StringDecoder.decode(-379704238598172L);
                                        tick = 0;
                                    }
                                    footerViewHolder.loadingText.setText(text);
                                    handler.postDelayed(this, 600);
                                }
                            }
                        }, 300);
                    } else {
                        footerViewHolder.loadingText.setText(StringResources.translate(StringDecoder.decode(-381220362053660L)));
                    }
                }
            } else {
                // With no records at all, the footer shows a fixed text that is not passed through
                // translate.
                footerViewHolder.loadingText.setText(StringDecoder.decode(-381263311726620L));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_FOOTER) {
            viewHolder = new RecordsAdapter.LoadingViewHolder(FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            ItemWikiIndexBinding itemWikiIndexBinding = ItemWikiIndexBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // One listener serves every row. It receives the clicked root view, whose tag
            // onBindViewHolder sets to the record.
            itemWikiIndexBinding.getRootView().setOnClickListener(itemClickListener);
            viewHolder = new RecordsAdapter.RecordViewHolder(itemWikiIndexBinding);
        }
        return viewHolder;
    }
}
