/*
 * Retrofit endpoints for events, event types, locations, invitations, attendance and users who can
 * be invited. Every endpoint is a POST with a caller-built body, even the lookups, and each
 * returns the raw response text.
 */
package com.valtevel.woworker.utils.network.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventApi {

    /**
     * Leading-slash paths are resolved against the host of the base URL, so the base URL's own
     * path is ignored.
     */
    @POST("/api/event/edit_event")
    Call<String> editEvent(@Body RequestBody params);

    @POST("/api/event/simple_event_invitations")
    Call<String> getSimpleEventInvitations(@Body RequestBody params);

    @POST("/api/event/event_locations")
    Call<String> getEventLocations(@Body RequestBody params);

    @POST("/api/event/event_invitations")
    Call<String> getEventInvitations(@Body RequestBody params);

    @POST("/api/event/add_event_invitation")
    Call<String> addEventInvitation(@Body RequestBody params);

    @POST("/api/event/event_invitation_state")
    Call<String> getEventInvitationState(@Body RequestBody params);

    @POST("/api/event/add_event")
    Call<String> addEvent(@Body RequestBody params);

    @POST("/api/event/available_users")
    Call<String> getAvailableUsers(@Body RequestBody params);

    @POST("/api/event/add_assistance")
    Call<String> addAssistance(@Body RequestBody params);

    /**
     * Like every method here, this returns a new Call for each invocation, so repeated loads need
     * fresh calls or clone().
     */
    @POST("/api/event/events")
    Call<String> getEvents(@Body RequestBody params);

    @POST("/api/event/event_types")
    Call<String> getEventTypes(@Body RequestBody params);
}
