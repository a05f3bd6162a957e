/*
 * Receives the result of an invitations load: startLoading before the request, then onSuccess or
 * errorService, and finishLoading after either.
 */
package com.valtevel.woworker.ui.events.invitations_list;

import com.valtevel.woworker.data.model.InvitationsResponse;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface InvitationsLoadView {
    void onSuccess(InvitationsResponse response);

    void errorService(HappyException error);

    void finishLoading();

    void startLoading(String message, boolean b);
}
