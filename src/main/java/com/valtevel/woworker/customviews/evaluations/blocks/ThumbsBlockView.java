/*
 * Renders a question answered with a thumbs-up or thumbs-down icon and stores the answer in the
 * BlockQuestion as 1 for up, 0 for down and -1 for none. fillBlock binds the texts and the edit
 * icon and tints the thumbs green and red at half alpha. Only when the answer window is open and
 * the block type is not 2 does it raise them to full alpha and install toggle handlers. For type 2
 * blocks the description is prefixed with the title of the referenced block. setValueResponse
 * paints a stored answer, and the edit popup forwards to the BlockEditActions from the latest
 * fillBlock.
 */
package com.valtevel.woworker.customviews.evaluations.blocks;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.binding.BlockQuestionLikeBinding;
import com.valtevel.woworker.customviews.evaluations.BlockView;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockEditActions;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;

import obfuscated.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ThumbsBlockView extends LinearLayout implements BlockView {

    private ThumbsHolder holder;
    private BlockEditActions listener;
    private BlockQuestion question;
    private Context context;

    public ThumbsBlockView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-180048388876316L));
        // Inflates the like/dislike layout into this view, which getView returns directly.
        BlockQuestionLikeBinding binding = BlockQuestionLikeBinding.inflate(inflater, this, true);
        this.context = context;
        holder = new ThumbsHolder(binding);
    }

    @Override
    public void fillBlock(UserPeriodComplete userPeriod,
                          PeriodBlock periodBlock,
                          BlockQuestion question,
                          int mode, BlockEditActions listener) {


        this.question = question;
        this.listener = listener;

        holder.titleView.setText(question.getTitle());

        if (!TextUtils.isEmpty(question.getDescription())) {

            holder.descriptionView.setVisibility(VISIBLE);

            // The description starts from a base text. For type 2 blocks that text is replaced by
            // a prefix built from a string resource and the referenced block's title.
            String referenceQuestion = StringDecoder.decode(-180117108353052L);

            if (periodBlock.getType() == 2) {
                // The block referenced by the question must exist in userPeriod, because its title
                // is read without a check.
                PeriodBlock block = userPeriod.findPeriodBlockById(question.getBlockReference());
                referenceQuestion = StringResources.getString(StringDecoder.decode(-180121403320348L)) + StringDecoder.decode(-180194417764380L) + block.getTitle() + StringDecoder.decode(-180207302666268L);
            }

            // The question's own description always follows the prefix.
            referenceQuestion += question.getDescription();

            holder.descriptionView.setText(referenceQuestion);

        } else {
            holder.descriptionView.setVisibility(GONE);
        }

        // Tints and half alpha are applied on every fill, which gives the read-only look unless
        // the editable branch below raises the alpha.
        holder.thumbUp.setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        holder.thumbDown.setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);

        holder.thumbDown.setAlpha(0.5f);
        holder.thumbUp.setAlpha(0.5f);

        if (question.isOptional()) {
            holder.optionalView.setVisibility(VISIBLE);
            holder.optionalView.setText(StringDecoder.decode(-180215892600860L) + StringResources.getString(StringDecoder.decode(-180224482535452L)) + StringDecoder.decode(-180263137241116L));
        } else {
            holder.optionalView.setVisibility(GONE);
        }

        // The edit icon shows only for mode 207, canEdit 1 and a custom question. Otherwise its
        // handler is cleared so a reused view drops the old one.
        if (mode == 207 && periodBlock.getCanEdit() == 1 && question.isCustom()) {
            holder.editIcon.setVisibility(VISIBLE);
            holder.editIcon.setColorFilter(getResources().getColor(R.color.other_evaluations_1), PorterDuff.Mode.SRC_ATOP);
            holder.editIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOptionsPopup(holder.editIcon, question);
                }
            });
        } else {
            holder.editIcon.setVisibility(GONE);
            holder.editIcon.setOnClickListener(null);
        }

        // Answers can change only in mode 207, while DateUtils.isBetweenDays accepts the result
        // dates, for period states 1 or 3, and never for type 2 blocks, whose thumbs keep half
        // alpha.
        if (mode == 207 &&
                DateUtils.isBetweenDays(userPeriod.getDateStartResultDate(), userPeriod.getDateFinishResultDate())) {
            if (userPeriod.getState() == 1 || userPeriod.getState() == 3) {

                if(periodBlock.getType() != 2){

                    resetAlpha();

                    // Thumbs up toggles option 1. From 0 or -1 it stores 1, shows up on at full
                    // alpha and down off at 0.5. Tapped again at 1, it stores -1 and shows both
                    // off at full alpha.
                    holder.thumbUp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (question.getSelectedOptionId() == 1) {
                                question.setSelectedOptionId(-1);

                                holder.thumbUp.setImageResource(R.drawable.evaluations_icon_up_off);
                                holder.thumbUp.setAlpha(1.0f);

                                holder.thumbDown.setImageResource(R.drawable.evaluations_icon_down_off);
                                holder.thumbDown.setAlpha(1.0f);

                            } else {
                                question.setSelectedOptionId(1);

                                holder.thumbUp.setImageResource(R.drawable.evaluations_icon_up_on);
                                holder.thumbUp.setAlpha(1.0f);

                                holder.thumbDown.setImageResource(R.drawable.evaluations_icon_down_off);
                                holder.thumbDown.setAlpha(0.5f);
                            }
                        }
                    });

                    // Mirror of thumbs up for option 0. From 1 or -1 it stores 0 and dims the up
                    // thumb; at 0 it clears to -1 with both thumbs off at full alpha.
                    holder.thumbDown.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (question.getSelectedOptionId() == 0) {
                                question.setSelectedOptionId(-1);

                                holder.thumbDown.setImageResource(R.drawable.evaluations_icon_down_off);
                                holder.thumbDown.setAlpha(1.0f);

                                holder.thumbUp.setImageResource(R.drawable.evaluations_icon_up_off);
                                holder.thumbUp.setAlpha(1.0f);
                            } else {
                                question.setSelectedOptionId(0);

                                holder.thumbDown.setImageResource(R.drawable.evaluations_icon_down_on);
                                holder.thumbDown.setAlpha(1.0f);

                                holder.thumbUp.setImageResource(R.drawable.evaluations_icon_up_off);
                                holder.thumbUp.setAlpha(0.5f);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the edit (type 1) and delete (type 2) popup entries. The LinkedHashMap keeps
     * insertion order, so edit comes first.
     */
    private ArrayList<Object> getQuestionOptions() {
        LinkedHashMap<Integer, PopupOption> options = new LinkedHashMap<>();
        options.put(1, new PopupOption(1, StringResources.getString(StringDecoder.decode(-180276022143004L)), String.valueOf(R.drawable.edit_icon), StringDecoder.decode(-180297496979484L), getResources().getColor(R.color.other_evaluations_1)));
        options.put(2, new PopupOption(2, StringResources.getString(StringDecoder.decode(-180301791946780L)), String.valueOf(R.drawable.wow_icon_delete), StringDecoder.decode(-180331856717852L), R.color.survey_finished));

        ArrayList<Object> list = new ArrayList<>();
        for (Integer key : options.keySet()) {
            list.add(options.get(key));
        }
        return list;
    }

    /**
     * The view's context must be a BaseActivity, because it is cast here. The clicked position
     * indexes the same list, and the entry type chooses editQuestion or deleteQuestion on the
     * latest listener.
     */
    public void showOptionsPopup(View anchor, BlockQuestion question) {
        final ArrayList<Object> options = new ArrayList<>();
        options.addAll(getQuestionOptions());

        DialogUtils.showActionPopup((BaseActivity) context, anchor, options, StringDecoder.decode(-180271727175708L), 150, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = options.get(position);
                if (item instanceof PopupOption) {
                    switch (((PopupOption) item).getType()) {
                        case 1:
                            listener.editQuestion(question);
                            break;
                        case 2:
                            listener.deleteQuestion(question);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Full alpha on both thumbs marks them as tappable; their images are left unchanged.
     */
    public void resetAlpha() {
        holder.thumbDown.setAlpha(1.0f);
        holder.thumbUp.setAlpha(1.0f);
    }

    public BlockQuestion getQuestion() {
        return question;
    }

    @Override
    public void setValueResponse(int value) {
        // 1 is shown as thumbs up, -1 as no answer with both thumbs off, and any other value as
        // thumbs down. The thumb that is not chosen is switched off.
        if (value == 1) {
            holder.thumbUp.setImageDrawable(context.getResources().getDrawable(R.drawable.evaluations_icon_up_on));
            holder.thumbDown.setImageResource(R.drawable.evaluations_icon_down_off);
            holder.thumbUp.setAlpha(1.0f);
            holder.thumbDown.setAlpha(0.5f);
        } else if (value == -1) {
            holder.thumbUp.setImageResource(R.drawable.evaluations_icon_up_off);
            holder.thumbDown.setImageResource(R.drawable.evaluations_icon_down_off);
        } else {
            holder.thumbDown.setImageDrawable(context.getResources().getDrawable(R.drawable.evaluations_icon_down_on));
            holder.thumbUp.setImageResource(R.drawable.evaluations_icon_up_off);
            holder.thumbDown.setAlpha(1.0f);
            holder.thumbUp.setAlpha(0.5f);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Holds the inflated layout's views for fillBlock and the click handlers.
     */
    public class ThumbsHolder {

        TextView titleView;
        TextView descriptionView;
        TextView optionalView;
        ImageView editIcon;
        ImageView thumbUp;
        ImageView thumbDown;

        public ThumbsHolder(BlockQuestionLikeBinding binding) {
            this.titleView = binding.questionTitle;
            this.descriptionView = binding.questionDescription;
            this.optionalView = binding.questionOptional;
            this.editIcon = binding.questionOptions;
            this.thumbUp = binding.questionLike;
            this.thumbDown = binding.questionDislike;
        }

    }
}
