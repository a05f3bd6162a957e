/*
 * Card for one survey item. It inflates its layout once, then bind fills each part from a
 * SurveyItem, and an empty value hides that part. The avatar and badge images load through Glide
 * from URLs. The footnote is a translated prefix plus a reformatted date, recolored once that date
 * is today or past. Progress is a fraction shown on a bar out of 100 and tinted with the primary
 * color. A present value makes its part visible again, so a card can be rebound with another item.
 */
package com.valtevel.woworker.customviews.whatsup;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.binding.WhatsupItemViewBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringUtils;

import strings.encoded.decoder.StringDecoder;

public class SurveyCard extends LinearLayout {

    private SurveyCardHolder holder;

    public SurveyCard(Context context) {
        super(context);
        init();
    }

    private void init() {
        WhatsupItemViewBinding binding = WhatsupItemViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-183510132516892L)), this, true);
        holder = new SurveyCardHolder(binding);
    }

    /**
     * Badge and subtitle are handled independently; TextUtils.isEmpty treats both null and "" as
     * empty.
     */
    private void setBadgeAndSubtitle(String badgeUrl, String subtitle) {
        if (TextUtils.isEmpty(badgeUrl)) {
            holder.badge.setVisibility(GONE);
        } else {
            if (getContext() != null) {
                holder.badge.setVisibility(VISIBLE);
                Glide.with(getContext().getApplicationContext()).load(badgeUrl).into(holder.badge);
            }
        }

        if (TextUtils.isEmpty(subtitle)) {
            holder.subtitle.setVisibility(GONE);
        } else {
            holder.subtitle.setVisibility(VISIBLE);
            holder.subtitle.setText(subtitle);
        }
    }

    private void setFootnote(String footnote) {
        if (!TextUtils.isEmpty(footnote)) {
            holder.footnote.setVisibility(VISIBLE);
            // The prefix is translated text followed by a decoded separator; the footnote date is
            // then reformatted with a decoded pattern and appended.
            String prefix = StringUtils.translate(StringDecoder.decode(-183578851993628L)) + StringDecoder.decode(-183613211731996L);
            prefix += DateUtils.formatDateString(footnote, StringDecoder.decode(-183621801666588L));
            holder.footnote.setText(prefix);
            int color = getContext().getResources().getColor(R.color.text_hint);
            // A date of today or earlier gets the survey_finished color, and a later date keeps
            // text_hint; a footnote dated yesterday therefore shows in survey_finished.
            if (DateUtils.isBeforeTodayString(footnote) || DateUtils.isTodayString(footnote)) {
                color = getContext().getResources().getColor(R.color.survey_finished);
            }
            holder.footnote.setTextColor(color);
        } else {
            holder.footnote.setVisibility(GONE);
        }
    }

    private void setImage(String imageURL) {
        if (TextUtils.isEmpty(imageURL)) {
            holder.avatar.setVisibility(GONE);
        } else {
            if (getContext() != null) {
                holder.avatar.setVisibility(VISIBLE);
                Glide.with(getContext().getApplicationContext()).load(imageURL).into(holder.avatar);
            }
        }
    }

    private void setBadgeLabel(String badgeText) {
        if (TextUtils.isEmpty(badgeText)) {
            holder.badgeLabel.setVisibility(GONE);
        } else {
            holder.badgeLabel.setVisibility(VISIBLE);
            holder.badgeLabel.setText(badgeText);
            // Not every badge label has a background; the tint is applied only when one is
            // present.
            if (holder.badgeLabel.getBackground() != null) {
                holder.badgeLabel.getBackground().setColorFilter(getContext().getResources().getColor(R.color.text_color_skill_validations), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    private void setProgress(double progress) {
        // A negative value hides the bar, while 0 shows it empty. The fraction is scaled by 100
        // and truncated, so 0.429 becomes 42 out of 100.
        if (progress >= 0) {
            holder.progressBar.setVisibility(VISIBLE);
            holder.progressBar.setMax(100);
            holder.progressBar.setProgress((int) (progress * 100));
            // The cast requires the bar's progress drawable to be a LayerDrawable. Only layer 1 is
            // tinted, and SRC_IN keeps that layer's shape.
            LayerDrawable drawable = (LayerDrawable) holder.progressBar.getProgressDrawable();
            Drawable d = drawable.getDrawable(1);
            d.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_IN);
        } else {
            holder.progressBar.setVisibility(GONE);
        }

    }

    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            holder.title.setVisibility(GONE);
        } else {
            holder.title.setVisibility(VISIBLE);
            holder.title.setText(title);
        }
    }

    /**
     * Each setter runs on every bind, so values left over from an earlier item are replaced or
     * hidden; the item's tag is not read here.
     */
    public void bind(SurveyCardHolder.SurveyItem item) {
        setImage(item.getImageUrl());
        setTitle(item.getName());
        setBadgeAndSubtitle(item.getBadgeUrl(), item.getSubtitle());
        setBadgeLabel(item.getBadgeText());
        setProgress(item.getProgress());
        setFootnote(item.getFootnote());
    }
}
