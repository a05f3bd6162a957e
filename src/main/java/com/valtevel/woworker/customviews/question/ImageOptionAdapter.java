/*
 * Shows each option of a ranking question as a row with optional text, an optional image loaded
 * through Glide, and a drag handle when reordering is allowed. While a row is dragged, onMoved
 * shifts the option list one neighbour at a time so its order always matches what is on screen,
 * and notifyItemMoved keeps the RecyclerView in step. onDragStart highlights the row and reports
 * the question as answered to the host, and onDragEnd turns the row back to white. The list starts
 * as the question's options; setData replaces it, and getOptions returns whichever list is
 * current, which is the order the owning item reads back as the answer.
 */
package com.valtevel.woworker.customviews.question;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.binding.OptionQuestionRankingBinding;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;

public class ImageOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemDragCallback.ItemDragListener {

    private Context context;
    private QuestionHost listener;
    private Question question;
    private ArrayList<QuestionOption> options;
    /**
     * Decides whether rows get a visible drag handle; ImageOptionsItem passes its answered flag
     * here.
     */
    private boolean reorderable;
    /**
     * Receives onStartDrag when a handle is pressed; ImageOptionsItem forwards it to its
     * ItemTouchHelper, and ignores it when no helper was attached.
     */
    private DragStartListener dragListener;

    public ImageOptionAdapter(Context context, QuestionHost listener,
                              Question question, boolean reorderable, DragStartListener dragListener) {
        this.context = context;
        this.listener = listener;
        this.question = question;
        // getItemCount and onBindViewHolder read this list directly, so it must not be null;
        // ImageOptionsItem only builds the adapter when the question has options.
        options = question.getOptions();
        this.reorderable = reorderable;
        this.dragListener = dragListener;
    }

    public ArrayList<QuestionOption> getOptions() {
        return options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onMoved(OptionViewHolder fromViewHolder,
                        int fromPosition, int toPosition) {
        // Keeps the same translucent highlight as onDragStart (primary colour at alpha 75 of 255)
        // on the row being moved.
        fromViewHolder.itemView.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 75));

        // Adjacent swaps move one element and keep the others in their relative order: moving from
        // 0 to 3 in [A,B,C,D] gives [B,A,C,D], then [B,C,A,D], then [B,C,D,A]. Equal positions
        // fall into the else branch, and its loop does nothing.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(options, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(options, i, i - 1);
            }
        }
        // Called only after the list is already reordered, so a later rebind of either position
        // shows the right option.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        QuestionOption option = options.get(position);
        final OptionViewHolder viewHolder = (OptionViewHolder) holder;
        String image = option.getImage();
        String text = option.getText();

        // GONE removes the text from the layout, while an empty image below uses INVISIBLE so the
        // row still keeps the image's space.
        if (TextUtils.isEmpty(text)) {
            viewHolder.textView.setVisibility(View.GONE);
        } else {
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(text);
        }

        if (TextUtils.isEmpty(image)) {
            viewHolder.imageView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            // With no context nothing is loaded, but the visibility and the tag are still set.
            if (context != null) {
                // Takes everything after the last occurrence of the decoded marker and lowercases
                // it; when the marker is absent, lastIndexOf returns -1 and the whole string is
                // used.
                String extension = image.substring(image.lastIndexOf(StringDecoder.decode(-210607081187356L)) + 1).toLowerCase();

                // A matching extension loads the raw string straight into the view with no resize;
                // any other value is first resolved through UrlUtils and resized once it loads.
                if (extension.equals(StringDecoder.decode(-210615671121948L))) {
                    final DrawableImageViewTarget target = new DrawableImageViewTarget(viewHolder.imageView);

                    Glide.with(context.getApplicationContext())
                            .load(image)
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(com.cristianlay.celeste.R.drawable.image_placeholder))
                            .into(target);
                } else {
                    String url = UrlUtils.resolve(image, StringDecoder.decode(-210632850991132L));
                    Glide.with(context.getApplicationContext())
                            .load(url)
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(com.cristianlay.celeste.R.drawable.image_placeholder))
                            .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    // Sizes the image to the parent's current width and a height
                                    // from scaleValue(width, 16, 9); a parent that is not laid out
                                    // yet reports width 0. Returning false in both callbacks lets
                                    // Glide go on to show the result or handle the failure itself.
                                    View image = (View) viewHolder.imageView.getParent();
                                    if(image != null){
                                        viewHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(image.getWidth(), TextFormatUtils.scaleValue(image.getWidth(), 16, 9)));
                                    }
                                    return false;
                                }
                            })
                            .into(viewHolder.imageView);
                }
            }
            // Tags the view with the raw image string whether or not a load was started.
            viewHolder.imageView.setTag(image);
        }

        if (reorderable) {
            viewHolder.dragHandle.setVisibility(View.VISIBLE);
            // Tints the handle light grey on top of its own drawable.
            viewHolder.dragHandle.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);

            viewHolder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN starts the drag. Returning false leaves the event
                    // unconsumed, so later touch handling still sees it.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragListener.onStartDrag(holder);
                    }
                    return false;
                }
            });
        } else {
            viewHolder.dragHandle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDragStart(OptionViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 75));

        // Starting a drag counts as answering: the host gets status 0 for the question even if the
        // row ends up back in its old place.
        listener.setAnswer(question, 0);
    }

    @Override
    public void onDragEnd(OptionViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OptionQuestionRankingBinding binding = OptionQuestionRankingBinding.inflate(inflater, parent, false);
        return new OptionViewHolder(binding);
    }

    /**
     * Replaces the list reference rather than copying into it, so later getOptions calls and swaps
     * work on the new list.
     */
    public void setData(ArrayList<QuestionOption> options) {
        this.options = options;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps direct references to the row's image, text and handle so binding does not search the
     * view tree; the handle is the binding's icon view.
     */
    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        ImageView imageView;
        TextView textView;
        ImageView dragHandle;

        public OptionViewHolder(OptionQuestionRankingBinding binding) {
            super(binding.getRoot());
            itemView = binding.getRoot();
            imageView = binding.image;
            textView = binding.text;
            dragHandle = binding.icon;
        }
    }

}
