package com.valtevel.woworker.utils;

import android.content.Context;

import com.cristianlay.celeste.R;

/**
 * Picks a colour for a person from their name, so one name always gets the same colour (for
 * instance the sender's name in a chat bubble and the initials of an avatar).
 */
public class AvatarColorUtils {

    /** The palette, as colour resources. */
    public static final int[] avatarColors = {
            R.color.blue, R.color.green, R.color.orange, R.color.pink,
            R.color.red, R.color.turquoise, R.color.yellow
    };

    /** The colour for the name as "#RRGGBB"; an empty or null name gets the first one. */
    public String getColor(Context context, String name) {
        int index = name == null ? 0 : Math.abs(name.hashCode() % avatarColors.length);
        int color = context.getResources().getColor(avatarColors[index]);
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
