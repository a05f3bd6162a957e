/*
 * On click, opens a selection dialog that lists a story's concurrent dates. The dialog is titled
 * with the story title joined to a resource string by decoded separators. A
 * ConcurrentDateSelectListener handles the chosen entry, reading this listener's story and
 * callback fields.
 */
package com.valtevel.woworker.customviews.event_view;

import android.app.Activity;
import android.view.View;

import com.valtevel.woworker.BaseActivity;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostCallback;
import com.valtevel.woworker.utils.DialogUtils;
import com.valtevel.woworker.utils.StringResources;

import obfuscation.strings.decoder.StringDecoder;

class ConcurrentDatesClickListener implements View.OnClickListener {
    final Story story;
    final DetailPostCallback callback;
    final Activity activity;

    ConcurrentDatesClickListener(DateEventView dateEventView, Activity activity, Story story, DetailPostCallback callback) {
        this.activity = activity;
        this.story = story;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        String title = story.getTitle() + StringDecoder.decode(-217796856440860L) +
                StringResources.getString(StringDecoder.decode(-217805446375452L)) + StringDecoder.decode(-217856985983004L);

        // The activity has to be a BaseActivity, otherwise this cast throws ClassCastException.
        DialogUtils.showSelectionDialog(
                (BaseActivity) activity,
                title,
                story.getConcurrentDates(),
                new ConcurrentDateSelectListener(this));
    }
}
