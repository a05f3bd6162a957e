/*
 * Renders a coworker list followed by one extra footer row, so the item count is always the list
 * size plus one. Each coworker row shows an avatar, the name in bold with an optional publication
 * count, delegations, a follow or block icon, an admin icon and an availability icon. What is
 * visible depends on the signed-in user's session, the coworker's flags and the adapter's mode.
 * The footer shows static text when it has no listener, an animated three-step text while
 * searching, and another static text otherwise. The searching flag is shared by footer binding and
 * footer clicks, and clicks are ignored while it is set.
 */
package com.valtevel.woworker.coworkers;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.OptionCoworkerBinding;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlUtils;

import image.loading.AvatarImageLoader;
import strings.encoded.decoder.StringDecoder;

import java.util.ArrayList;

public class CoworkerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final LayoutInflater inflater;
    /**
     * Attached to each row root when the row is created, so changing it later only affects rows
     * created afterwards.
     */
    private View.OnClickListener itemClickListener;
    /**
     * The adapter keeps the caller's list itself, so setCoworkers clears and refills that same
     * list object.
     */
    private ArrayList<Coworker> coworkers;
    /**
     * Read only in mode 4, so it must be set through setSelectedIds before rows are bound in that
     * mode.
     */
    private ArrayList<String> selectedIds;
    private SessionResponse userData;

    /**
     * Chooses the follow icon's behavior: modes 0, 3 and 5 show a follow toggle, mode 4 shows a
     * check for selected ids, and any other value hides the icon.
     */
    private final int mode;
    private Activity activity;
    private AvatarImageLoader imageLoader;
    private View.OnClickListener footerClickListener;
    /**
     * True while a search runs; it drives the footer animation and blocks footer clicks.
     */
    private boolean searching;
    private boolean followEnabled;
    private View.OnClickListener followClickListener;
    private boolean showDelegations;

    public CoworkerAdapter(Activity activity, ArrayList<Coworker> coworkers, int mode, boolean isFollowEnabled,
                           boolean showDelegations, View.OnClickListener onFollowClicked, SessionResponse userData,
                           View.OnClickListener onFooterClicked, boolean isAreaCall) {

        this.inflater = LayoutInflater.from(activity);
        this.coworkers = coworkers;
        this.mode = mode;
        this.activity = activity;
        this.imageLoader = new AvatarImageLoader(activity);
        this.followEnabled = isFollowEnabled;
        this.followClickListener = onFollowClicked;
        this.showDelegations = showDelegations;

        this.userData = userData;
        this.footerClickListener = onFooterClicked;
    }

    /**
     * Block type 1 shows the muted icon and any other value the blocked icon; the listener and tag
     * are cleared so a reused row cannot trigger a follow action.
     */
    private void setBlockIcon(CoworkerViewHolder holder, Coworker coworker) {
        int blockedIcon = coworker.getBlockType() == 1
                ? R.drawable.coworker_icon_muted
                : R.drawable.coworker_icon_blocked;

        holder.followIcon.setVisibility(View.VISIBLE);
        holder.followIcon.setImageResource(blockedIcon);
        holder.followIcon.setOnClickListener(null);
        holder.followIcon.setTag(null);
    }

    private boolean isFooterPosition(int position) {
        // The footer comes right after the last coworker; for example, with 5 coworkers it sits at
        // position 5.
        return position == coworkers.size();
    }

    public void setSelectedIds(ArrayList<String> ids) {
        selectedIds = ids;
        // Replacing the selection also ends search mode, and every row is redrawn.
        searching = false;
        notifyDataSetChanged();
    }

    public void setCoworkers(ArrayList<Coworker> list) {
        // Clears before adding, so passing this adapter's own list would leave it empty.
        coworkers.clear();
        coworkers.addAll(list);
        searching = false;
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener l) {
        itemClickListener = l;
    }

    public void setFooterClickListener(View.OnClickListener l) {
        footerClickListener = l;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return coworkers.size() + 1;
    }

    @Override
    public int getItemViewType(int pos) {
        if (isFooterPosition(pos)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {

            final FooterViewHolder footer = ((FooterViewHolder) holder);
            footer.text.setTextColor(TextFormatUtils.colorPrimary);

            // With no footer listener, the footer shows static text and never animates.
            if (footerClickListener == null) {
                footer.text.setText(StringResources.getString(StringDecoder.decode(-290596552108060L)));

            } else if (searching) {

                // Each bind made while searching starts its own animation. After 300 ms and then
                // every 600 ms, ticks 1, 2 and 3 set three texts, and it stops rescheduling once
                // searching is false.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    int tick = 0;

                    @Override
                    public void run() {
                        tick++;
                        if (searching) {

                            if (tick == 1) {
                                footer.text.setText(StringResources.getString(StringDecoder.decode(-290029616424988L))
                                        + StringDecoder.decode(-290063976163356L));

                            } else if (tick == 2) {
                                footer.text.setText(StringResources.getString(StringDecoder.decode(-290072566097948L))
                                        + StringDecoder.decode(-290106925836316L));

                            } else if (tick == 3) {
                                footer.text.setText(StringResources.getString(StringDecoder.decode(-290119810738204L))
                                        + StringDecoder.decode(-290154170476572L));
                            }

                            // Resetting after the third step makes the sequence repeat 1, 2, 3, 1,
                            // and so on.
                            if (tick == 3) {
                                tick = 0;
                            }

                            handler.postDelayed(this, 600);
                        }
                    }
                }, 300);

            } else {
                footer.text.setText(StringResources.getString(StringDecoder.decode(-290648091715612L)));
            }

        } else if (holder instanceof CoworkerViewHolder) {

            CoworkerViewHolder coworkerHolder = (CoworkerViewHolder) holder;

            //<editor-fold desc="SETUP VISUALS">
            Coworker coworker = coworkers.get(position);
            // The row root carries the coworker as its tag so click listeners can tell which
            // coworker was tapped.
            coworkerHolder.setTag(coworker);

            imageLoader.target(coworkerHolder.avatar);
            imageLoader.loadImage(UrlUtils.buildImageUrl(coworker.getImage(), StringDecoder.decode(-290691041388572L)),
                    true, true);

            final String name = coworker.getCompleteName();
            String composedName = name;
            // The suffix with the publication count and the lowercased label is added only when
            // the count is above zero; a count of 0 leaves just the name.
            if (coworker.getNumberPublications() > 0) {
                composedName += StringDecoder.decode(-290716811192348L) + coworker.getNumberPublications()
                        + StringDecoder.decode(-290725401126940L)
                        + StringResources.getString(StringDecoder.decode(-290733991061532L)).toLowerCase();
            }

            SpannableString spannable = new SpannableString(composedName);

            // Bold covers only the name. The color and size spans start one character past the
            // name's length, so the character right after the name is left out of them.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, coworker.getCompleteName().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (coworker.getNumberPublications() > 0) {

                spannable.setSpan(new ForegroundColorSpan(TextFormatUtils.colorPrimary),
                        coworker.getCompleteName().length() + 1, composedName.length(), 0);

                spannable.setSpan(new RelativeSizeSpan(0.8f),
                        coworker.getCompleteName().length() + 1, composedName.length(), 0);
            }

            coworkerHolder.nameText.setText(spannable);
            //</editor-fold>

            // <editor-fold desc="DELEGATIONS">
            if (!showDelegations || userData.isGuest() || coworker.isGuest()) {
                coworkerHolder.delegationsText.setVisibility(View.GONE);

            } else {
                coworkerHolder.delegationsText.setVisibility(View.VISIBLE);
                coworkerHolder.delegationsText.setText(coworker.getDelegations());
            }
            //</editor-fold>

            // <editor-fold desc="SETUP FOLLOW">
            if (followEnabled && !coworker.getId().equals(userData.getId())
                    && !userData.isGuest()
                    && !coworker.isGuest()
                    && userData.getConfig().isPersonalWallEnabled()) {

                if (coworker.isFollowsMe()) {
                    coworkerHolder.followBadge.setVisibility(View.VISIBLE);

                } else {
                    coworkerHolder.followBadge.setVisibility(View.GONE);
                }

                coworkerHolder.followBadge.getBackground().setColorFilter(TextFormatUtils.colorPrimary,
                        PorterDuff.Mode.SRC_ATOP);

                // Only block type 0 gets follow controls; any other value shows the block icon
                // instead.
                if (coworker.getBlockType() == 0) {
                    switch (mode) {
                        case 0:
                        case 3:
                        case 5:
                            coworkerHolder.followIcon.setVisibility(View.VISIBLE);
                            if (coworker.isFollow()) {
                                coworkerHolder.followIcon.setImageResource(R.drawable.coworkercell_icon_following);

                            } else {
                                coworkerHolder.followIcon.setImageResource(R.drawable.coworkercell_icon_follow);
                            }

                            coworkerHolder.followIcon.setColorFilter(TextFormatUtils.colorPrimary);
                            // The tag tells the shared follow listener which coworker was tapped.
                            coworkerHolder.followIcon.setTag(coworker);
                            coworkerHolder.followIcon.setOnClickListener(followClickListener);
                            break;

                        case 4:
                            // Mode 4 shows a check only for coworkers whose ids are in selectedIds
                            // and attaches no listener here.
                            if (selectedIds.contains(coworker.getId())) {
                                coworkerHolder.followIcon.setVisibility(View.VISIBLE);
                                coworkerHolder.followIcon.setImageResource(R.drawable.area_icon_check);
                                coworkerHolder.followIcon.setColorFilter(TextFormatUtils.colorPrimary);

                            } else {
                                coworkerHolder.followIcon.setVisibility(View.GONE);
                            }
                            break;

                        default:
                            coworkerHolder.followIcon.setVisibility(View.GONE);
                            break;
                    }

                } else {
                    setBlockIcon(coworkerHolder, coworker);
                }

            } else {

                // When the follow conditions fail, a blocked coworker still shows its block icon,
                // and the follows-me badge is hidden.
                if (coworker.getBlockType() == 0) {
                    coworkerHolder.followIcon.setVisibility(View.GONE);

                } else {
                    setBlockIcon(coworkerHolder, coworker);
                }
                coworkerHolder.followBadge.setVisibility(View.GONE);
            }
            //</editor-fold>

            // <editor-fold desc="SETUP ADMIN ICON">
            if (coworker.isAdmin()) {
                coworkerHolder.adminIcon.setVisibility(View.VISIBLE);

            } else {
                coworkerHolder.adminIcon.setVisibility(View.GONE);
            }
            // </editor-fold>

            // <editor-fold desc="SETUP AVAILABILITY">
            if (coworker.getUserAvailability() == 0) {
                coworkerHolder.availabilityIcon.setVisibility(View.GONE);

            } else {
                int resID = coworker.getUserAvailability();
                Drawable drawable = DimenUtils.getAvailabilityIcon(activity, resID);

                coworkerHolder.availabilityIcon.setVisibility(View.VISIBLE);
                // The shared loader is retargeted for each view, so target must be called before
                // each load.
                imageLoader.target(coworkerHolder.availabilityIcon);
                imageLoader.loadDrawable(drawable);
            }
            //</editor-fold>

        }
    }

    @Override
    public void onClick(View v) {
        // Forwards to the item listener and does nothing when none is set.
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    //<editor-fold desc="RecyclerView.Adapter methods">
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer clicks are checked against searching and the listener at click time, so later
        // changes to either take effect.
        if (viewType == 2) {
            FooterRecyclerviewBinding mbinding = FooterRecyclerviewBinding.inflate(inflater, parent, false);
            mbinding.getRoot().setOnClickListener(v -> {
                if (!searching && footerClickListener != null) {
                    footerClickListener.onClick(v);
                }
            });

            return new FooterViewHolder(mbinding);

        } else if (viewType == 1) {
            OptionCoworkerBinding mainBinding = OptionCoworkerBinding.inflate(inflater, parent, false);
            // Row clicks use whichever item listener is set when the row is created.
            mainBinding.getRoot().setOnClickListener(itemClickListener);

            return new CoworkerViewHolder(mainBinding);

        } else {
            return null;
        }
    }
    //</editor-fold>

    //<editor-fold desc="View holder classes">
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextViewCF text;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());

            text = binding.footerText;
        }
    }

    public static class CoworkerViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        ImageView avatar;
        TextViewCF nameText, delegationsText, followBadge;
        ImageView followIcon;
        ImageView adminIcon;
        ImageView availabilityIcon;

        public CoworkerViewHolder(OptionCoworkerBinding itemBinding) {
            super(itemBinding.getRoot());

            final View view = itemBinding.getRoot();
            rootView = view;
            avatar = itemBinding.avatarImage;
            nameText = itemBinding.nameText;
            delegationsText = itemBinding.delegationsText;
            followBadge = itemBinding.followsMeText;
            followIcon = itemBinding.followIcon;
            adminIcon = itemBinding.adminIcon;
            availabilityIcon = itemBinding.availabilityIcon;
        }

        /**
         * Tags the row root, which is the view passed to the item click listener.
         */
        public void setTag(Object coworker) {
            rootView.setTag(coworker);
        }
    }
    //</editor-fold>
}
