/*
 * Builds one card page per entry in the profile's card list for a ViewPager. instantiateItem
 * inflates the card layout, and bindViews stores its subviews in the adapter's fields. bindCard
 * then fills those fields for the given position, so bindViews has to run first. Because these
 * fields are shared, they point only at the most recently inflated page. bindCard picks a layout
 * through applyStyle, which sizes the card from cardWidth and then places the avatar and the info
 * block at the start, the centre or the end.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.beans.ProfileCardContent;
import com.valtevel.woworker.data.entities.CardProfile;
import com.valtevel.woworker.utils.DateFormatter;
import com.valtevel.woworker.utils.DeviceUtils;
import com.valtevel.woworker.utils.GeneralUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

public class CardPagerAdapter extends PagerAdapter {

    private Context context;
    private CardProfile profile;
    /**
     * Card width in pixels, the base for every size and margin the style methods set. Integer
     * division applies: with 600, the avatar is 150 px square, the side margin is 30 and the top
     * margin is 60.
     */
    private int cardWidth = 0;

    /**
     * Views of the page currently being bound. Each bindViews call overwrites them, so they match
     * a page only while its instantiateItem runs.
     */
    private TextView nameText;
    private TextView cardNameText;
    private TextView codeText;
    private TextView dateText;
    private ImageView cardImage;
    private CircleImageView userImage;
    private LinearLayout infoContainer;
    private RelativeLayout cardLayout;
    private FrameLayout shadowView;
    private CardView cardView;

    public CardPagerAdapter(Context context, CardProfile profile, int cardWidth) {
        this.context = context;
        this.profile = profile;
        this.cardWidth = cardWidth;
    }

    @Override
    public int getCount() {
        // One page per card, which requires a non-null profile with a non-null card list.
        return profile.getCards().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the root view that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is not attached during inflation; it is added explicitly below so that
        // destroyItem can remove the same view later.
        View cardView = LayoutInflater.from(context).inflate(R.layout.card_layout, container, false);
        // Fills the shared view fields that bindCard and the style methods write to.
        bindViews(cardView);
        bindCard(position);
        container.addView(cardView);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The style is applied first because it replaces the layout params of the avatar and info
     * block before their content is set.
     */
    private void bindCard(int position) {
        ProfileCard card = profile.getCards().get(position);
        applyStyle(card.getStyle());
        Glide.with(context).load(card.getImageUrl()).into(cardImage);
        Glide.with(context).load(profile.getImage()).into(userImage);
        nameText.setText(card.getName());
        // Only a flag of 1 switches to white; any other value leaves the colours from the layout
        // unchanged.
        if (card.getWhiteText() == 1) {
            cardNameText.setTextColor(Color.WHITE);
            codeText.setTextColor(Color.WHITE);
        }
        String name = profile.getName();
        // The last name is appended only when present, so "Ana" and "Ruiz" give "Ana Ruiz" and a
        // missing last name gives just "Ana".
        if (!TextUtils.isEmpty(profile.getLastname()))
            name += " " + profile.getLastname();
        cardNameText.setText(name);
        // The code line shows only when its flag is 1 and at least one content exists; otherwise
        // it is removed from the layout with GONE.
        if (card.getCodeContentVisible() == 1 && card.getCodeContents().size() > 0) {
            codeText.setVisibility(View.VISIBLE);
            if(card.getCodeContents().size() == 1){
                codeText.setText(card.getCodeContents().get(0).getValue());
            }else {
                // Values are joined with " - " and the trailing three characters are cut, so "A"
                // and "B" become "A - B - " and then "A - B".
                String code = "";
                for (ProfileCardContent content : card.getCodeContents()) {
                    code += content.getValue() + " - ";
                }
                if (!TextUtils.isEmpty(code))
                    code = code.substring(0, code.length() -3 );
                codeText.setText(code);
            }
        } else {
            codeText.setVisibility(View.GONE);
        }
        // Shows the time of binding, not a time from the card data, as day/month/year hour:minute.
        dateText.setText(DateFormatter.format(Calendar.getInstance().getTime(),"dd/MM/yyyy HH:mm"));
    }

    private void bindViews(View cardView) {
        nameText = (TextView) cardView.findViewById(R.id.card_item_name);
        cardNameText = (TextView) cardView.findViewById(R.id.card_name);
        codeText = (TextView) cardView.findViewById(R.id.card_code);
        dateText = (TextView) cardView.findViewById(R.id.card_date);
        cardImage = (ImageView) cardView.findViewById(R.id.image_card);
        userImage = (CircleImageView) cardView.findViewById(R.id.image_user);
        infoContainer = (LinearLayout) cardView.findViewById(R.id.card_info_container);
        this.cardView = (CardView) cardView.findViewById(R.id.card_container);
        shadowView = (FrameLayout) cardView.findViewById(R.id.shadow);
        this.cardLayout = (RelativeLayout) cardView.findViewById(R.id.card);
    }

    private void applySizes() {
        int cardHeight = GeneralUtils.proportionalHeight(cardWidth, 856, 540);
        // The CardView and the inner card layout get the same width and height, derived from
        // cardWidth with 856 and 540.
        cardView.getLayoutParams().width = cardWidth;
        cardView.getLayoutParams().height = cardHeight;
        cardLayout.getLayoutParams().width = cardWidth;
        cardLayout.getLayoutParams().height = cardHeight;
        applyMargins(cardHeight);
    }

    private void applyMargins(int cardHeight) {
        // The shadow frame extends 50 dp wider and 55 dp taller than the card.
        shadowView.getLayoutParams().width = cardWidth + DeviceUtils.dpToPx(50);
        shadowView.getLayoutParams().height = cardHeight + DeviceUtils.dpToPx(55);

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) shadowView.getLayoutParams();
        // A bottom margin of -15 px lets the shadow reach below its normal bounds; setLayoutParams
        // re-applies the edited params.
        param.setMargins(0,0,0,-15);
        shadowView.setLayoutParams(param);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        // The card is pushed 18 dp down inside its parent.
        params.setMargins(0, DeviceUtils.dpToPx(18), 0, 0);
        cardView.setLayoutParams(params);
    }

    private void applyStyle(int style) {
        // Codes 0, 1 and 2 pick start, centre and end. Any other value skips applySizes too, so
        // the card keeps its sizes from the layout file.
        switch (style) {
            case 0: {
                applyLeftStyle();
                break;
            }
            case 1: {
                applyCenterStyle();
                break;
            }
            case 2: {
                applyRightStyle();
                break;
            }
        }
    }

    /**
     * The avatar is a square of a quarter of the width, and the info block is two thirds wide by
     * one sixth high, pinned to the bottom. With 600, the info block is 400 by 100 with a 60 px
     * bottom margin. The new params drop any rules set in the layout file.
     */
    public void applyLeftStyle() {
        applySizes();
        RelativeLayout.LayoutParams userParam = new RelativeLayout.LayoutParams(cardWidth / 4, cardWidth / 4);
        userParam.setMargins(cardWidth / 20, cardWidth / 10, 0, 0);
        userImage.setLayoutParams(userParam);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int)(cardWidth / 1.5), cardWidth / 6);
        param.setMargins(cardWidth / 20, 0, 0, cardWidth / 10);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoContainer.setLayoutParams(param);
    }

    /**
     * Uses the same sizes as the start style, but both blocks are centred horizontally with no
     * side margins, and their text is centred.
     */
    public void applyCenterStyle() {
        applySizes();
        RelativeLayout.LayoutParams userParam = new RelativeLayout.LayoutParams(cardWidth / 4, cardWidth / 4);
        userParam.setMargins(0, cardWidth / 10, 0, 0);
        userParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        userImage.setLayoutParams(userParam);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int)(cardWidth / 1.5), cardWidth / 6);
        param.setMargins(0, 0, 0, cardWidth / 10);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoContainer.setLayoutParams(param);
        infoContainer.setGravity(Gravity.CENTER);
        cardNameText.setGravity(Gravity.CENTER);
        codeText.setGravity(Gravity.CENTER);
    }

    /**
     * Mirrors the start style with ALIGN_PARENT_END and end margins, so it follows the layout
     * direction, and aligns the text to the end.
     */
    public void applyRightStyle() {
        applySizes();
        RelativeLayout.LayoutParams userParam = new RelativeLayout.LayoutParams(cardWidth / 4, cardWidth / 4);
        userParam.setMargins(0, cardWidth / 10, cardWidth / 20, 0);
        userParam.addRule(RelativeLayout.ALIGN_PARENT_END);
        userImage.setLayoutParams(userParam);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((int)(cardWidth / 1.5), cardWidth / 6);
        param.setMargins(0, 0, cardWidth / 20, cardWidth / 10);
        param.addRule(RelativeLayout.ALIGN_PARENT_END);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoContainer.setLayoutParams(param);
        infoContainer.setGravity(Gravity.END);
        cardNameText.setGravity(Gravity.END);
        codeText.setGravity(Gravity.END);
    }
}
