package com.valtevel.woworker.ui.share;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.data.model.SessionResponse;

import java.util.ArrayList;

/**
 * Data source for the share destinations and the current user.
 */
interface DestinationSource {
    ArrayList<Destination> getDestinationsByType(int listType);
    ArrayList<Destination> insertDestination(int position, Destination destination);
    SessionResponse getUserData();
}
