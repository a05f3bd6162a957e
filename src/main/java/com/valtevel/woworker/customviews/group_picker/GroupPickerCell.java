/*
 * Builds one row of a group picker: it inflates a layout holding an icon and a switch, then fills
 * both from a GroupContentHome. The group whose id is "-2" gets a translated label and a bundled
 * network drawable tinted with the primary color; every other group shows its own name and a
 * remote icon. The switch starts checked according to the group's enabled flag, and its tint
 * follows the checked state (primary when on, gray when off), both at setup and on each change.
 * Every change is reported to the listener passed in, with this cell as the view argument, so the
 * listener can read isChecked and getGroup from it.
 */
package com.valtevel.woworker.customviews.group_picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.binding.GroupHomeContentBinding;
import com.valtevel.woworker.utils.CommonUtils;
import com.valtevel.woworker.utils.StringUtils;
import com.valtevel.woworker.utils.UrlUtils;

import image.loading.AvatarImageLoader;
import image.loader.BaseImageLoader;
import strings.encoded.decoder.StringDecoder;

public class GroupPickerCell extends LinearLayout {

    private final GroupContentHome group;
    private final View.OnClickListener listener;
    private CellHolder holder;

    public GroupPickerCell(Context context, GroupContentHome group, View.OnClickListener listener) {
        super(context);
        this.group = group;
        this.listener = listener;
        init();
    }

    private void init() {
        // The third argument true attaches the inflated views to this LinearLayout, so the cell
        // holds no separate root view.
        GroupHomeContentBinding binding = GroupHomeContentBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-162305878976540L)), this, true);

        BaseImageLoader<AvatarImageLoader> loader = new AvatarImageLoader(getContext());
        holder = new CellHolder(binding);
        holder.toggle.setEllipsize(TextUtils.TruncateAt.END);
        holder.toggle.setMaxLines(2);
        // The id is compared as a string, so only an id of exactly "-2" takes the special branch;
        // a null id falls to the else branch because equals(null) is false.
        if (String.valueOf(-2).equals(group.getId())) {
            holder.toggle.setText(StringUtils.translate(StringDecoder.decode(-162374598453276L)));
            loader.setTarget(holder.icon);
            ((AvatarImageLoader) loader).loadDrawable(getResources().getDrawable(R.drawable.grouppickercell_icon_network));
            holder.icon.setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.toggle.setText(group.getName());
            loader.setTarget(holder.icon);
            ((AvatarImageLoader) loader).loadUrl(UrlUtils.buildUrl(group.getIcon(), StringDecoder.decode(-162421843093532L)));
        }

        // setChecked runs before the change listener is attached below, so setting the initial
        // state does not call the caller's listener.
        if (CommonUtils.isEnabled(group.getEnabled())) {
            holder.toggle.setChecked(true);
            CommonUtils.tintSwitch(holder.toggle, CommonUtils.colorPrimary);
        } else {
            holder.toggle.setChecked(false);
            CommonUtils.tintSwitch(holder.toggle, Color.GRAY);
        }

        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CommonUtils.tintSwitch(holder.toggle, CommonUtils.colorPrimary);
                } else {
                    CommonUtils.tintSwitch(holder.toggle, Color.GRAY);
                }
                // Fires on every later change of the switch and passes the whole cell rather than
                // the switch.
                listener.onClick(GroupPickerCell.this);
            }
        });
    }

    public boolean isChecked() {
        return holder.toggle.isChecked();
    }

    public GroupContentHome getGroup() {
        return group;
    }

    /**
     * Keeps the icon and switch views from the binding, so init can reach them directly.
     */
    public static class CellHolder {

        ImageView icon;
        Switch toggle;

        public CellHolder(GroupHomeContentBinding binding) {
            icon = binding.iconGroup;
            toggle = binding.groupVisible;
        }

    }
}
