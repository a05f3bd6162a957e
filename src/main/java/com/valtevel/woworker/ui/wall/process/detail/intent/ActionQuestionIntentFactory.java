/*
 * Opens the question screen with the whole ActionItem under "process_action_dto". That is the key
 * QuestionPresenterImpl.loadArguments reads back with getSerializable.
 */
package com.valtevel.woworker.ui.wall.process.detail.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.ActionQuestionDetailActivity;

public class ActionQuestionIntentFactory implements ProcessIntentFactory {
    @Override
    public Intent createIntent(Context context, ActionItem processDetail) {
        Intent i = new Intent(context, ActionQuestionDetailActivity.class);
        i.putExtra("process_action_dto", processDetail);
        return i;
    }
}
