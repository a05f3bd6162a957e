/*
 * Maps the numeric push type to a factory and asks that factory for the Intent. The constructor
 * fills the table once. buildIntent then parses the type string, looks it up, and delegates to the
 * matching factory. When the type is unknown, the result is null.
 */
package com.valtevel.woworker.ui.notifications.routing;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Routes push notifications to the {@code Intent} required to navigate to the appropriate
 * {@code Activity}.
 */
public class NotificationRouter {

    /**
     * The keys are push type codes, and several of them are negative, such as -8 through -11.
     * Codes that are not registered, such as 0 or 23, have no entry.
     */
    private final HashMap<Integer, NotificationIntentFactory> factories = new HashMap<>();

    public NotificationRouter() {
        // This one instance serves types 4, 5 and 7. WallIntentFactory has no fields, so sharing
        // it keeps no state between calls.
        WallIntentFactory wallIntentFactory = new WallIntentFactory();
        factories.put(-8, new TicketsTabsIntentFactory());
        factories.put(-9, new AddTicketIntentFactory());
        factories.put(1, new PostDetailShortIntentFactory());
        factories.put(2, new SurveyIntentFactory());
        factories.put(3, new ProfileIntentFactory());
        factories.put(4, wallIntentFactory);
        factories.put(5, wallIntentFactory);
        factories.put(6, new ExternalContentIntentFactory());
        factories.put(7, wallIntentFactory);
        factories.put(8, new PostDetailIntentFactory());
        factories.put(9, new WallTypedIntentFactory());
        factories.put(10, new TicketTypeDetailIntentFactory());
        factories.put(11, new ProfileOptionDetailIntentFactory());
        factories.put(12, new VacationsIntentFactory());
        factories.put(13, new EvaluationsGroupIntentFactory());
        factories.put(14, new EvaluationsListIntentFactory());
        factories.put(15, new MainLeftIntentFactory());
        factories.put(16, new WorkingHoursDetailIntentFactory());
        factories.put(17, new DocumentDetailIntentFactory());
        factories.put(18, new TicketDetailIntentFactory());
        factories.put(19, new AwardsIntentFactory());
        factories.put(20, new EvaluationsReviewIntentFactory());
        factories.put(22, new MeetingRoomInvitationIntentFactory());
        factories.put(21, new RoomChatIntentFactory());
        factories.put(-10, new WikiIntentFactory());
        factories.put(-11, new RecordDetailIntentFactory());
        factories.put(27, new ProcessDetailIntentFactory());
    }

    public Intent buildIntent(PushData pushData, Context context) {
        Intent intent = null;
        int type = 0;
        try {
            // A value like " 4", "abc" or null throws NumberFormatException, and the type stays 0.
            type = Integer.parseInt(pushData.getType());
        } catch (NumberFormatException e) {
            // non-numeric type: stays 0, which has no route
        }

        if (factories.containsKey(type)) {
            NotificationIntentFactory factory = factories.get(type);
            if (factory != null) {
                intent = factory.createIntent(context, pushData);
            }
        }

        // The result is null when the type has no entry, so callers must check for it.
        return intent;
    }

}
