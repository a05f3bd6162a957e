/*
 * Opens the post detail screen with three extras from the item: the post id from its detail, its
 * code and its label.
 */
package com.valtevel.woworker.ui.wall.process.detail.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import util.text.decoder.StringDecoder;

public class PostDetailIntentFactory implements ProcessIntentFactory {
    @Override
    public Intent createIntent(Context context, ActionItem processDetail) {
        Intent i = new Intent(context, DetailPostActivity.class);
        // The extra keys are produced by StringDecoder.decode from numeric constants.
        i.putExtra(StringDecoder.decode(-403150465067036L), processDetail.getDetail().getPostId());
        i.putExtra(StringDecoder.decode(-403197709707292L), processDetail.getCode());
        i.putExtra(StringDecoder.decode(-403244954347548L), processDetail.getLabel());

        return i;
    }
}
