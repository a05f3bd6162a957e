package com.valtevel.woworker.ui.events.managers_attendance;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.binding.FooterRecyclerviewBinding;
import com.valtevel.woworker.ui.events.invitations_list.InvitationsListAdapter;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.DimenUtils;
import com.valtevel.woworker.utils.ImageLoader;
import com.valtevel.woworker.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows one row per invitation plus a trailing footer row that asks for the next page or reports
 * the end of the list. Rows are built in code inside a ConstraintLayout, not inflated.
 */
public class InvitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the owner's list, not a copy. The owner changes it in place and then calls
     * setTotalCount so the rows redraw.
     */
    private final ArrayList<Invitation> invitations;
    private final AdapterListener listener;
    /**
     * Server-side total, compared with invitations.size() to decide whether more pages exist.
     */
    private int totalCount;

    // region Constructor

    public InvitationAdapter(ArrayList<Invitation> invitations, int totalCount, AdapterListener listener) {
        this.invitations = invitations;
        this.totalCount = totalCount;
        this.listener = listener;
    }

    // endregion

    // region Public

    public void setTotalCount(int totalCount) {
        // This always redraws every row, so it also serves as the refresh after the shared list
        // changes, even when the total is unchanged.
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }

    // endregion

    // region Helpers

    private boolean isLoadMoreRow(int position) {
        // The footer sits one past the last invitation, at index invitations.size().
        return position == invitations.size();
    }

    // endregion

    // region Overrides RecyclerView

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one row.
        return invitations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMoreRow(position)) {
            // 2 marks the footer; onCreateViewHolder checks the same value, so the two must change
            // together.
            return 2;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InvitationsListAdapter.FooterViewHolder) {

            InvitationsListAdapter.FooterViewHolder ghvh = (InvitationsListAdapter.FooterViewHolder) holder;
            ghvh.footerText.setTextColor(CommonUtils.colorPrimary);

            // With 20 loaded of 45 the footer reads LOAD_MORE; with 45 of 45 it reads END_OF_LIST.
            if (totalCount > invitations.size()) {
                ghvh.footerText.setText(StringUtils.getString("LOAD_MORE"));
            } else {
                ghvh.footerText.setText(StringUtils.getString("END_OF_LIST"));
            }

        } else if (holder instanceof InvitationAdapter.InvitationViewHolder) {
            bindInvitation((InvitationViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {

            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Clicks do nothing once everything is loaded, matching the END_OF_LIST text.
            binding.getRoot().setOnClickListener(v -> {
                if (totalCount > invitations.size()) {
                    listener.loadMore();
                }
            });

            return new InvitationsListAdapter.FooterViewHolder(binding);

        } else {

            // The container starts empty; its children are created on the first bind and reused on
            // later binds.
            ConstraintLayout container = new ConstraintLayout(parent.getContext());
            return new InvitationViewHolder(container);

        }
    }

    // endregion

    // region Solid constraint layout

    private void applyRowConstraints(ConstraintLayout root, ImageView imgAvatar, TextView tvName, ImageView imgStatus) {
        ConstraintSet set = new ConstraintSet();
        set.clone(root);

        // Avatar
        set.connect(imgAvatar.getId(), ConstraintSet.TOP, root.getId(), ConstraintSet.TOP);
        set.connect(imgAvatar.getId(), ConstraintSet.START, root.getId(), ConstraintSet.START);
        set.connect(imgAvatar.getId(), ConstraintSet.BOTTOM, root.getId(), ConstraintSet.BOTTOM);

        // Name
        set.connect(tvName.getId(), ConstraintSet.TOP, root.getId(), ConstraintSet.TOP);
        set.connect(tvName.getId(), ConstraintSet.START, imgAvatar.getId(), ConstraintSet.END);
        set.connect(tvName.getId(), ConstraintSet.BOTTOM, root.getId(), ConstraintSet.BOTTOM);
        set.connect(tvName.getId(), ConstraintSet.END, imgStatus.getId(), ConstraintSet.START);
        set.setHorizontalBias(tvName.getId(), 0F);

        // Status icon
        set.connect(imgStatus.getId(), ConstraintSet.TOP, root.getId(), ConstraintSet.TOP);
        set.connect(imgStatus.getId(), ConstraintSet.END, root.getId(), ConstraintSet.END);
        set.connect(imgStatus.getId(), ConstraintSet.BOTTOM, root.getId(), ConstraintSet.BOTTOM);

        set.applyTo(root);
    }

    /**
     * pbProgress must already be a child of root when this is called.
     */
    private void applyProgressConstraints(ConstraintLayout root, ImageView imgStatus, ProgressBar pbProgress) {
        ConstraintSet set = new ConstraintSet();
        set.clone(root);

        // Progress over the status icon
        set.connect(pbProgress.getId(), ConstraintSet.TOP, imgStatus.getId(), ConstraintSet.TOP);
        set.connect(pbProgress.getId(), ConstraintSet.START, imgStatus.getId(), ConstraintSet.START);
        set.connect(pbProgress.getId(), ConstraintSet.END, imgStatus.getId(), ConstraintSet.END);
        set.connect(pbProgress.getId(), ConstraintSet.BOTTOM, imgStatus.getId(), ConstraintSet.BOTTOM);

        set.applyTo(root);
    }

    // endregion

    // region InvitationViewHolder

    private void bindInvitation(InvitationViewHolder holder, int position) {
        Invitation invitation = invitations.get(position);
        // The row container carries the coworker as its tag.
        holder.setTag(invitation.getCoworker());

        Context context = holder.getContainer().getContext();

        // The helpers look their child up by id before creating it, so a recycled row keeps a
        // single avatar, name and status view.
        ImageView imgAvatar = createAvatarView(holder.getContainer(), context, invitation);
        TextView tvName = createNameView(holder.getContainer(), context, invitation);
        ImageView imgStatus = createStatusIcon(holder.getContainer(), context, invitation);

        applyRowConstraints(holder.getContainer(), imgAvatar, tvName, imgStatus);

        // Listener
        imgStatus.setOnClickListener(v -> {
            // The spinner shows at once and stays until this row is bound again, which happens
            // after the presenter redraws the adapter.
            listener.toggleAssistance(invitation);
            showSavingProgress(holder.getContainer());
        });

        // A recycled container may still hold a spinner from an earlier click, so rebinding clears
        // it.
        removeProgress(holder.getContainer());
    }

    private ImageView createStatusIcon(ConstraintLayout root, Context context, Invitation invitation) {
        // Same id that showSavingProgress uses to find the icon.
        int statusId = 1856439;

        ImageView imgStatus = root.findViewById(statusId);
        if (imgStatus == null) {
            imgStatus = new ImageView(context);
            imgStatus.setId(statusId);
            root.addView(imgStatus);
        }

        // Size and margin are set on every bind, including for reused views.
        ConstraintLayout.MarginLayoutParams params = new ConstraintLayout.LayoutParams(DimenUtils.dp(40), DimenUtils.dp(40));
        params.setMarginEnd(DimenUtils.dp(10));
        imgStatus.setLayoutParams(params);

        // Load status
        if (invitation.isStateAssistance()) {
            ImageLoader.with(listener.getContext().getApplicationContext()).load(R.drawable.selectedcoworkercell_icon_confirmed).into(imgStatus);
        } else {
            ImageLoader.with(listener.getContext().getApplicationContext()).load(R.drawable.border_not_assistance).into(imgStatus);
        }

        return imgStatus;
    }

    private ImageView createAvatarView(ConstraintLayout root, Context context, Invitation invitation) {
        int avatarId = 1856437;

        ImageView imgAvatar = root.findViewById(avatarId);
        if (imgAvatar == null) {
            imgAvatar = new CircleImageView(context);
            imgAvatar.setId(avatarId);
            root.addView(imgAvatar);
        }

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimenUtils.dp(35), DimenUtils.dp(35));
        imgAvatar.setLayoutParams(params);

        // Load image
        ImageLoader.with(listener.getContext().getApplicationContext()).load(invitation.getCoworker().getImage()).into(imgAvatar);

        return imgAvatar;
    }

    private TextView createNameView(ConstraintLayout root, Context context, Invitation invitation) {
        int nameId = 1856438;

        TextView tvName = root.findViewById(nameId);
        if (tvName == null) {
            tvName = new TextView(context);
            tvName.setId(nameId);
            root.addView(tvName);
        }

        tvName.setText(invitation.getCoworker().getCompleteName());
        tvName.setPadding(DimenUtils.dp(8), 0, DimenUtils.dp(8), 0);

        return tvName;
    }

    private void removeProgress(ConstraintLayout root) {
        // Must match the id given to the spinner in showSavingProgress.
        int progressId = 1856441;

        View progress = root.findViewById(progressId);
        if (progress != null) {
            root.removeView(progress);
        }
    }

    private void showSavingProgress(ConstraintLayout root) {
        int statusId = 1856439;

        ImageView imgStatus = root.findViewById(statusId);
        // Without a bound status icon nothing is shown.
        if (imgStatus != null) {

            // While saving, the icon shows the not-attending image whatever the current state is.
            ImageLoader.with(listener.getContext().getApplicationContext()).load(R.drawable.border_not_assistance).into(imgStatus);

            int progressId = 1856441;

            ProgressBar pbProgress = new ProgressBar(root.getContext());
            pbProgress.setId(progressId);
            root.addView(pbProgress);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimenUtils.dp(30), DimenUtils.dp(30));
            pbProgress.setLayoutParams(params);

            applyProgressConstraints(root, imgStatus, pbProgress);
        }
    }

    public static class InvitationViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout container;

        public InvitationViewHolder(ConstraintLayout container) {
            super(container);

            this.container = container;
            // Every row container gets this same id.
            this.container.setId(1856440);
            // Rows fill the list's width; their height follows the content.
            this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.container.setPadding(DimenUtils.dp(5), DimenUtils.dp(5), DimenUtils.dp(5), DimenUtils.dp(5));
        }

        public ConstraintLayout getContainer() {
            return container;
        }

        public void setTag(Object tag) {
            this.container.setTag(tag);
        }
    }

    // endregion

    // region Listener

    public interface AdapterListener {

        void loadMore();
        /**
         * This activity supplies the application context used for image loading.
         */
        Activity getContext();
        void toggleAssistance(Invitation invitation);
    }

    // endregion
}
