/*
 * Renders a question as a row of coloured circle icons, one per block option, and lets the user
 * pick at most one. fillBlock binds the title, description, optional label and edit icon, then
 * rebuilds the circles. Taps go to onOptionClicked, which writes the chosen option id into the
 * BlockQuestion, or -1 when the current choice is tapped again, and repaints the icons.
 * setValueResponse paints a stored answer. The edit icon opens a popup whose entries call the
 * BlockEditActions passed to the latest fillBlock.
 */
package com.valtevel.woworker.customviews.evaluations.blocks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.BlockOption;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.binding.BlockQuestionMultipleBinding;
import com.valtevel.woworker.customviews.evaluations.BlockView;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockEditActions;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;

import obfuscated.strings.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CircleBlockView extends LinearLayout implements BlockView {

    private CircleHolder holder;
    /**
     * Set by fillBlock and used by the popup's edit and delete entries.
     */
    private BlockEditActions listener;
    /**
     * Receives the selected option id from taps and is replaced on every fillBlock.
     */
    private BlockQuestion question;
    private Context context;

    public CircleBlockView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-180336151685148L));
        // Inflates the multiple-choice layout and attaches it to this view, so getView can return
        // this directly.
        BlockQuestionMultipleBinding binding = BlockQuestionMultipleBinding.inflate(inflater, this, true);
        this.context = context;
        holder = new CircleHolder(binding);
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
            holder.descriptionView.setText(question.getDescription());
        } else {
            holder.descriptionView.setVisibility(GONE);
        }

        if(question.isOptional()){
            holder.optionalView.setVisibility(VISIBLE);
            holder.optionalView.setText(StringDecoder.decode(-180404871161884L) + StringResources.getString(StringDecoder.decode(-180413461096476L)) + StringDecoder.decode(-180452115802140L));
        }else{
            holder.optionalView.setVisibility(GONE);
        }

        // The edit icon appears only for mode 207, a block whose canEdit is 1 and a custom
        // question. Otherwise its click listener is removed as well, so a reused view does not
        // keep an old handler.
        if(mode == 207 && periodBlock.getCanEdit() == 1 && question.isCustom()){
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

        // Circles are rebuilt on every call. Each ImageView takes its option's id, and later code
        // finds the chosen circle by that id, so options sharing an id would light up together.
        holder.optionsContainer.removeAllViews();
        for (BlockOption option : periodBlock.getBlockOptions()) {
            ImageView optionView = new ImageView(context);
            optionView.setId(option.getId());
            optionView.setImageResource(R.drawable.evaluations_icon_circle_off);

            // parseColor needs a colour string such as #RRGGBB; an unparseable value throws
            // IllegalArgumentException.
            optionView.setColorFilter(Color.parseColor(option.getColor()), PorterDuff.Mode.SRC_ATOP);

            // Half alpha is the read-only look, and it stays unless the answering branch below
            // raises it.
            optionView.setAlpha(0.5f);
            optionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Answering is allowed only in mode 207, while DateUtils.isBetweenDays accepts the
            // result start and finish dates, and for period states 1 or 3. Only then does a circle
            // get full alpha and a tap handler.
            if (mode == 207 &&
                    DateUtils.isBetweenDays(userPeriod.getDateStartResultDate(), userPeriod.getDateFinishResultDate())) {

                if (userPeriod.getState() == 1 || userPeriod.getState() == 3) {
                    markSelected(optionView);

                    optionView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onOptionClicked(optionView);
                        }
                    });
                }
            }

            holder.optionsContainer.addView(optionView);
        }
    }

    /**
     * Walks all circles and compares ids. Example with ids 5 and 7 and 5 selected: tapping 7
     * stores 7, turns 7 on at alpha 1 and turns 5 off at 0.5. Tapping 5 instead stores -1 and ends
     * with both circles off at alpha 1.
     */
    private void onOptionClicked(ImageView selected) {
        boolean restartState = false;
        for (int i = 0; i < holder.optionsContainer.getChildCount(); i++) {
            ImageView iconoption = (ImageView) holder.optionsContainer.getChildAt(i);
            if (iconoption.getId() == selected.getId()) {

                if (question.getSelectedOptionId() == selected.getId()) {
                    question.setSelectedOptionId(-1);
                    restartState = true;
                } else {
                    //en la option que hice click la marco como seleccionada
                    question.setSelectedOptionId(selected.getId());

                    iconoption.setImageDrawable(context.getResources().getDrawable(R.drawable.evaluations_icon_circle_on));
                    iconoption.setAlpha(1.0f);
                }

            } else {
                //lo apago a las demas option
                iconoption.setImageDrawable(context.getResources().getDrawable(R.drawable.evaluations_icon_circle_off));
                iconoption.setAlpha(0.5f);
            }
        }

        // The reset runs after the loop so it overrides the 0.5 alpha the loop gave the other
        // circles.
        if(restartState){
            resetOptions();
        }
    }

    /**
     * Turns every circle off but keeps full alpha, the look of an editable question with no
     * answer.
     */
    private void resetOptions() {
        for (int i = 0; i < holder.optionsContainer.getChildCount(); i++) {
            ImageView iconoption = (ImageView) holder.optionsContainer.getChildAt(i);
            iconoption.setImageDrawable(context.getResources().getDrawable(R.drawable.evaluations_icon_circle_off));
            iconoption.setAlpha(1.0f);
        }
    }

    /**
     * Builds the edit (type 1) and delete (type 2) popup entries. The LinkedHashMap keeps
     * insertion order, so edit is listed first.
     */
    private ArrayList<Object> getQuestionOptions() {
        LinkedHashMap<Integer, PopupOption> options = new LinkedHashMap<>();
        options.put(1, new PopupOption(1, StringResources.getString(StringDecoder.decode(-180465000704028L)), String.valueOf(R.drawable.edit_icon), StringDecoder.decode(-180486475540508L), getResources().getColor(R.color.other_evaluations_1)));
        options.put(2, new PopupOption(2, StringResources.getString(StringDecoder.decode(-180490770507804L)), String.valueOf(R.drawable.wow_icon_delete), StringDecoder.decode(-180520835278876L), R.color.survey_finished));

        ArrayList<Object> list = new ArrayList<>();
        for (Integer key : options.keySet()) {
            list.add(options.get(key));
        }
        return list;
    }

    /**
     * The view's context must be a BaseActivity, because it is cast for the popup. The clicked
     * position indexes this same options list, and each entry's type chooses editQuestion or
     * deleteQuestion on the listener from the latest fillBlock.
     */
    public void showOptionsPopup(View anchor, BlockQuestion question) {
        final ArrayList<Object> options = new ArrayList<>();
        options.addAll(getQuestionOptions());

        DialogUtils.showActionPopup((BaseActivity) context, anchor, options, StringDecoder.decode(-180460705736732L), 150, false, new AdapterView.OnItemClickListener() {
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
     * Only raises alpha and leaves the off image in place, so in fillBlock it marks a circle as
     * tappable, not as chosen.
     */
    public void markSelected(ImageView option) {
        option.setAlpha(1.0f);
    }

    public BlockQuestion getQuestion() {
        return question;
    }

    @Override
    public void setValueResponse(int value) {
        // The circle whose id equals value is switched on at full alpha. Every other circle is
        // only dimmed to 0.5 and keeps its image. A value with no matching id, such as -1, dims
        // all circles.
        for (int i = 0; i < holder.optionsContainer.getChildCount(); i++) {
            ImageView iconoption = (ImageView) holder.optionsContainer.getChildAt(i);
            if (iconoption.getId() == value) {
                iconoption.setImageDrawable(context.getResources().getDrawable(R.drawable.evaluations_icon_circle_on));
                iconoption.setAlpha(1.0f);
            } else {
                iconoption.setAlpha(0.5f);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Holds the inflated layout's views so fillBlock and the click handlers reach them without
     * lookups.
     */
    public class CircleHolder {

        TextView titleView;
        TextView descriptionView;
        TextView optionalView;
        ImageView editIcon;
        LinearLayout optionsContainer;

        public CircleHolder(BlockQuestionMultipleBinding binding) {
            this.titleView = binding.questionTitle;
            this.descriptionView = binding.questionDescription;
            this.optionalView = binding.questionOptional;
            this.editIcon = binding.questionOptions;
            this.optionsContainer = binding.containerOptions;
        }

    }
}
