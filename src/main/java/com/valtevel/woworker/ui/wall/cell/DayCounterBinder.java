/*
 * Fills a day-counter cell from a DaysCounter item: the event name, a reformatted date, an
 * optional picture with an overlay, and an animated day count. Whether the item has an image path
 * sets the styling of every part. For that reason bind computes this once and passes it to each
 * helper. Only bind does any work, because bindWithFlag is empty, and bind expects the
 * DayCounterAdapter holder.
 */
package com.valtevel.woworker.ui.wall.cell;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.loading.AvatarImageLoader;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.customviews.story.StoryActionListener;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.ui.wall.counter.DayCounterAdapter;
import com.valtevel.woworker.ui.wall.counter.animation.CounterAnimationBuilder;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;

public class DayCounterBinder implements ViewBinder {

    private final AvatarImageLoader imageLoader;

    /**
     * Only the image loader is kept. The other arguments are accepted so this class can be built
     * the same way as the other binders in BinderRegistry, but they are not stored.
     */
    public DayCounterBinder(Activity activity, StoryActionListener presenter, AvatarImageLoader imageLoader, SessionResponse session) {
        this.imageLoader = imageLoader;
    }

    /**
     * Converts the date from yyyy-MM-dd to dd/MM/yyyy, so 2021-03-09 becomes 09/03/2021. With an
     * image, the date sits directly below it with no margin. Without one, the date gets a 25dp top
     * margin instead. Fresh params are made on each call, so a recycled view never keeps a BELOW
     * rule left by the previous item.
     */
    private void bindDate(TextView textView, DaysCounter daysCounter, boolean hasImage) {
        textView.setText(DateUtils.reformatDate(daysCounter.getDate(), "yyyy-MM-dd", "dd/MM/yyyy"));
        RelativeLayout.LayoutParams params;
        if (hasImage) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DimenUtils.dpToPx(0);
            params.addRule(RelativeLayout.BELOW, R.id.image);
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DimenUtils.dpToPx(25);
        }
        textView.setLayoutParams(params);
    }

    /**
     * Starts a one-second animation on the text, with no delay, toward the parsed day count. The
     * days string must parse as an integer, because an empty or non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void bindDays(TextView textView, DaysCounter daysCounter) {
        String days = daysCounter.getDays();
        CounterAnimationBuilder.Builder builder = CounterAnimationBuilder.builder();
        builder.target(textView);
        builder.style(3);
        builder.duration(1000L);
        builder.interpolator(9);
        builder.delay(0);
        builder.count(Integer.parseInt(days));
        builder.build().start();
    }

    /**
     * The single loader is shared by every cell this binder fills, so attachTo is called on each
     * bind before load to point it at this cell's image view.
     */
    private void bindImage(ImageView imageView, DaysCounter daysCounter, boolean hasImage) {
        if (hasImage) {
            imageView.setVisibility(View.VISIBLE);
            imageLoader.attachTo(imageView);
            imageLoader.load(daysCounter.getImage(), true, true);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay is 30% opaque over a picture, where the title turns white, and fully transparent
     * when there is no picture.
     */
    private void bindShadow(View view, boolean hasImage) {
        view.setAlpha(hasImage ? 0.3f : 0f);
    }

    /**
     * Text is white and bold over a picture, and black and normal without one.
     */
    private void bindTitle(TextView textView, DaysCounter daysCounter, boolean hasImage) {
        textView.setText(daysCounter.getEvent());
        int color = (hasImage) ? Color.WHITE : Color.BLACK;
        int typeFace = (hasImage) ? Typeface.BOLD : Typeface.NORMAL;
        textView.setTextColor(color);
        textView.setTypeface(null, typeFace);
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        DaysCounter daysCounter = (DaysCounter) item;
        DayCounterAdapter.ViewHolder viewHolder = (DayCounterAdapter.ViewHolder) holder;
        // TextUtils.isEmpty treats both a null path and an empty path as no image.
        boolean hasImage = !TextUtils.isEmpty(daysCounter.getImage());
        bindTitle(viewHolder.title, daysCounter, hasImage);
        bindDate(viewHolder.date, daysCounter, hasImage);
        bindImage(viewHolder.image, daysCounter, hasImage);
        bindShadow(viewHolder.shadow, hasImage);
        bindDays(viewHolder.days, daysCounter);
    }

    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean flag) {
        // Ignore
    }
}
