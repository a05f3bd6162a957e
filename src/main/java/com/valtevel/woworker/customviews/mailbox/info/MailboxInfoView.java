/*
 * Shows a row of summary entries and, under it, an info panel about a mailbox category. The
 * constructor stores the context, category and entries, then inflates the layout and computes the
 * row width before the first refresh(). refresh() rebuilds the rows, each getting an equal share
 * of that width. Only the entry with id 1 gets a click handler; it toggles that entry's selected
 * flag and row background and shows or hides the counterInfo panel. When the panel is shown,
 * bindInfo() fills it from the category. setData() swaps the category and entries and rebuilds;
 * selectEntry() opens the panel without a tap.
 */
package com.valtevel.woworker.customviews.mailbox.info;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.binding.DashboardHeaderViewContainerBinding;
import com.valtevel.woworker.customviews.profile.summary.SummaryItem;
import com.valtevel.woworker.customviews.profile.summary.SummaryItemView;
import com.valtevel.woworker.ui.image_viewer.display.DisplayUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.HtmlListTagHandler;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import obfuscation.text.decoder.StringDecoder;

import java.util.ArrayList;

public class MailboxInfoView extends RelativeLayout {



    /**
     * Created in initBinding(), which the constructor calls, so every other method can use it
     * after construction.
     */
    private DashboardHeaderViewContainerBinding binding;

    private final Context context;

    /**
     * Available pixel width for the whole row, computed once in initBinding(); setData() does not
     * recompute it.
     */
    private int width;

    private Category category;

    /**
     * Entries are not copied; the click handler and selectEntry() change their selected flag
     * directly.
     */
    private ArrayList<SummaryItem> entries;

    /**
     * The fields must be assigned before initBinding(), because its refresh() iterates entries and
     * addEntry() uses context.
     */
    public MailboxInfoView (final Context context, Category category, ArrayList<SummaryItem> entries){
        super(context);
        this.context = context;
        this.category = category;
        this.entries = entries;
        initBinding();
    }

    private void addEntry(SummaryItem entry, OnClickListener listener) {
        SummaryItemView row = new SummaryItemView(context, entry, listener);
        addRow(row);
    }

