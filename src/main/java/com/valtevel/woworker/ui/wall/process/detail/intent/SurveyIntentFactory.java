/*
 * Opens the survey screen with three extras: the survey id from the item's detail, plus its code
 * and label. The keys are produced by StringDecoder.decode. Registered in the router under type id
 * 10.
 */
package com.valtevel.woworker.ui.wall.process.detail.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.model.action.ActionItem;
import com.valtevel.woworker.ui.survey.SurveyActivity;

import util.text.decoder.StringDecoder;

public class SurveyIntentFactory implements ProcessIntentFactory {
    @Override
    public Intent createIntent(Context context, ActionItem processDetail) {
        Intent i = new Intent(context, SurveyActivity.class);
        i.putExtra(StringDecoder.decode(-402622184089628L), processDetail.getDetail().getSurveyId());
        i.putExtra(StringDecoder.decode(-402669428729884L), processDetail.getCode());
        i.putExtra(StringDecoder.decode(-402716673370140L), processDetail.getLabel());

        return i;
    }
}
