/*
 * Feeds the media grid from two parallel lists. items holds every row including date headers, and
 * media holds only the entries handed to the full-screen gallery. One extra row after items is the
 * load-more footer, which stays active while pages remain. addPage replaces or appends both lists
 * and redraws everything. Media cells are sized to a third of the window width to fit three
 * columns, and a tap maps its row position back to a media index.
 */
package com.valtevel.woworker.ui.multimedia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.ItemHeaderChatBinding;
import com.valtevel.woworker.binding.MultimediaItemBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.ArrayList;

import strings.obfuscated.decoder.StringDecoder;

public class MultimediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private View.OnClickListener loadMoreListener;
    private ArrayList<Multimedia> items;
    private ArrayList<Multimedia> media;
    /**
     * Zero-based index of the last loaded page; with totalPages it decides whether the footer
     * still loads more.
     */
    private int currentPage;
    private int totalPages;
    private final LayoutInflater inflater;

    public MultimediaAdapter(final Activity activity, ArrayList<Multimedia> items, ArrayList<Multimedia> media, int currentPage, int totalPages, View.OnClickListener loadMoreListener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.media = media;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.loadMoreListener = loadMoreListener;

    }

    /**
     * When clean is true, existing rows are dropped first, which the presenter does when page 0
     * arrives again. The new rows are then added and the whole list redrawn.
     */
    public void addPage(ArrayList<Multimedia> items, ArrayList<Multimedia> media, int currentPage, int totalPage, boolean clean) {
        if (clean) {
            this.items.clear();
            this.media.clear();
        }
        this.items.addAll(items);
        this.media.addAll(media);
        this.currentPage = currentPage;
        this.totalPages = totalPage;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer.
        return items.size() + 1;
    }

    // Tipos de celda: 1 cabecera de fecha, 2 elemento multimedia, 3 cargar mas
    @Override
    public int getItemViewType(int position) {
        Multimedia item = null;
        // Guards the footer position, which has no entry in items.
        if (position < items.size()) {
            item = items.get(position);
        }
        if (item != null && item.isHeader()) {
            return 1;
        }

        if (position == items.size()) {
            return 3;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;

            String date;
            // A date that falls today shows a fixed resource string; any other date is reformatted
            // from its stored format.
            if (DateUtils.isTodayDate(DateUtils.parseDateWithFormat(items.get(position).getDate(), StringDecoder.decode(-312603964532764L)))) {
                date = StringResources.get(StringDecoder.decode(-312689863878684L));
            } else {
                date = DateUtils.reformatDate(items.get(position).getDate(), StringDecoder.decode(-312715633682460L), StringDecoder.decode(-312801533028380L));
            }

            // Upper-cases only the first character, so "abc" becomes "Abc".
            date = date.substring(0, 1).toUpperCase() + date.substring(1);

            headerHolder.caption.setText(date);
        } else if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            String url = items.get(position).getUrl();
            // The extension is the lower-cased text after the last separator, so letter case in
            // the URL does not affect the check.
            String extension = url.substring(url.lastIndexOf(StringDecoder.decode(-312874547472412L)) + 1).toLowerCase();
            // For the checked extension, the thumbnail URL drops the last four characters and
            // appends a suffix, and the play icon is shown. Other files load directly with a
            // placeholder and hide the icon, which a recycled holder needs.
            if (extension.equals(StringDecoder.decode(-312883137407004L))) {
                String thumbnail = url.substring(0, url.length() - 4) + StringDecoder.decode(-312900317276188L);
                if (activity != null) {
                    Glide.with(activity.getApplicationContext()).load(thumbnail).into(imageHolder.image);
                }
                imageHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                if (activity != null) {
                    Glide.with(activity.getApplicationContext()).load(url)
                            .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                            .into(imageHolder.image);
                }
                imageHolder.playIcon.setVisibility(View.GONE);
            }

            // Cells are square at a third of the window width; a 1080-pixel window gives 360 by
            // 360.
            int size = getImageSize();

            ViewGroup.LayoutParams layoutParams = imageHolder.image.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            imageHolder.image.setLayoutParams(layoutParams);

            bindImageClick(imageHolder, position);

        } else if (holder instanceof LoadMoreHolder) {
            LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
            // Set on every bind and cleared below once no pages remain, because holders are
            // recycled.
            loadMoreHolder.rootView.setOnClickListener(loadMoreListener);
            loadMoreHolder.caption.setTextColor(TextFormatUtils.colorPrimary);
            // Example: with totalPages 3, the footer still loads after page 1 because 2 < 3. After
            // page 2 it shows the end text in grey and ignores taps.
            if (currentPage + 1 < totalPages) {
                loadMoreHolder.caption.setText(StringResources.get(StringDecoder.decode(-312947561916444L)));
            } else {
                loadMoreHolder.caption.setText(StringResources.get(StringDecoder.decode(-312990511589404L)));
                loadMoreHolder.caption.setTextColor(activity.getResources().getColor(R.color.black30));
                loadMoreHolder.rootView.setOnClickListener(null);
            }
        }
    }

    /**
     * Captures the row position at bind time, and the click counts the headers before it to find
     * the entry in media. Example: rows H, m0, m1, H, m2 at position 4 give skip 2 and media index
     * 2.
     */
    private void bindImageClick(final ImageHolder holder, final int adapterPosition) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Las cabeceras no estan en la lista de media, se descuentan de la posicion
                int skip = 0;
                for (int i = 0; i < adapterPosition; i++) {
                    Multimedia multimedia = items.get(i);
                    if (multimedia.isHeader()) {
                        skip++;
                    }
                }
                int mediaPosition = adapterPosition - skip;
                FullScreenImageGalleryActivity.openGalleryFromMultimedia(activity, media, holder.image, true, mediaPosition, 0);
            }
        });
    }

    private int getImageSize() {
        return DimenUtils.getWindowWidth(activity) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ItemHeaderChatBinding binding = ItemHeaderChatBinding.inflate(inflater, parent, false);
            return new HeaderHolder(binding);
        } else if (viewType == 3) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(inflater, parent, false);
            return new LoadMoreHolder(binding);
        } else if (viewType == 2) {
            MultimediaItemBinding binding = MultimediaItemBinding.inflate(inflater, parent, false);
            return new ImageHolder(binding);
        }

        // Reached only for a type other than 1, 2 or 3, and getItemViewType produces only those
        // three.
        return null;
    }

    /**
     * Holder for date rows; only the caption view is kept.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        TextViewCF caption;

        public HeaderHolder(ItemHeaderChatBinding binding) {
            super(binding.getRoot());
            binding.getRoot();
            caption = binding.date;
        }
    }

    /**
     * Footer holder; rootView receives the load-more click listener, or null once no pages remain.
     */
    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextViewCF caption;

        public LoadMoreHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            this.caption = binding.text;
        }
    }

    /**
     * Media cell holding the image and the play-icon overlay that onBindViewHolder shows or hides.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView playIcon;

        public ImageHolder(MultimediaItemBinding binding) {
            super(binding.getRoot());

            image = binding.image;
            playIcon = binding.placeholderVideo;
        }
    }

}
