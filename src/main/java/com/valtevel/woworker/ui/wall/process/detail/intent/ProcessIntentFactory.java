/*
 * Builds the Intent that opens the screen for one kind of ActionItem; an implementation may return
 * null.
 */
package com.valtevel.woworker.ui.wall.process.detail.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.model.action.ActionItem;

public interface ProcessIntentFactory {
    Intent createIntent(Context context, ActionItem processDetail);
}
