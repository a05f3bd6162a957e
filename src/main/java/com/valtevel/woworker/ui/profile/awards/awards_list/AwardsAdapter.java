/*
 * Renders an awards list in a RecyclerView as one header row at position 0, one row per award, and
 * one coin footer row after the last award. getItemViewType maps positions to view types 3, 1 and
 * 2, onCreateViewHolder inflates the matching binding for each type, and onBindViewHolder picks
 * its branch by holder class. updateData can replace the coin, balance, list, expanded and
 * coin-visibility state, and it triggers a full rebind. The award type, clickability and row click
 * listener are fixed at construction. Row clicks reach the listener with the bound Award stored as
 * the row view's tag.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.binding.AwardsFooterViewBinding;
import com.valtevel.woworker.binding.AwardsViewBinding;
import com.valtevel.woworker.binding.GroupNotificationBinding;
import com.valtevel.woworker.utils.DateUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.bumptech.glide.Glide;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import decoder.StringDecoder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AwardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Award rows, held by reference as passed in; adapter positions 1..size map to indexes
     * 0..size-1.
     */
    private ArrayList<Award> awards;
    private final LayoutInflater inflater;
    private final Activity activity;
    private Coin coin;
    /**
     * Balance shown in the footer. Exactly 1 uses the singular coin name; any other value,
     * including 0, is locale-formatted and uses the plural name.
     */
    private int coinBalance;
    /**
     * Selects the footer's heights: 88 dp or 64 dp when true, and wrap-content or zero when false,
     * depending on whether coins are shown.
     */
    private boolean expanded;
    /**
     * When false, award rows get no click listener and neither the rows nor the footer show coin
     * amounts.
     */
    private final boolean clickable;
    /**
     * Attached to each award row's root view when clickable; the footer never receives it.
     */
    private final View.OnClickListener footerClickListener;
    /**
     * The footer coin row shows only when this and clickable are both true.
     */
    private boolean coinsVisible;
    /**
     * Header content; null hides the header row's root view.
     */
    private final AwardType awardType;

    public AwardsAdapter(Activity activity, Coin coin, int balance, ArrayList<Award> awards, AwardType awardType, boolean isExpanded, boolean coinsVisible, boolean clickable, View.OnClickListener rootLayoutListener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.coin = coin;
        this.coinBalance = balance;
        this.awards = awards;
        this.expanded = isExpanded;
        this.clickable = clickable;
        this.footerClickListener = rootLayoutListener;
        this.coinsVisible = coinsVisible;
        this.awardType = awardType;
    }

    /**
     * With the header at 0 and awards at 1..size, the footer sits at size+1; for 3 awards that is
     * position 4.
     */
    private boolean isFooterPosition(int position) {
        return position == awards.size() + 1;
    }

    /**
     * Replaces every mutable field and calls notifyDataSetChanged, so all rows rebind, including
     * the header and footer; awardType and clickable stay as constructed.
     */
    public void updateData(Coin coin, int coinBalance, ArrayList<Award> awards, boolean expanded, boolean coinsVisible) {
        this.coin = coin;
        this.coinBalance = coinBalance;
        this.awards = awards;
        this.expanded = expanded;
        this.coinsVisible = coinsVisible;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Two rows beyond the awards, the header and the footer, so an empty list still yields 2
        // items.
        return awards.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with an empty list position 1 is the footer.
        if (position == 0) {
            return 3;
        } else if (isFooterPosition(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is on holder class, which onCreateViewHolder ties to view types 3, 2 and 1.
        if (holder instanceof AwardTypeViewHolder) {
            // Header
            AwardTypeViewHolder awardTypeViewHolder = (AwardTypeViewHolder) holder;
            if (awardType != null) {
                awardTypeViewHolder.binding.title.setText(awardType.getName());
                awardTypeViewHolder.binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                if (activity != null) {
                    // The header icon URL passes through UrlUtils.formatImageUrl with a decoded
                    // format argument, and Glide loads it with the application context rather than
                    // the activity.
                    Glide.with(activity.getApplicationContext()).load(UrlUtils.formatImageUrl(awardType.getImage(), StringDecoder.decode(-283690244696092L))).into(awardTypeViewHolder.binding.icon);
                }
            } else {
                // GONE hides the header, but the row still occupies adapter position 0.
                awardTypeViewHolder.binding.getRoot().setVisibility(View.GONE);
            }

            // The background is cleared on every bind, whether or not the header is hidden.
            awardTypeViewHolder.binding.getRoot().setBackground(null);

        } else if (holder instanceof CoinHeaderViewHolder) {
            // Footer
            CoinHeaderViewHolder footerHolder = (CoinHeaderViewHolder) holder;
            // clickable comes from the presenter's own-user check, so other users' award lists
            // never show the footer coins.
            if (coinsVisible && clickable) {
                footerHolder.coinLayout.setVisibility(View.VISIBLE);
                if (activity != null) {
                    // coin must be non-null on this path, since its name getters are called below
                    // even when activity is null.
                    Glide.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(footerHolder.coinIcon);
                }

                StringBuilder coinText = new StringBuilder();

                // Singular only for exactly 1: a balance of 1 gives 1, a decoded separator and the
                // singular name, while 1500 is formatted by the default locale (1,500 in English)
                // and followed by the plural name.
                if (coinBalance == 1) {
                    coinText.append(coinBalance).append(StringDecoder.decode(-283716014499868L)).append(coin.getCoinName());
                } else {
                    coinText.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(coinBalance)).append(StringDecoder.decode(-283724604434460L)).append(coin.getCoinNamePlural());
                }
                footerHolder.coinText.setText(coinText.toString());

                // When expanded, the footer is fixed at 88 dp tall, otherwise it wraps its
                // content; requestLayout makes the changed params take effect.
                if (expanded) {
                    footerHolder.coinLayout.getLayoutParams().height = DimenUtils.dpToPx(88);
                } else {
                    footerHolder.coinLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                footerHolder.coinLayout.requestLayout();
            } else {
                footerHolder.coinLayout.setVisibility(View.GONE);
                // Even while hidden, expanded mode sets a 64 dp height and collapsed mode sets
                // zero.
                if (expanded) {
                    footerHolder.coinLayout.getLayoutParams().height = DimenUtils.dpToPx(64);
                } else {
                    footerHolder.coinLayout.getLayoutParams().height = 0;
                }
                footerHolder.coinLayout.requestLayout();
            }
        } else if (holder instanceof AwardViewHolder) {
            AwardViewHolder awardViewHolder = (AwardViewHolder) holder;
            // Subtracting one skips the header row, so position 1 reads awards[0].
            Award award = awards.get(position - 1);
            // Stores the Award on the row root so the shared click listener can recover it with
            // getTag.
            awardViewHolder.setTag(award);
            if (activity != null) {
                Glide.with(activity.getApplicationContext()).load(award.getImage()).into(awardViewHolder.image);
            }

            // Holders are recycled, so every branch resets the text, color and alpha an earlier
            // bind may have changed.
            if (!TextUtils.isEmpty(award.getExpirationDate())) {
                String finalText;
                // Starts from the date text's current color so unexpired rows match it.
                int textColor = awardViewHolder.dateText.getCurrentTextColor();

                // An expiration date before now, parsed with a decoded format, marks the award as
                // expired: its text takes the survey_finished color and the whole row fades to 20%
                // opacity.
                if (DateUtils.isBeforeNowWithFormat(award.getExpirationDate(), StringDecoder.decode(-283733194369052L))) {
                    finalText = TextFormatUtils.formatTemplate(StringResources.getString(StringDecoder.decode(-283780439009308L)), DateUtils.formatDateString(award.getExpirationDate(), StringDecoder.decode(-283836273584156L)));
                    textColor = activity.getResources().getColor(R.color.survey_finished);
                    awardViewHolder.rootView.setAlpha(0.2f);
                } else {
                    finalText = TextFormatUtils.formatTemplate(StringResources.getString(StringDecoder.decode(-283883518224412L)), DateUtils.formatDateString(award.getExpirationDate(), StringDecoder.decode(-283939352799260L)));
                    awardViewHolder.rootView.setAlpha(1f);
                }

                awardViewHolder.expirationText.setText(finalText);
                awardViewHolder.expirationText.setTextColor(textColor);
            } else {
                awardViewHolder.expirationText.setText("");
                awardViewHolder.expirationText.setTextColor(awardViewHolder.dateText.getCurrentTextColor());
                awardViewHolder.rootView.setAlpha(1f);
            }

            awardViewHolder.titleText.setText(award.getTitle());

            awardViewHolder.dateText.setText(DateUtils.reformatDate(award.getDate(), StringDecoder.decode(-283986597439516L), StringDecoder.decode(-284072496785436L)));

            // The coin row shows only for positive values on a clickable adapter; a value of 0 or
            // less hides it.
            if (award.getValue() > 0 && clickable) {

                // Showing the coin row also gives the date text a 25 dp bottom margin, which the
                // else branch resets to zero.
                awardViewHolder.coinRow.setVisibility(View.VISIBLE);

                ((RelativeLayout.LayoutParams) awardViewHolder.dateText.getLayoutParams()).setMargins(0, 0, 0, DimenUtils.dpToPx(25));

                if (activity != null) {
                    Glide.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(awardViewHolder.coinIcon);
                }

                StringBuilder coinText = new StringBuilder();

                // Same singular/plural rule as the footer, applied to the award's own value.
                if (award.getValue() == 1) {
                    coinText.append(award.getValue()).append(StringDecoder.decode(-284124036392988L)).append(coin.getCoinName());
                } else {
                    coinText.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(award.getValue())).append(StringDecoder.decode(-284132626327580L)).append(coin.getCoinNamePlural());
                }

                awardViewHolder.coinValueText.setText(coinText.toString());
            } else {
                awardViewHolder.coinRow.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) awardViewHolder.dateText.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 3 is the header, 2 is the footer and any other value is an award row.
        if (viewType == 3) {
            GroupNotificationBinding binding = GroupNotificationBinding.inflate(inflater, parent, false);
            return new AwardTypeViewHolder(binding);
        } else if (viewType == 2) {
            AwardsFooterViewBinding binding = AwardsFooterViewBinding.inflate(inflater, parent, false);
            return new CoinHeaderViewHolder(binding);
        }
        AwardsViewBinding binding = AwardsViewBinding.inflate(inflater, parent, false);
        // The listener is attached once, when the holder is created, and is not reattached on
        // bind.
        if (clickable) {
            binding.getRoot().setOnClickListener(footerClickListener);
        }
        return new AwardViewHolder(binding);
    }

    /**
     * Caches the award row's views from its binding; rootView carries the Award tag used by the
     * click listener.
     */
    public static class AwardViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        ImageView image;
        TextView titleText;
        TextView dateText;
        private final TextView expirationText;
        LinearLayout coinRow;
        ImageView coinIcon;
        TextView coinValueText;

        public AwardViewHolder(AwardsViewBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.image = binding.image;
            this.titleText = binding.title;
            this.dateText = binding.date;
            this.expirationText = binding.dateExpire;
            this.coinRow = binding.layoutCoin;
            this.coinIcon = binding.awardImage;
            this.coinValueText = binding.coinName;
        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

    /**
     * Holder for the coin footer row at the last adapter position.
     */
    public static class CoinHeaderViewHolder extends RecyclerView.ViewHolder {

        LinearLayout coinLayout;
        ImageView coinIcon;
        TextView coinText;

        public CoinHeaderViewHolder(AwardsFooterViewBinding binding) {
            super(binding.getRoot());
            binding.getRoot();
            this.coinLayout = binding.layoutCoin;
            this.coinIcon = binding.coinImage;
            this.coinText = binding.coinName;
        }
    }

    /**
     * Keeps the whole binding so the header bind can reach its title, icon and root.
     */
    public static class AwardTypeViewHolder extends RecyclerView.ViewHolder {
        private final GroupNotificationBinding binding;

        public AwardTypeViewHolder(GroupNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
