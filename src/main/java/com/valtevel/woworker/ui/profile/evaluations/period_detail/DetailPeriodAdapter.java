/*
 * Builds the rows of an evaluation period's detail list from a single UserPeriodComplete. Rows
 * follow a fixed order: the header at position 0, then one row per block, then a comments row if
 * any comment is non-empty, then a buttons row unless readOnly. getItemCount and getItemViewType
 * both derive this layout from the current period. Every row inflates the same container layout,
 * and onBindViewHolder fills it with freshly built views. updatePeriod swaps the period and
 * redraws every row.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.binding.PeriodContainerViewBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.controllers.PeriodButtonsController;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.controllers.PeriodCommentsView;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;

/**
 * The detail of an evaluation period: a header (title, evaluated person, dates, score), one row
 * per block (tagged with its id, a tap opens the block), the comments and, unless read-only, the
 * action buttons. Each row is a container (period_container_view) that gets its content.
 */
public class DetailPeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types follow row order. Only TYPE_COMMENTS gets its own holder class, and the other
     * three share ContainerHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BLOCK = 1;
    private static final int TYPE_COMMENTS = 2;
    private static final int TYPE_BUTTONS = 3;

    private final Activity activity;
    private final int evaluationType;
    private final boolean readOnly;
    private final View.OnClickListener blockClickListener;
    private final DetailPeriodActions actions;
    /**
     * This field is not final because updatePeriod replaces it, and every count and bind reads the
     * current value.
     */
    private UserPeriodComplete period;

    DetailPeriodAdapter(Activity activity, UserPeriodComplete period, int evaluationType, boolean readOnly,
                        View.OnClickListener blockClickListener, DetailPeriodActions actions) {
        this.activity = activity;
        this.period = period;
        this.evaluationType = evaluationType;
        this.readOnly = readOnly;
        this.blockClickListener = blockClickListener;
        this.actions = actions;
    }

    /**
     * The period came back changed: every row is drawn again.
     */
    void updatePeriod(UserPeriodComplete period) {
        this.period = period;
        notifyDataSetChanged();
    }

    private int blockCount() {
        // A null block list counts as zero blocks, so the header still shows and the comments row
        // moves to position 1.
        return period.getPeriodBlocks() != null ? period.getPeriodBlocks().size() : 0;
    }

    private boolean hasComments() {
        return !TextUtils.isEmpty(period.getEvaluatorComment()) || !TextUtils.isEmpty(period.getEvaluatedComment())
                || !TextUtils.isEmpty(period.getReviewerComment());
    }

    @Override
    public int getItemCount() {
        // With 3 blocks, a comment and readOnly false, the count is 1 + 3 + 1 + 1 = 6 rows.
        return 1 + blockCount() + (hasComments() ? 1 : 0) + (readOnly ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Positions 1 through blockCount are blocks because the header takes position 0.
        if (position <= blockCount()) {
            return TYPE_BLOCK;
        }
        // With 3 blocks and a comment, position 4 is the comments row and position 5 falls through
        // to buttons. Without a comment, position 4 is buttons.
        if (position == blockCount() + 1 && hasComments()) {
            return TYPE_COMMENTS;
        }
        return TYPE_BUTTONS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All types inflate the same container, and the content is added at bind time.
        PeriodContainerViewBinding binding = PeriodContainerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        if (viewType == TYPE_COMMENTS) {
            return new CommentsHolder(binding);
        }
        return new ContainerHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout container = holder instanceof CommentsHolder ? ((CommentsHolder) holder).container
                : ((ContainerHolder) holder).container;
        // Holders are recycled, so the previous row's content must be removed first, or views
        // would pile up in the container.
        container.removeAllViews();
        // The listener is cleared so that a holder recycled from a block row is not left clickable
        // as a header, comments or buttons row.
        holder.itemView.setOnClickListener(null);
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                container.addView(buildHeader());
                break;
            case TYPE_BLOCK:
                // Subtracting 1 skips the header row: position 1 maps to the first block.
                PeriodBlock block = period.getPeriodBlocks().get(position - 1);
                container.addView(buildBlock(block));
                // The shared click listener reads the block id from this tag to know which block
                // was tapped.
                holder.itemView.setTag(block.getId());
                holder.itemView.setOnClickListener(blockClickListener);
                break;
            case TYPE_COMMENTS:
                // The holder itself is handed to the comments view as well as being its container.
                container.addView(new PeriodCommentsView(activity, period, (CommentsHolder) holder));
                break;
            default:
                container.addView(new PeriodButtonsController(activity, period, evaluationType, false, actions));
                break;
        }
    }

    private TextView text(String value, boolean bold, int sizeSp) {
        TextViewCF view = new TextViewCF(activity);
        view.setText(value);
        // TextView.setTextSize(float) takes scaled pixels, so sizeSp is applied as sp.
        view.setTextSize(sizeSp);
        if (bold) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
        return view;
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 12 dp is converted to pixels for the current screen density and used on all four sides.
        int padding = DimenUtils.dpToPx(12);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    private View buildHeader() {
        LinearLayout layout = column();
        layout.addView(text(period.getTitle(), true, 18));
        if (!TextUtils.isEmpty(period.getEvaluatedName())) {
            layout.addView(text(period.getEvaluatedName(), false, 15));
        }
        // The date line appears only when a start date exists, and the finish date is formatted
        // alongside it without its own check.
        if (!TextUtils.isEmpty(period.getDateStartResult())) {
            layout.addView(text(DateUtils.formatDateString(period.getDateStartResult(), "dd/MM/yyyy") + " - "
                    + DateUtils.formatDateString(period.getDateFinishResult(), "dd/MM/yyyy"), false, 13));
        }
        if (!TextUtils.isEmpty(period.getScore())) {
            // The score is shown as "8 / 10" when the maximum is "10", or as "8" alone when there
            // is no maximum.
            layout.addView(text(TextUtils.isEmpty(period.getMaxScore()) ? period.getScore()
                    : period.getScore() + " / " + period.getMaxScore(), true, 16));
        }
        return layout;
    }

    private View buildBlock(PeriodBlock block) {
        LinearLayout layout = column();
        layout.addView(text(block.getTitle(), true, 15));
        // The score line is added only when the block has a maximum score, so a block row can hold
        // just its title.
        if (!TextUtils.isEmpty(block.getMaxScoreBlock())) {
            TextView score = text(block.getMaxScoreBlock(), false, 13);
            // A block below its expected value stands out.
            score.setTextColor(activity.getResources().getColor(block.reachExpectedValue() ? R.color.green : R.color.red));
            layout.addView(score);
        }
        return layout;
    }

    private static class ContainerHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;

        ContainerHolder(PeriodContainerViewBinding binding) {
            super(binding.getRoot());
            container = binding.container;
        }
    }

    /**
     * The row of the period's comments.
     */
    public static class CommentsHolder extends RecyclerView.ViewHolder {
        /**
         * This is package-visible so that PeriodCommentsView, which receives the holder, can be
         * given the container.
         */
        final FrameLayout container;

        CommentsHolder(PeriodContainerViewBinding binding) {
            super(binding.getRoot());
            container = binding.container;
        }
    }
}