    private void addRow(final LinearLayout row) {
        // Integer division splits the row evenly, e.g. width 1008 and 3 entries gives 336 px per
        // row. It is only reached from the refresh() loop, where entries is not empty.
        row.setLayoutParams(new ViewGroup.LayoutParams(width / entries.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.counterBox.addView(row);
    }

    /**
     * Searches counterBox's view tree for a view whose id equals rowId and casts the match;
     * findViewById returns null when nothing matches.
     */
    private LinearLayout findRow(int rowId) {
        return (LinearLayout) binding.counterBox.findViewById(rowId);
    }

    /**
     * The text is cleaned in three steps: trailing breaks are stripped, htmlToPlainText is
     * applied, and the result is parsed with Html.fromHtml. The parse uses no image getter and
     * HtmlListTagHandler for unsupported tags, and trailing whitespace is then trimmed from the
     * resulting text.
     */
    private void setHtmlText(TextView textView, String text) {
        String result;

        result = TextFormatUtils.removeTrailingBreaks(text);
        result = TextFormatUtils.htmlToPlainText(result);

        textView.setText(TextFormatUtils.trimTrailingWhitespace(
                Html.fromHtml(result, null, new HtmlListTagHandler())));
    }

    /**
     * Fills the info panel: tints the type icon and title, then picks the icon and label by
     * anonymity type. The target and procedure sections are shown only when the category supplies
     * text for them.
     */
    private void bindInfo() {
        binding.mailboxTypeIcon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.mailboxTypeTitle.setTextColor(TextFormatUtils.colorPrimary);

        // Type 0 uses the nominal icon. Types 1 and 2 share the anonymous icon but set different
        // label strings.
        switch (category.getAnonymityType()) {
            case 0:
                binding.mailboxTypeIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.mailbox_info_nominal));
                binding.mailboxType.setText(StringResources.getString(StringDecoder.decode(-215095322011676L)));
                break;
            case 1:
                binding.mailboxTypeIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.mailbox_info_anonymous));
                binding.mailboxType.setText(StringResources.getString(StringDecoder.decode(-215181221357596L)));
                break;
            case 2:
                binding.mailboxTypeIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.mailbox_info_anonymous));
                binding.mailboxType.setText(StringResources.getString(StringDecoder.decode(-215262825736220L)));
                break;
            // Any other value leaves the icon and label as they were from a previous bind, or as
            // inflated.
            default:
                break;
        }

        // TextUtils.isEmpty counts both null and "" as empty, so either hides the whole section.
        if (!TextUtils.isEmpty(category.getMailboxTarget())) {
            binding.layoutTarget.setVisibility(View.VISIBLE);
            binding.mailboxTarget.setVisibility(View.VISIBLE);
            binding.mailboxTargetIcon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.mailboxTargetTitle.setTextColor(TextFormatUtils.colorPrimary);
            setHtmlText(binding.mailboxTarget, category.getMailboxTarget());
        } else {
            binding.layoutTarget.setVisibility(View.GONE);
            binding.mailboxTarget.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(category.getMailboxProcedure())) {
            binding.layoutProcedure.setVisibility(View.VISIBLE);
            binding.mailboxProcedure.setVisibility(View.VISIBLE);
            binding.mailboxProcedureIcon.setColorFilter(TextFormatUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.mailboxProcedureTitle.setTextColor(TextFormatUtils.colorPrimary);
            setHtmlText(binding.mailboxProcedure, category.getMailboxProcedure());
        } else {
            binding.layoutProcedure.setVisibility(View.GONE);
            binding.mailboxProcedure.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout and attaches it to this view. Width must be set before refresh(),
     * because addRow() divides it.
     */
    private void initBinding() {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(StringDecoder.decode(-215026602534940L));

        binding = DashboardHeaderViewContainerBinding.inflate(inflater, this, true);

        // Example: on a 1080 px screen where DimenUtils.toPixels(24) returns 72, width is 1008.
        width = DisplayUtils.screenWidth(context) - DimenUtils.toPixels(24);
        refresh();
    }

    /**
     * Hides the divider inside the last row so none trails after the final entry. This relies on
     * each row containing a view with id line_box. The size check keeps getChildAt from being
     * called with -1 when there are no rows.
     */
    private void hideLastDivider() {
        if (entries.size() > 0) {
            LinearLayout lastEntryView = (LinearLayout) binding.counterBox.getChildAt(binding.counterBox.getChildCount() - 1);
            FrameLayout lastDivider = lastEntryView.findViewById(R.id.line_box);
            lastDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all rows and hides the panel before rebuilding. Each call attaches new listeners to
     * newly created rows.
     */
    public void refresh() {
        binding.counterBox.removeAllViews();
        binding.counterInfo.setVisibility(View.GONE);

        for (final SummaryItem entry : entries) {

            // Only the entry with id 1 is interactive; the others get a null listener.
            if (entry.getId() == 1) {
                addEntry(entry, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is looked up at click time by the entry's id, not captured when
                        // it was created.
                        final SummaryItemView row = (SummaryItemView) findRow(entry.getId());

                        if (entry.isSelected()) {
                            entry.setSelected(false);
                            // Deselecting restores a white background and hides the panel.
                            row.setRoundedBackground(0, 4, 4, 0, Color.WHITE);
                            binding.counterInfo.setVisibility(View.GONE);
                        } else {
                            entry.setSelected(true);
                            // Alpha 25 out of 255 gives roughly a 10% tint of the primary color.
                            row.setRoundedBackground(0, 4, 4, 0, ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 25));
                            binding.counterInfo.setVisibility(View.VISIBLE);
                            ((GradientDrawable) (binding.counterInfo.getBackground()).mutate())
                                    .setStroke(4, TextFormatUtils.colorPrimary);
                            // Rebinds every time the panel opens, so a category set through
                            // setData() shows on the next open.
                            bindInfo();
                        }
                    }
                });
            } else {
                addEntry(entry, null);
            }
        }

        // Must run after the loop so the last child is the final row.
        hideLastDivider();
    }

    public void selectEntry(final SummaryItem summaryItem) {

        final SummaryItemView row = (SummaryItemView) findRow(summaryItem.getId());
        summaryItem.setSelected(true);
        row.setRoundedBackground(0, 4, 4, 0, ColorUtils.setAlphaComponent(TextFormatUtils.colorPrimary, 25));
        // The result of findRow() is used without a null check, so summaryItem's id must match a
        // row currently in counterBox. mutate() on the next line gives this view its own drawable
        // state before the stroke is changed.
        binding.counterInfo.setVisibility(View.VISIBLE);
        ((GradientDrawable) (binding.counterInfo.getBackground()).mutate()).setStroke(4, TextFormatUtils.colorPrimary);
        bindInfo();
    }

    /**
     * Rebuilding also hides the panel, but the width is not recomputed for the new entry count.
     */
    public void setData(Category category, ArrayList<SummaryItem> entries) {
        this.category = category;
        this.entries = entries;

        refresh();
    }
}
