/*
 * Draws one statistic row: a group icon, a label with the participation value, and a horizontal
 * bar whose filled part follows that value. Everything is set up once in the constructor from the
 * SurveyStatistic. The bar uses LinearLayout weights out of 100, with a fixed thin fill for zero.
 * After the first layout pass, the title is given the subtitle's width.
 */
package com.valtevel.woworker.customviews.survey;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.binding.SurveyStatisticViewBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import decoder.StringDecoder;

public class SurveyStatisticView extends LinearLayout {
    private SurveyStatistic statistic;
    private SurveyStatisticHolder holder;

    public SurveyStatisticView(Context context, SurveyStatistic statistic) {
        super(context);
        this.statistic = statistic;
        bind();
    }

    private void bind() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-210323613345820L));

        SurveyStatisticViewBinding binding = SurveyStatisticViewBinding.inflate(inflater, this, true);
        holder = new SurveyStatisticHolder(binding);

        // Consuming every touch keeps the horizontal scroll view from being scrolled by the user.
        holder.scroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // The icon is hidden when there is no icon URL or no context; otherwise Glide loads it.
        if (TextUtils.isEmpty(statistic.getGroupIcon()) || getContext() == null) {
            holder.icon.setVisibility(INVISIBLE);
        } else {
            Glide.with(getContext().getApplicationContext())
                    .load(statistic.getGroupIcon())
                    .into(holder.icon);
        }
        // Title and subtitle are built from the same parts and differ only in the colors set
        // below.
        holder.title.setText(statistic.getTitle() + StringDecoder.decode(-210392332822556L) + statistic.getTotalParticipation() + StringDecoder.decode(-210405217724444L));
        holder.subtitle.setText(statistic.getTitle() + StringDecoder.decode(-210413807659036L) + statistic.getTotalParticipation() + StringDecoder.decode(-210426692560924L));
        // A weight sum of 100 makes the fill's weight a percentage. With participation 40, the
        // fill takes 40 of the 100 parts, and its width of 0 leaves the weight alone to decide its
        // size.
        holder.bar.setWeightSum(100f);
        // SRC mode replaces the background's pixels with the flat color.
        holder.bar.getBackground().setColorFilter(getResources().getColor(R.color.grey_documents),
                PorterDuff.Mode.SRC);
        holder.barTrack.setWeightSum(100f);
        holder.barFill.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                statistic.getTotalParticipation()));
        holder.barFill.getBackground().setColorFilter(CommonUtils.colorPrimary,
                PorterDuff.Mode.SRC);
        holder.title.setTextColor(getResources().getColor(R.color.text_white));
        holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
        holder.subtitle.setTextColor(CommonUtils.colorPrimary);
        holder.subtitle.setTypeface(holder.subtitle.getTypeface(), Typeface.BOLD);

        // A zero weight would leave no visible fill, so a 4 dp wide fill replaces the weighted
        // params. This must run after those params are set in order to override them.
        if (statistic.getTotalParticipation() == 0) {
            holder.barFill.setLayoutParams(new LayoutParams(DimenUtils.dpToPx(4),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        holder.subtitle.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so it runs only once, after the subtitle has
                        // a measured width, and then matches the title's width to it.
                        holder.subtitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        holder.title.setWidth(holder.subtitle.getWidth());
                    }
                }
        );
    }

    public static class SurveyStatisticHolder {
        CircleImageView icon;
        TextView title;
        TextView subtitle;
        LinearLayout bar;
        LinearLayout barTrack;
        LinearLayout barFill;
        HorizontalScrollView scroll;

        public SurveyStatisticHolder(SurveyStatisticViewBinding binding) {
            icon = binding.icon;
            title = binding.title;
            subtitle = binding.subtitle;
            bar = binding.bar;
            barTrack = binding.barTrack;
            barFill = binding.barFill;
            scroll = binding.scroll;
        }
    }
}
