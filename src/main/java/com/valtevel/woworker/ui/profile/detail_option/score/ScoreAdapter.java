/*
 * Renders a list of Score rows followed by one footer row that shows the total score. getItemCount
 * reserves the extra position, getItemViewType marks it as type 2, onCreateViewHolder inflates the
 * matching binding for each type, and onBindViewHolder fills the holder according to its class.
 * The total is fixed at construction, while setData can replace the rows later.
 */
package com.valtevel.woworker.ui.profile.detail_option.score;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Score;
import com.valtevel.woworker.binding.FollowsBinding;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.StringUtils;

import obfuscation.strings.decoder.StringDecoder;

import java.util.ArrayList;

public class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;

    private Context context;

    private ArrayList<Score> scores;
    /**
     * Shown only in the footer; setData leaves it unchanged.
     */
    private int totalScore;

    public ScoreAdapter(Context context, ArrayList<Score> scores, int totalScore) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.scores = scores;
        this.totalScore = totalScore;
    }

    // The footer is the extra last row after all scores
    private boolean isFooter(int position) {
        // With three scores, positions 0 to 2 are score rows and position 3 is the footer.
        return position == scores.size();
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the footer, so an empty list still shows the footer
        // alone.
        return this.scores.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            // Type 2 is the footer and type 1 is a score row; onCreateViewHolder tests only for 2.
            return 0x2;
        }
        return 0x1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterViewHolder ) {

            FooterViewHolder footer = (FooterViewHolder) holder;
            footer.textView.setTextColor(context.getResources().getColor(android.R.color.black));
            footer.textView.setTypeface(footer.textView.getTypeface(), Typeface.BOLD);
            // The footer text is two fixed text pieces followed by totalScore.
            String text = StringUtils.getString(StringDecoder.decode(-273197639591964L)) + StringDecoder.decode(-273223409395740L) + totalScore;
            footer.textView.setText(text);

        } else if (holder instanceof ScoreViewHolder) {

            ScoreViewHolder holder1 = (ScoreViewHolder) holder;
            // The footer holder takes position scores.size(), so the position here is always a
            // valid list index.
            Score score = scores.get(position);

            holder1.totalView.setText(score.getTotal());
            // SRC_ATOP tints the existing background with the score color and keeps the
            // background's shape.
            holder1.totalView.getBackground().setColorFilter(context.getResources().getColor(R.color.profile_score_1), PorterDuff.Mode.SRC_ATOP);
            holder1.nameView.setText(score.getName());
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Any type other than 2 gets a score row.
        if (viewType == 0x2) {
            FooterRecyclerviewBinding footerBinding = FooterRecyclerviewBinding.inflate(this.inflater, parent, false);
            holder = new FooterViewHolder(footerBinding);
        } else {
            FollowsBinding followsBinding = FollowsBinding.inflate(this.inflater, parent, false);
            holder = new ScoreViewHolder(followsBinding);
        }

        return holder;
    }

    public void setData(ArrayList<Score> scores) {
        this.scores = scores;
        // Rebinds every row, including the footer, because the item count may change with the new
        // list.
        notifyDataSetChanged();
    }

    /**
     * Reuses the follows layout binding: its count field shows the score total and its label shows
     * the name.
     */
    public static class ScoreViewHolder extends RecyclerView.ViewHolder {

        TextViewCF totalView;
        TextViewCF nameView;

        public ScoreViewHolder(@NonNull FollowsBinding itemView) {
            super(itemView.getRoot());

            this.totalView = itemView.followsMeCount;
            this.nameView = itemView.followsMeLabel;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextViewCF textView;

        public FooterViewHolder(@NonNull FooterRecyclerviewBinding itemView) {
            super(itemView.getRoot());

            this.textView = itemView.text;
        }
    }
}
