/*
 * Binds the item_personal_group layout, a LinearLayout root holding a CircleImageView, four
 * TextViewCF fields, a plain TextView, two ImageViews and a nested LinearLayout container. inflate
 * builds the tree detached, attaches it when asked, and calls bind. bind searches ten ids in a
 * fixed order and throws on the first one missing. inflateWithParent is a plain forward to
 * inflate.
 */
package com.valtevel.woworker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Componente que muestra datos de una conversacio mensajeria instantanea
 */
public final class ItemPersonalGroupBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextViewCF countMsg;
    @NonNull
    public final TextViewCF dateGroup;
    @NonNull
    public final CircleImageView imageGroup;
    @NonNull
    public final TextViewCF lastMessage;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final TextView leaveMeetingRoom;
    @NonNull
    public final TextViewCF nameGroup;
    @NonNull
    public final ImageView recommended;
    @NonNull
    public final ImageView userAvailability;

    /**
     * Takes the root plus the ten looked-up views in bind's lookup order, and assumes bind has
     * already rejected any nulls.
     */
    private ItemPersonalGroupBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewCF countMsg, @NonNull TextViewCF dateGroup,
            @NonNull CircleImageView imageGroup, @NonNull TextViewCF lastMessage,
            @NonNull LinearLayout layout, @NonNull LinearLayout layoutContainer,
            @NonNull TextView leaveMeetingRoom, @NonNull TextViewCF nameGroup,
            @NonNull ImageView recommended, @NonNull ImageView userAvailability) {
        this.rootView = rootView;
        this.countMsg = countMsg;
        this.dateGroup = dateGroup;
        this.imageGroup = imageGroup;
        this.lastMessage = lastMessage;
        this.layoutContainer = layoutContainer;
        this.leaveMeetingRoom = leaveMeetingRoom;
        this.nameGroup = nameGroup;
        this.recommended = recommended;
        this.userAvailability = userAvailability;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the addView below attaches the root only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_personal_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalGroupBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id records each id before its lookup. Lookups run in the order count_msg, dategroup,
        // imagegroup, lastMessage, layout, layout_container, leave_meeting_room, namegroup,
        // recommended, user_availability, so a layout missing several of these reports the
        // earliest in that list.
        missingId: {
            id = R.id.count_msg;
            TextViewCF countMsg = rootView.findViewById(id);
            if (countMsg == null) {
                break missingId;
            }

            id = R.id.dategroup;
            TextViewCF dateGroup = rootView.findViewById(id);
            if (dateGroup == null) {
                break missingId;
            }

            id = R.id.imagegroup;
            CircleImageView imageGroup = rootView.findViewById(id);
            if (imageGroup == null) {
                break missingId;
            }

            id = R.id.lastMessage;
            TextViewCF lastMessage = rootView.findViewById(id);
            if (lastMessage == null) {
                break missingId;
            }

            // layout is required here even though the binding exposes no field for it, so removing
            // it from the layout makes bind throw.
            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = rootView.findViewById(id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.leave_meeting_room;
            TextView leaveMeetingRoom = rootView.findViewById(id);
            if (leaveMeetingRoom == null) {
                break missingId;
            }

            id = R.id.namegroup;
            TextViewCF nameGroup = rootView.findViewById(id);
            if (nameGroup == null) {
                break missingId;
            }

            id = R.id.recommended;
            ImageView recommended = rootView.findViewById(id);
            if (recommended == null) {
                break missingId;
            }

            id = R.id.user_availability;
            ImageView userAvailability = rootView.findViewById(id);
            if (userAvailability == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the root is of another type.
            return new ItemPersonalGroupBinding((LinearLayout) rootView, countMsg, dateGroup,
                    imageGroup, lastMessage, layout, layoutContainer, leaveMeetingRoom, nameGroup,
                    recommended, userAvailability);
        }
        // Example: if recommended is absent, the first eight lookups succeed and the ninth breaks,
        // so user_availability is never searched and recommended's resource name ends up in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Same as inflate(inflater, parent, attachToParent).
   */
  public static ItemPersonalGroupBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Forwards without adding checks, so the parent and attachment rules are those of inflate.
    return inflate(inflater, parent, attachToParent);
  }
}
