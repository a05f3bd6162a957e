/*
 * Shows a list of ReviewerPeriod items as clickable rows in a RecyclerView. onCreateViewHolder
 * inflates a row and attaches the shared click listener to its root view. onBindViewHolder fills
 * the row's text and stores the period as the root view's tag, which is how the listener learns
 * which period was tapped. The list is held by reference and replaced wholesale through setData,
 * which redraws every row.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.utils.StringUtils;
import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;

public class EvaluationsReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every row shares this listener; it receives the row's root view, whose tag holds the bound
     * ReviewerPeriod.
     */
    private final View.OnClickListener clickListener;
    private ArrayList<ReviewerPeriod> periods;
    private Context context;

    public EvaluationsReviewAdapter(Context context, ArrayList<ReviewerPeriod> periods, View.OnClickListener clickListener) {
        this.context = context;
        this.periods = periods;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ReviewerPeriod period = periods.get(position);
        ItemHolder holder = (ItemHolder) viewHolder;

        // The tag must be set on each bind, because rows are reused and would otherwise carry the
        // tag of an earlier period.
        holder.setTag(period);

        holder.evaluation.setText(period.getTitleEvaluation());
        holder.period.setText(period.getTitle());

        // Each line is a decoded and normalized label, then a decoded separator, then the name
        // taken from the period.
        holder.evaluator.setText(StringUtils.normalize(StringDecoder.decode(-251168752330780L)) + StringDecoder.decode(-251211702003740L) + period.getEvaluatorName());
        holder.evaluated.setText(StringUtils.normalize(StringDecoder.decode(-251224586905628L)) + StringDecoder.decode(-251267536578588L) + period.getEvaluatedName());

        // The arrow image is tinted with the black30 color, which is drawn only over the image's
        // non-transparent pixels.
        holder.next.setColorFilter(context.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

        // Each state from 0 to 9 maps to a label and a color, and some colors repeat: red for 5
        // and 8, and green for 4 and 9. Any other state leaves the status view as it was, which
        // for a reused row is the text and color of its last bound period.
        switch (period.getState()) {
            case 0:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251280421480476L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.blue));
                break;
            case 1:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251314781218844L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.turquoise));
                break;
            case 2:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251387795662876L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            case 3:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251469400041500L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 4:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251551004420124L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.green));
                break;
            case 5:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251589659125788L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 6:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251632608798748L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.pink));
                break;
            case 7:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251662673569820L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 8:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251727098079260L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 9:
                holder.status.setText(StringUtils.normalize(StringDecoder.decode(-251817292392476L)));
                holder.status.setTextColor(context.getResources().getColor(R.color.green));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated with attachToRoot false because the RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_review_evaluation, viewGroup, false);
        view.setOnClickListener(clickListener);
        return new ItemHolder(view);
    }

    /**
     * The list reference is replaced rather than copied, then notifyDataSetChanged rebinds all
     * visible rows. From then on getItemCount follows the new list's size.
     */
    public void setData(ArrayList<ReviewerPeriod> periods) {
        this.periods = periods;
        notifyDataSetChanged();
    }


    /**
     * Holds the six views of one row, which ButterKnife.bind fills in the constructor. The fields
     * stay package-private so the generated binding class can assign them.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        @BindView(R.id.evaluation)
        TextView evaluation;
        @BindView(R.id.period)
        TextView period;
        @BindView(R.id.evaluator)
        TextView evaluator;
        @BindView(R.id.evaluated)
        TextView evaluated;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.next)
        ImageView next;

        /**
         * rootView keeps the item view so that setTag can reach it later.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        // The bound period is stored on the row so the click listener can read it back.
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
