/*
 * Fills one process card: group header, optional image, coloured title with description, progress
 * bar, a date or duration line and a start button. Both public entry points call the same private
 * binders in the same order. bind works out the status from whether a completed date exists, while
 * bindWithListener takes the status from the caller and wraps its listener. The status int then
 * decides which of the progress bar, time label and button appear.
 */
package com.valtevel.woworker.ui.wall.process.card;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.binding.ItemProcessBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.HtmlListTagHandler;
import com.valtevel.woworker.utils.StringUtils;

import text.runtime.decoder.StringDecoder;

import java.util.ArrayList;

public class ProcessViewHolder extends RecyclerView.ViewHolder {

    private final ItemProcessBinding binding;

    public ProcessViewHolder(ItemProcessBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Only status 1 (not started) shows the start button; for other statuses the listener is
     * cleared as well as hidden, so a recycled card cannot fire a listener left by an earlier
     * process.
     */
    private void bindButton(int status, View.OnClickListener clickListener) {
        if (status == 1) {
            binding.buttonStart.setVisibility(View.VISIBLE);
            binding.buttonStart.setColorButton(CommonUtils.colorPrimary);
            binding.buttonStart.setText(StringUtils.getString(StringDecoder.decode(-403652976240668L)));
            binding.buttonStart.setButtonClickListener(clickListener);
        } else {
            binding.buttonStart.setVisibility(View.GONE);
            binding.buttonStart.setButtonClickListener(null);
        }
    }

    private void bindGroup(Process process, boolean showGroup) {
        if (showGroup) {
            binding.groupStory.setGroup(process.getGroupName(), process.getGroupImage(), 1);
        } else {
            binding.groupStory.setVisibility(View.GONE);
        }
    }

    /**
     * The single URL is wrapped in a one-element list because mediaPost takes a list; an empty or
     * null image hides the view.
     */
    private void bindImage(String image, boolean display) {
        if (!TextUtils.isEmpty(image)) {
            binding.mediaPost.setVisibility(View.VISIBLE);
            ArrayList<String> images = new ArrayList<>();
            images.add(image);
            binding.mediaPost.setImages(images, display);
        } else {
            binding.mediaPost.setVisibility(View.GONE);
        }
    }

    /**
     * Percent is a fraction: 0.35 becomes progress 35 of a maximum of 100. Layer 1 of the progress
     * drawable is tinted, so the drawable must be a LayerDrawable with at least two layers.
     */
    private void bindProgress(double percent, int status) {
        if (status == 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setMax(100);
            binding.progressBar.setProgress((int) (percent * 100));
            LayerDrawable layerDrawable = (LayerDrawable) binding.progressBar.getProgressDrawable();
            layerDrawable.getDrawable(1).setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_IN);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The description follows a decoded separator, and the combined text is parsed as HTML with
     * list tags handled by HtmlListTagHandler.
     */
    private void bindTitle(String process, String description) {
        String text = process;
        if (!TextUtils.isEmpty(description)) {
            text += StringDecoder.decode(-403975098787868L) + description;
        }
        SpannableString string = new SpannableString(Html.fromHtml(text, null, new HtmlListTagHandler()));
        // The colour span covers the first process.length() characters of the parsed text; for the
        // name "Onboarding" that is characters 0 to 9, which matches the name as long as parsing
        // leaves its length unchanged.
        string.setSpan(new ForegroundColorSpan(CommonUtils.colorPrimary), 0, process.length(), 0);
        binding.tvBody.setText(string, TextView.BufferType.SPANNABLE);
    }

    // status: 0 in progress, 1 not started, 2 completed
    private void bindDateStatus(Process process, int status) {
        // In progress and completed hide the label when their date is empty, while not started
        // always shows the duration.
        if (status == 0) {
            if (!TextUtils.isEmpty(process.getFinishDate())) {
                binding.tvTime.setVisibility(View.VISIBLE);
                bindFinishDate(process);
            } else {
                binding.tvTime.setVisibility(View.GONE);
            }
        } else if (status == 1) {
            binding.tvTime.setVisibility(View.VISIBLE);
            bindDuration(process);
        } else {
            if (!TextUtils.isEmpty(process.getCompletedDate())) {
                binding.tvTime.setVisibility(View.VISIBLE);
                bindCompletedDate(process);
            } else {
                binding.tvTime.setVisibility(View.GONE);
            }
        }
    }

    private void bindCompletedDate(Process process) {
        String completedString = StringUtils.getString(StringDecoder.decode(-403678746044444L))
                + StringDecoder.decode(-403730285651996L) +
                DateUtils.formatDateString(process.getCompletedDate(), StringDecoder.decode(-403738875586588L));
        // Upper-cased after assembly, so the label, separator and formatted date all show in
        // capitals.
        completedString = completedString.toUpperCase();

        // Each date binder sets gravity, minimum height, text colour, typeface and background
        // tint, because a recycled label keeps whatever the previous binder left. The completed
        // style is centred, bold, at least 30dp high, on the info colour.
        binding.tvTime.setGravity(Gravity.CENTER);
        binding.tvTime.setMinHeight(DimenUtils.dpToPx(30));
        binding.tvTime.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_white));
        binding.tvTime.setText(completedString);
        binding.tvTime.setTypeface(binding.tvTime.getTypeface(), Typeface.BOLD);
        binding.tvTime.getBackground().setColorFilter(binding.getRoot().getContext().getResources().getColor(R.color.info_survey), PorterDuff.Mode.SRC_ATOP);
    }

