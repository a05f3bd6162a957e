/*
 * Contract for a question block view: fillBlock binds a question and its block for a given mode,
 * getView returns the widget to attach, and setValueResponse shows a stored answer.
 */
package com.valtevel.woworker.customviews.evaluations;

import android.view.View;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockEditActions;

public interface BlockView {

    void fillBlock(UserPeriodComplete userPeriod,PeriodBlock periodBlock, BlockQuestion question,int mode, BlockEditActions listener);

    View getView();

    void setValueResponse(int valueResponse);
}
