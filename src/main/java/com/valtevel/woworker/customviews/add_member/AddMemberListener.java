/*
 * Declares six void callbacks, two taking a Coworker, that a host implements to receive
 * notifications.
 */
package com.valtevel.woworker.customviews.add_member;

import com.valtevel.woworker.beans.Coworker;

public interface AddMemberListener {
    void onCoworkersChanged();
    void onRemoveBlocked();
    void onCoworkerClicked(Coworker coworker);
    void onBackBelowLimit();
    void onCoworkerRemoved(Coworker coworker);
    void onAddMoreClicked();
}
