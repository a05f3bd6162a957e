/*
 * Shows an event's invitations in a RecyclerView, followed by one footer row that requests the
 * next page while fewer rows than the server total are loaded. Positions 0 to size-1 are
 * invitation rows (view type 1), and position size is the footer (type 2). The adapter keeps the
 * list object the presenter passes in, so the presenter appends to that same list and calls
 * notifyDataSetChanged. Taps go back through InvitationListener: a row passes the Coworker stored
 * as its view tag, and the footer asks for more.
 */
package com.valtevel.woworker.ui.events.invitations_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.binding.OptionCoworkerBinding;
import com.valtevel.woworker.utils.StringResources;
import com.valtevel.woworker.utils.TextFormatUtils;

import java.util.ArrayList;

import strings.runtime.decoder.StringDecoder;

public class InvitationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One loader serves every row; bindInvitation points it at the current row's avatar before
     * each load.
     */
    private final image.loading.AvatarImageLoader imageLoader;
    private final InvitationListener listener;
    /**
     * The presenter's own list, stored by reference, so rows appended there show up after a
     * notify.
     */
    private ArrayList<Invitation> invitations;
    /**
     * Server-reported count of all invitations; compared with the list size to decide whether the
     * footer offers more.
     */
    private int total;
    private LayoutInflater inflater;

    public InvitationsAdapter(InvitationListener listener, ArrayList<Invitation> invitations, int total) {
        this.listener = listener;
        this.invitations = invitations;
        // Calls listener.getContext() here, so the listener must already return an activity when
        // the adapter is built.
        this.imageLoader = new image.loading.AvatarImageLoader(this.listener.getContext());
        this.total = total;
    }

    /**
     * index is the adapter position; it is a valid list index because the footer is placed after
     * all invitations.
     */
    private void bindInvitation(InvitationViewHolder holder, int index) {
        Invitation invitation = invitations.get(index);
        // The row's click listener reads this tag back as the Coworker.
        holder.setTag(invitation.getCoworker());
        this.imageLoader.setImageView(holder.avatar);
        imageLoader.load(invitation.getCoworker().getImage(), true, true);
        holder.name.setText(invitation.getCoworker().getCompleteName());
        // Info, extra and badge are hidden on every bind, so a recycled row never shows them.
        holder.info.setVisibility(View.GONE);
        holder.extra.setVisibility(View.GONE);
        holder.badge.setVisibility(View.GONE);
        // State "1" is confirmed, "2" rejected, anything else still pending
        if (invitation.getState().equals(String.valueOf(1))) {
            holder.status.setImageDrawable(this.listener.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_confirmed));
        } else if (invitation.getState().equals(String.valueOf(2))) {
            holder.status.setImageDrawable(this.listener.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_rejected));
        } else {
            holder.status.setImageDrawable(this.listener.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_undefined));
        }

    }

    // The last position holds the footer that loads the next page
    private boolean isFooter(int position) {
        // Example: with 3 invitations, positions 0 to 2 are rows and position 3 is the footer.
        return position == this.invitations.size();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int getItemCount() {
        // One extra item for the footer, so an empty list still shows it.
        return this.invitations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the value onCreateViewHolder checks to build a footer.
        return isFooter(position) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Dispatches on holder class, which matches the view type because onCreateViewHolder
        // builds a FooterViewHolder only for type 2.
        if (holder instanceof InvitationsAdapter.FooterViewHolder) {
            InvitationsAdapter.FooterViewHolder footer = (InvitationsAdapter.FooterViewHolder) holder;
            footer.label.setTextColor(TextFormatUtils.colorPrimary);
            // Chooses between two labels by whether more remain: total 25 with 20 loaded takes the
            // first, total 20 with 20 loaded takes the second.
            if (total > invitations.size()) {
                footer.label.setText(StringResources.getString(StringDecoder.decode(-465328706611228L)));
            } else {
                footer.label.setText(StringResources.getString(StringDecoder.decode(-465371656284188L)));
            }
        } else if (holder instanceof InvitationsAdapter.InvitationViewHolder) {
            InvitationsAdapter.InvitationViewHolder mainHolder = (InvitationsAdapter.InvitationViewHolder) holder;
            bindInvitation(mainHolder, index);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(this.inflater, parent, false);
            // Same test as the footer label, so a tap on a fully loaded list does nothing: total
            // 20 with 20 rows skips loadMore.
            binding.getRoot().setOnClickListener((it) -> {
                if (this.total > this.invitations.size()) {
                    this.listener.loadMore();
                }

            });
            return new InvitationsAdapter.FooterViewHolder(binding);
        } else {
            OptionCoworkerBinding binding = OptionCoworkerBinding.inflate(this.inflater, parent, false);
            binding.getRoot().setOnClickListener((it) -> {
                // The tag was set to the Coworker in bindInvitation.
                this.listener.onCoworkerClick((Coworker) it.getTag());
            });
            return new InvitationsAdapter.InvitationViewHolder(binding);
        }
    }

    /**
     * Maps the coworker-option layout onto row roles: delegation becomes info, followsMe extra,
     * follow the status icon and admin the badge.
     */
    public static class InvitationViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextViewCF name;
        public TextViewCF info;
        public TextViewCF extra;
        public ImageView status;
        public ImageView badge;
        private final View root;

        public InvitationViewHolder(OptionCoworkerBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.avatar = binding.image;
            this.name = binding.name;
            this.info = binding.delegation;
            this.extra = binding.followsMe;
            this.status = binding.follow;
            this.badge = binding.admin;
        }

        /**
         * Tags the root, which is the same view the click listener receives.
         */
        public void setTag(Object tag) {
            this.root.setTag(tag);
        }
    }

    /**
     * Holds only the footer label; the footer's click handling is attached to its root in
     * onCreateViewHolder.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextViewCF label;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRoot());
            binding.getRoot();
            this.label = binding.text;
        }
    }
}