    private void bindDuration(Process process) {
        String duration = StringUtils.getString(StringDecoder.decode(-403786120226844L)) +
                StringDecoder.decode(-403824774932508L) + process.getDuration() + StringDecoder.decode(-403837659834396L) +
                StringUtils.getString(StringDecoder.decode(-403846249768988L));

        binding.tvTime.setGravity(Gravity.NO_GRAVITY);
        binding.tvTime.setMinHeight(0);
        binding.tvTime.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_hint));
        binding.tvTime.setText(duration);
        binding.tvTime.setTypeface(binding.tvTime.getTypeface(), Typeface.NORMAL);
        binding.tvTime.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void bindFinishDate(Process process) {
        String finishDate = StringUtils.getString(StringDecoder.decode(-403884904474652L)) +
                StringDecoder.decode(-403919264213020L) +
                DateUtils.formatDateString(process.getFinishDate(), StringDecoder.decode(-403927854147612L));

        int color = binding.getRoot().getContext().getResources().getColor(R.color.text_hint);
        // A finish date of today or earlier switches the text from the hint colour to the finished
        // colour.
        if (DateUtils.isBeforeTodayString(process.getFinishDate()) || DateUtils.isTodayString(process.getFinishDate())) {
            color = binding.getRoot().getContext().getResources().getColor(R.color.survey_finished);
        }

        binding.tvTime.setGravity(Gravity.NO_GRAVITY);
        binding.tvTime.setMinHeight(0);
        binding.tvTime.setText(finishDate);
        binding.tvTime.setTypeface(binding.tvTime.getTypeface(), Typeface.NORMAL);
        binding.tvTime.setTextColor(color);

        binding.tvTime.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    public void bind(Process process) {
        // Zeroes the card's margins; the cast requires the root to carry
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
        params.setMargins(0, 0, 0, 0);

        bindGroup(process, false);
        bindImage(process.getImage(), false);
        bindTitle(process.getName(), process.getDescription());
        // Status is never 1 on this path, so it never shows the start button or the duration; a
        // completed date gives 2 and anything else gives 0.
        int status = TextUtils.isEmpty(process.getCompletedDate()) ? 0 : 2;
        bindProgress(process.getPercent(), status);
        bindDateStatus(process, status);
        bindButton(status, null);
    }

    public void bindWithListener(Process process, int status, View.OnClickListener clickListener, boolean showGroup) {
        bindGroup(process, showGroup);
        bindImage(process.getImage(), true);
        bindTitle(process.getName(), process.getDescription());
        bindProgress(process.getPercent(), status);
        bindDateStatus(process, status);
        // The wrapper tags the clicked view with this process before forwarding, so the caller's
        // listener can read which process was started. clickListener must be non-null whenever
        // status is 1.
        bindButton(status, view -> {
            view.setTag(process);
            clickListener.onClick(view);
        });
    }
}
