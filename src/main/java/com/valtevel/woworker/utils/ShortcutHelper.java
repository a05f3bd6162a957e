package com.valtevel.woworker.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.Collections;

/** Dynamic launcher shortcuts of the app (long press on its icon). */
public class ShortcutHelper {

    private final Context context;

    public ShortcutHelper(Context context) {
        this.context = context;
    }

    /** Adds the shortcut, or updates the one with the same id. */
    public void addShortcut(String id, String shortLabel, String longLabel, int iconRes, Intent intent) {
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut);
    }

    public void removeShortcut(String id) {
        ShortcutManagerCompat.removeDynamicShortcuts(context, Collections.singletonList(id));
    }
}
