/*
 * Maps an ActionItem's type id to the factory that builds its Intent. The map is filled once in
 * the constructor with five factories, keyed 2, 3, 4, 10 and 16.
 */
package com.valtevel.woworker.ui.wall.process.detail.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.model.action.ActionItem;

import java.util.HashMap;

public class ProcessIntentRouter {

    private final HashMap<Integer, ProcessIntentFactory> factories = new HashMap<>();

    public ProcessIntentRouter(Activity activity) {
        factories
                .put(2, new PostDetailIntentFactory());
        factories
                .put(3, new UniversalLinkIntentFactory(activity));
        factories
                .put(4, new TicketIntentFactory());
        factories
                .put(10, new SurveyIntentFactory());
        factories
                .put(16, new ActionQuestionIntentFactory());
    }

    public Intent resolveIntent(
            ActionItem processDetail,
            Context context
    ) {
        // An unregistered type id yields null. Type 3 also yields null, because its factory opens
        // the link itself, so callers must handle a null Intent.
        if (factories.containsKey(processDetail.getTypeId())) {
            ProcessIntentFactory factory = factories.get(
                    processDetail.getTypeId()
            );
            if (factory != null) {
                return factory.createIntent(context, processDetail);
            }
        }
        return null;
    }
}
