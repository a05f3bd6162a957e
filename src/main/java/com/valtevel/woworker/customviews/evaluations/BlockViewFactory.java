/*
 * Maps a block type number to a block view that is built once per factory, and hands that view
 * back filled with the given question. Each type keeps a single instance, so asking twice for the
 * same type refills and returns the same view, replacing what an earlier caller showed in it.
 */
package com.valtevel.woworker.customviews.evaluations;

import android.content.Context;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.customviews.evaluations.blocks.CircleBlockView;
import com.valtevel.woworker.customviews.evaluations.blocks.ThumbsBlockView;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockEditActions;

import java.util.HashMap;

public class BlockViewFactory {

    private Context context;
    private HashMap<Integer, BlockView> blockViews;

    public BlockViewFactory(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        blockViews = new HashMap<>();
        // Types 0, 2 and 3 use the thumbs layout and type 1 uses circles, with a separate instance
        // for each key.
        blockViews.put(0, new ThumbsBlockView(context));
        blockViews.put(1, new CircleBlockView(context));
        blockViews.put(2, new ThumbsBlockView(context));
        blockViews.put(3, new ThumbsBlockView(context));
    }

    public BlockView getBlockView(UserPeriodComplete userPeriod,PeriodBlock periodBlock, BlockQuestion question, int mode, BlockEditActions listener) {
        // An unknown type yields null, which is returned unfilled, so callers must check for it.
        BlockView blockView = blockViews.get(periodBlock.getType());
        if(blockView != null){
            blockView.fillBlock(userPeriod,periodBlock, question,mode, listener);
        }
        return blockView;
    }
}
