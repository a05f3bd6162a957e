/*
 * Binds one action row of a process detail list. bind first checks the type id: 15 gets the
 * anonymous background and no row click, and any other gets the normal background and the caller's
 * listener. It then sets the status icon, optional image, title and opacity. Level 0 marks an
 * action whose row takes no clicks and which is drawn faded while the process is pending.
 */
package com.valtevel.woworker.ui.wall.process.detail.actions;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.ProcessActionDetail;
import com.valtevel.woworker.binding.ItemProcessActionBinding;
import com.valtevel.woworker.model.action.ActionItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ProcessActionViewHolder extends RecyclerView.ViewHolder {

    private final ItemProcessActionBinding binding;

    /**
     * These Integer constants are unboxed when compared with the int parameter, so == compares
     * their values.
     */
    private static final Integer TYPE_ANONYMOUS = 1;
    private static final Integer TYPE_NORMAL = 2;

    public ProcessActionViewHolder(ItemProcessActionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Only level-0 actions of a pending process drop to 40% opacity; every other row is reset to
     * full opacity, so recycled rows do not stay faded.
     */
    private void applyAlpha(ActionItem item, boolean isProcessPending) {
        if (isProcessPending && item.getLevel() == 0) {
            binding.getRoot().setAlpha(.40f);
        } else {
            binding.getRoot().setAlpha(1f);
        }
    }

    private void setBackgroundByType(int type) {
        if (type == TYPE_ANONYMOUS) {
            binding.getRoot().setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.background_anonymous_survey));
        } else {
            binding.getRoot().setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.background_layout_white));
        }
    }

    /**
     * Level-0 rows get no row listener. Other rows carry the ActionItem as tag, so the shared
     * listener knows which action was tapped; anonymous rows reach here with a null listener.
     */
    private void bindClickListener(ActionItem item, View.OnClickListener clickListener) {
        if (item.getLevel() == 0) {
            binding.getRoot().setOnClickListener(null);
        } else {
            binding.getRoot().setTag(item);
            binding.getRoot().setOnClickListener(clickListener);
        }
    }

    private void bindImage(ProcessActionDetail itemDetail) {
        if (itemDetail != null && !TextUtils.isEmpty(itemDetail.getImage())) {
            binding.ivImage.setVisibility(View.VISIBLE);
            ArrayList<String> images = new ArrayList<>();
            images.add(itemDetail.getImage());
            binding.ivImage.setImages(images, false);
        } else {
            binding.ivImage.setVisibility(View.GONE);
        }
    }

    private void bindStatusIcon(ActionItem item, View.OnClickListener clickListener) {
        // The icon has its own tag and listener, separate from the row's, so a status tap is
        // handled apart from a row tap.
        binding.ivIcon.setTag(item);
        binding.ivIcon.setOnClickListener(clickListener);

        // Type id 15 loads its icon from the action's detail, so that detail must be non-null for
        // this type; every other type uses a local status drawable.
        if (item.getTypeId() == 15) {
            //Icon anonymous
            Glide.with(binding.getRoot().getContext()).load(item.getDetail().getIcon()).into(binding.ivIcon);
        } else {
            //Icon normal
            int resource;
            // The type-based choice comes first and is then overridden by level 0 or 1. For
            // example, a blocked item (type id -1) at level 1 shows status_1, yet its icon
            // listener stays removed.
            if (item.getTypeId() == -1) {
                resource = R.drawable.process_action_status_blocked;
                binding.ivIcon.setOnClickListener(null);
            } else if (item.getLevel() == -2) {
                resource = R.drawable.process_action_status_3;
            } else {
                resource = R.drawable.process_action_status_2;
            }

            if (item.getLevel() == 0) {
                resource = R.drawable.process_action_status_0;
            } else if (item.getLevel() == 1) {
                resource = R.drawable.process_action_status_1;
            }

            Glide.with(binding.getRoot().getContext()).load(resource).into(binding.ivIcon);
        }
    }

    private void bindTitle(ActionItem item) {
        binding.tvDescription.setText(item.getDisplayName());

        if (item.getTypeId() == 15) {
            //Anonymous
            binding.tvDescription.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.anonymous_text));
        } else {
            //normal
            binding.tvDescription.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_normal));
        }
    }

    public void bind(ActionItem item, boolean isProcessPending, View.OnClickListener clickListener, View.OnClickListener statusClicListener) {
        if (item.getTypeId() == 15) {
            setBackgroundByType(TYPE_ANONYMOUS);
            bindClickListener(item, null);
        } else {
            setBackgroundByType(TYPE_NORMAL);
            bindClickListener(item, clickListener);
        }
        bindStatusIcon(item, statusClicListener);
        bindImage(item.getDetail());
        bindTitle(item);
        applyAlpha(item, isProcessPending);
    }
}
