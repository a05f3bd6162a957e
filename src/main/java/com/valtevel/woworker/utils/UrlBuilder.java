/*
 * Turns a path plus alternating key/value arguments into one full request URL. Every builder below
 * is a one-line call to compose with a fixed path and a fixed list of query keys, so compose holds
 * all the shared logic. compose reads the base URL from ApiClient on every call, so each result
 * reflects whatever that returns at call time; this class keeps no state of its own. Keys appear
 * in the query in the order each builder lists them, and any argument passed as null is dropped
 * rather than sent empty.
 */
package com.valtevel.woworker.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.utils.network.ApiClient;

/**
 * Builds the URL of every request: the server's base URL from {@link ApiClient#getBaseUrl()}, the
 * path of the matching *Api Retrofit method where there is one (else /api/<area>/<action>), and
 * the arguments as query parameters.
 */
public class UrlBuilder {

    /**
     * The base URL, the path, then key/value pairs appended as query parameters (nulls left out).
     */
    public static String compose(String path, Object... keyValues) {
        // The base URL is read fresh on each call and the path is appended exactly as given, with
        // no slash added or removed. A path must therefore start with '/' unless the base already
        // ends in one. Keys are appended raw and only values are percent-encoded, so keys have to
        // be URL-safe as written.
        StringBuilder url = new StringBuilder(ApiClient.getBaseUrl()).append(path);
        // The first pair actually written gets '?' and every later pair gets '&'. The switch
        // happens only after a pair is emitted, so a null first value leaves no stray '&' straight
        // after the path.
        char separator = '?';
        // Steps through the arguments two at a time. The bound i + 1 < length drops a trailing key
        // that has no value, so ("a", 1, "b") yields only ?a=1. An empty array yields the base URL
        // plus the path with no '?'.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value skips the whole pair, key included. Values from int, long or boolean
            // parameters arrive boxed and are never null, so those keys are always sent, even when
            // the number is 0 or the flag is false.
            if (keyValues[i + 1] == null) {
                continue;
            }
            // String.valueOf turns each value into text, so true becomes true and 42 becomes 42.
            // Uri.encode then percent-encodes that text. A value of "a b&c" is written as
            // a%20b%26c, so it cannot split off into a new parameter.
            url.append(separator).append(keyValues[i]).append('=')
                    .append(Uri.encode(String.valueOf(keyValues[i + 1])));
            // Set only after a successful append, so every later pair is joined with '&'.
            separator = '&';
        }
        // Worked example: compose("/api/x", "a", 1, "b", null, "c", "x y") returns base +
        // /api/x?a=1&c=x%20y, because the null pair is skipped and the space is encoded.
        return url.toString();
    }

    /**
     * The session goes out under session_key rather than session_id. appVersion and language go
     * under the generic keys param_4 and param_5. removeAreaMemberUrl uses the same key layout on
     * its own path.
     */
    public static String addAreaMemberUrl(String sessionKey, String areaId, String userId, Object appVersion, Object language) {
        return compose("/api/coworkers/add_area_member", "session_key", sessionKey, "area_id", areaId, "user_id", userId, "param_4", appVersion, "param_5", language);
    }

    /**
     * roomId is sent under id_3, not a room-named key, right after id. Any Object argument left
     * null disappears from the query.
     */
    public static String addCoworkerUrl(String sessionId, Object id, Object roomId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/add_coworker", "session_id", sessionId, "id", id, "id_3", roomId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends seven pairs in fixed order. name_doc and file_name carry free text, so Uri.encode is
     * what stops spaces or '&' inside them from breaking the query.
     */
    public static String addDocumentUrl(Object sessionId, String categoryId, String nameDoc, String fileName, String code, Object screenWidth, Object screenHeight) {
        return compose("/api/document/add_document", "session_id", sessionId, "category_id", categoryId, "name_doc", nameDoc, "file_name", fileName, "code", code, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * ids is an Object turned into text by String.valueOf. Whatever its string form is, that exact
     * text is what the server receives under ids.
     */
    public static String addGroupMembersUrl(Object sessionId, String groupId, Object ids, Object screenWidth, Object screenHeight) {
        return compose("/api/personal_groups/add_group_members", "session_id", sessionId, "group_id", groupId, "ids", ids, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * With every argument set, the result has the form
     * base/api/area/area?session_id=S&id=7&param_3=W&param_4=H.
     */
    public static String areaUrl(Object sessionId, String id, Object screenWidth, Object screenHeight) {
        return compose("/api/area/area", "session_id", sessionId, "id", id, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * type is an int and is always present. param2 passes through under its own generic key and is
     * dropped when null.
     */
    public static String areasByTypeUrl(Object sessionId, Object param2, int type, Object screenWidth, Object screenHeight) {
        return compose("/api/area/areas_by_type", "session_id", sessionId, "param_2", param2, "type", type, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends only the session and the two screen values. If all three are null, the result is the
     * base URL plus /api/area/areas with no '?'.
     */
    public static String areasUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/area/areas", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * Java selects this overload by its three-argument arity. It sends no session, only code and
     * the two screen values under param_2 and param_3.
     */
    public static String build(String code, Object screenWidth, Object screenHeight) {
        return compose("/api/login/build", "code", code, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * The five-argument overload targets the customviews path instead of login. mode is an int, so
     * it always appears, even as mode=0.
     */
    public static String build(Object sessionId, String key, int mode, Object screenWidth, Object screenHeight) {
        return compose("/api/customviews/build", "session_id", sessionId, "key", key, "mode", mode, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Only invitation_id has a named key besides the session. deviceId and appVersion go out as
     * param_3 and param_4.
     */
    public static String buildAcceptInvitationUrl(Object sessionId, String invitationId, Object deviceId, Object appVersion) {
        return compose("/api/wall/accept_invitation", "session_id", sessionId, "invitation_id", invitationId, "param_3", deviceId, "param_4", appVersion);
    }

    /**
     * action and ticketStatus are ints and always appear, even at 0. visibility and levelId are
     * omitted when null.
     */
    public static String buildActionUrl(Object sessionId, int action, String visibility, String levelId, int ticketStatus, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/action", "session_id", sessionId, "action", action, "visibility", visibility, "level_id", levelId, "ticket_status", ticketStatus, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * answerIds is any Object passed through String.valueOf. Its text form is what the server
     * receives under answer_ids.
     */
    public static String buildAnswerUrl(Object sessionId, String processId, String actionId, Object answerIds, Object deviceId, Object appVersion) {
        return compose("/api/wall/answer", "session_id", sessionId, "process_id", processId, "action_id", actionId, "answer_ids", answerIds, "param_5", deviceId, "param_6", appVersion);
    }

    /**
     * eventId and eventDateId are sent under param_3 and param_4 after id. param5 is an int and is
     * therefore never omitted.
     */
    public static String buildApproveEventUrl(Object sessionId, Object id, Object eventId, Object eventDateId, int param5, Object deviceId, Object appVersion) {
        return compose("/api/wall/approve_event", "session_id", sessionId, "id", id, "param_3", eventId, "param_4", eventDateId, "param_5", param5, "param_6", deviceId, "param_7", appVersion);
    }

    /**
     * The three numeric ids are ints and always sent. Only the session, userId and the screen
     * values can drop out by being null.
     */
    public static String buildAssistanceUrl(Object sessionId, String userId, int eventId, int eventDateId, int assistance, Object screenWidth, Object screenHeight) {
        return compose("/api/events/assistance", "session_id", sessionId, "user_id", userId, "event_id", eventId, "event_date_id", eventDateId, "assistance", assistance, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * Sends ten pairs. eventId goes out as param_2, while idEventDate has its own key. Both
     * booleans always appear as true or false.
     */
    public static String buildAttendanceUrl(Object sessionId, Object eventId, Object idEventDate, Object startDate, Object endDate, boolean newEventDateFlag, Object eventLocation, boolean allDayFlag, Object deviceId, Object appVersion) {
        return compose("/api/wall/attendance", "session_id", sessionId, "param_2", eventId, "id_event_date", idEventDate, "start_date", startDate, "end_date", endDate, "new_event_date_flag", newEventDateFlag, "event_location", eventLocation, "all_day_flag", allDayFlag, "param_9", deviceId, "param_10", appVersion);
    }

    /**
     * The key layout matches buildReportCommentUrl on a different path: session, comment_id, then
     * deviceId and appVersion as param_3 and param_4.
     */
    public static String buildBlockCommentUrl(Object sessionId, String commentId, Object deviceId, Object appVersion) {
        return compose("/api/wall/block_comment", "session_id", sessionId, "comment_id", commentId, "param_3", deviceId, "param_4", appVersion);
    }

    /**
     * Sends the same key list as buildDeletePostUrl; only the path differs. A change to one key
     * list does not carry over to the other.
     */
    public static String buildCancelEventUrl(Object sessionId, Object id, boolean isEventCategory, int eventDateId, Object deviceId, Object appVersion) {
        return compose("/api/wall/cancel_event", "session_id", sessionId, "id", id, "is_event_category", isEventCategory, "event_date_id", eventDateId, "param_5", deviceId, "param_6", appVersion);
    }

    /**
     * Recovery overload: the user is identified by client_id, email and token instead of a
     * session. passwordHash goes under param_3 in whatever string form the caller passes.
     */
    public static String buildChangePasswordUrl(String clientId, String email, Object passwordHash, String token, Object deviceId, Object language) {
        return compose("/api/login/change_password", "client_id", clientId, "email", email, "param_3", passwordHash, "token", token, "param_5", deviceId, "param_6", language);
    }

    /**
     * Signed-in overload on the settings path. The two hashes go under param_2 and param_3, and
     * old_password goes by name. Each value is percent-encoded like any other.
     */
    public static String buildChangePasswordUrl(Object sessionId, Object currentPasswordHash, Object newPasswordHash, String userId, String oldPassword, Object deviceInfo, Object displayInfo) {
        return compose("/api/settings/change_password", "session_id", sessionId, "param_2", currentPasswordHash, "param_3", newPasswordHash, "user_id", userId, "old_password", oldPassword, "param_6", deviceInfo, "param_7", displayInfo);
    }

    /**
     * Both PIN hashes are sent under generic keys in the order current, then new. Swapping the
     * arguments swaps param_2 and param_3 with no error.
     */
    public static String buildChangePinUrl(Object sessionId, Object currentPinHash, Object newPinHash, Object deviceInfo, Object displayInfo) {
        return compose("/api/personal/change_pin", "session_id", sessionId, "param_2", currentPinHash, "param_3", newPinHash, "param_4", deviceInfo, "param_5", displayInfo);
    }

    /**
     * msgChat is sent whole as one query value. Nothing here truncates it, so a long message
     * produces an equally long URL.
     */
    public static String buildChatMessageUrl(Object sessionId, Object msgChat, Object screenWidth, Object screenHeight) {
        return compose("/api/customviews/chat_message", "session_id", sessionId, "msg_chat", msgChat, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * comment is free text and is percent-encoded, so line breaks and '&' inside it survive as %0A
     * and %26.
     */
    public static String buildCommentUrl(Object sessionId, String ticketId, String comment, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/comment", "session_id", sessionId, "ticket_id", ticketId, "comment", comment, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * confirmed is an int, so a value of 0 is still sent as confirmed=0 rather than dropped.
     */
    public static String buildConfirmAttendanceUrl(Object sessionId, int eventId, int eventDateId, int confirmed, Object deviceId, Object appVersion) {
        return compose("/api/wall/confirm_attendance", "session_id", sessionId, "event_id", eventId, "event_date_id", eventDateId, "confirmed", confirmed, "param_5", deviceId, "param_6", appVersion);
    }

    /**
     * categoryId goes out as id_3, the same key addCoworkerUrl and the image-viewer
     * buildDocumentUrl use for their third identifier. deviceId and language become param_7 and
     * param_8.
     */
    public static String buildCopyUrl(Object sessionId, Object id, Object categoryId, Object externalId, String userId, String userName, Object deviceId, Object language) {
        return compose("/api/wall/copy", "session_id", sessionId, "id", id, "id_3", categoryId, "external_id", externalId, "user_id", userId, "user_name", userName, "param_7", deviceId, "param_8", language);
    }

    /**
     * Sends a token key instead of session_id. eventId and page are ints and always present, so
     * page 0 is sent as page=0.
     */
    public static String buildCountUrl(Object token, int eventId, int page, Object screenWidth, Object screenHeight) {
        return compose("/api/events/count", "token", token, "event_id", eventId, "page", page, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * slice is an int and always sent. A null searchQuery removes search_query entirely instead of
     * sending an empty value.
     */
    public static String buildCoworkersPageUrl(Object sessionId, String searchQuery, int slice, Object screenWidth, Object screenHeight) {
        return compose("/api/coworkers/coworkers_page", "session_id", sessionId, "search_query", searchQuery, "slice", slice, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * The argument order puts screenWidth before searchFilter, and compose keeps that order. The
     * query therefore reads ...&param_5=W&search_filter=F&param_7=H.
     */
    public static String buildCoworkersSearchUrl(Object sessionId, String searchQuery, int slice, int searchMode, Object screenWidth, String searchFilter, Object screenHeight) {
        return compose("/api/coworkers/coworkers_search", "session_id", sessionId, "search_query", searchQuery, "slice", slice, "search_mode", searchMode, "param_5", screenWidth, "search_filter", searchFilter, "param_7", screenHeight);
    }

    /**
     * Same leading keys as the page and search variants, but with no filter. The screen values
     * land on param_5 and param_6.
     */
    public static String buildCoworkersUrl(Object sessionId, String searchQuery, int slice, int searchMode, Object screenWidth, Object screenHeight) {
        return compose("/api/coworkers/coworkers", "session_id", sessionId, "search_query", searchQuery, "slice", slice, "search_mode", searchMode, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Sends seven pairs. id is an Object, while companyAreaId and categoryId are Strings; any of
     * them may be null and so be left out.
     */
    public static String buildDayCountersUrl(Object sessionId, String userKey, Object id, String companyAreaId, String categoryId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/day_counters", "session_id", sessionId, "user_key", userKey, "id", id, "company_area_id", companyAreaId, "category_id", categoryId, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * The last two arguments are sent only as param_4 and param_5, with no named key.
     */
    public static String buildDeleteDocumentUrl(Object sessionId, String containerId, String fileId, Object param4, Object param5) {
        return compose("/api/profile/delete_document", "session_id", sessionId, "container_id", containerId, "file_id", fileId, "param_4", param4, "param_5", param5);
    }

    /**
     * isEventCategory and eventDateId are primitives and always sent. For example, id 5, false and
     * 0 gives ...&id=5&is_event_category=false&event_date_id=0 before the device pairs.
     */
    public static String buildDeletePostUrl(Object sessionId, Object id, boolean isEventCategory, int eventDateId, Object deviceId, Object appVersion) {
        return compose("/api/wall/delete_post", "session_id", sessionId, "id", id, "is_event_category", isEventCategory, "event_date_id", eventDateId, "param_5", deviceId, "param_6", appVersion);
    }

    /**
     * Only id has a named key. deviceId, param4 and param5 fill param_3 through param_5.
     */
    public static String buildDeleteUrl(Object sessionId, Object id, Object deviceId, Object param4, Object param5) {
        return compose("/api/wall/delete", "session_id", sessionId, "id", id, "param_3", deviceId, "param_4", param4, "param_5", param5);
    }

    /**
     * Sends the session, category_id, and deviceId and appVersion as param_3 and param_4.
     */
    public static String buildDocumentCategoryUrl(Object sessionId, String categoryId, Object deviceId, Object appVersion) {
        return compose("/api/wall/document_category", "session_id", sessionId, "category_id", categoryId, "param_3", deviceId, "param_4", appVersion);
    }

    /**
     * id is listed before session_id, so unlike most builders the query starts with id.
     */
    public static String buildDocumentStatusUrl(Object id, Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/document_status", "id", id, "session_id", sessionId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * The four-argument buildDocumentUrl overload, on the wall path. Java picks the overload by
     * argument count, so adding or dropping an argument at a call site changes the endpoint.
     */
    public static String buildDocumentUrl(Object sessionId, String id, Object deviceId, Object appVersion) {
        return compose("/api/wall/document", "session_id", sessionId, "id", id, "param_3", deviceId, "param_4", appVersion);
    }

    /**
     * The five-argument overload, on the reports path. It sends ticket_id and level_id instead of
     * a single id.
     */
    public static String buildDocumentUrl(Object sessionId, String ticketId, String levelId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/document", "session_id", sessionId, "ticket_id", ticketId, "level_id", levelId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * The eight-argument overload, on the image viewer path. It sends a token key instead of a
     * session, and email and message by name.
     */
    public static String buildDocumentUrl(Object token, Object id, Object categoryId, Object externalId, String email, String message, Object screenWidth, Object screenHeight) {
        return compose("/api/image_viewer/document", "token", token, "id", id, "id_3", categoryId, "external_id", externalId, "email", email, "message", message, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * securityPin is sent under security_pin, percent-encoded but otherwise unchanged. documentUri
     * goes under param_3.
     */
    public static String buildDownloadUrl(Object sessionId, String ticketId, Object documentUri, Object securityPin, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/download", "session_id", sessionId, "ticket_id", ticketId, "param_3", documentUri, "security_pin", securityPin, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * categoryId is sent as param_3 here, not id_3 as in buildCopyUrl. name and description are
     * encoded free text.
     */
    public static String buildEditDocumentUrl(Object sessionId, Object id, Object categoryId, Object externalId, String name, String description, Object deviceId, Object appVersion) {
        return compose("/api/wall/edit_document", "session_id", sessionId, "id", id, "param_3", categoryId, "external_id", externalId, "name", name, "description", description, "param_7", deviceId, "param_8", appVersion);
    }

    /**
     * Both buildEvaluationsUrl overloads hit the same path and differ only in which keys they
     * send. This three-argument one sends the session plus param_2 and param_3.
     */
    public static String buildEvaluationsUrl(Object sessionId, Object locale, Object deviceId) {
        return compose("/api/profile/evaluations", "session_id", sessionId, "param_2", locale, "param_3", deviceId);
    }

    /**
     * The five-argument form. maxWidth and maxHeight are ints and always present. baseUrl is sent
     * as an ordinary encoded value under base_url.
     */
    public static String buildEvaluationsUrl(Object baseUrl, String evaluationId, String sourceType, int maxWidth, int maxHeight) {
        return compose("/api/profile/evaluations", "base_url", baseUrl, "evaluation_id", evaluationId, "source_type", sourceType, "max_width", maxWidth, "max_height", maxHeight);
    }

    /**
     * notifyGuests is a boolean and always appears. selectedGuests and postData are Objects sent
     * by their string form, or dropped when null.
     */
    public static String buildEventRequest(Object sessionId, String title, Object postData, boolean notifyGuests, Object selectedGuests, Object screenWidth, Object screenHeight) {
        return compose("/api/events/event_request", "session_id", sessionId, "title", title, "post_data", postData, "notify_guests", notifyGuests, "selected_guests", selectedGuests, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * param3 and param4 are ints and always present, between id and the device pairs.
     */
    public static String buildEventStatusUrl(Object sessionId, Object id, int param3, int param4, Object deviceId, Object appVersion) {
        return compose("/api/wall/event_status", "session_id", sessionId, "id", id, "param_3", param3, "param_4", param4, "param_5", deviceId, "param_6", appVersion);
    }

    /**
     * Sends the session, area_id, and language and platform as param_3 and param_4.
     */
    public static String buildEventTypesUrl(Object sessionId, String areaId, Object language, Object platform) {
        return compose("/api/event/event_types", "session_id", sessionId, "area_id", areaId, "param_3", language, "param_4", platform);
    }

    /**
     * Four ints (group_id, event_date_id, page, total_count) are always sent. showAll is an
     * Object, so unlike the boolean in buildPostDetailUrl it can be left out by passing null.
     */
    public static String buildEventsPageUrl(Object sessionId, String postId, int groupId, int eventDateId, int page, int totalCount, Object showAll, Object deviceId, Object appVersion) {
        return compose("/api/wall/events_page", "session_id", sessionId, "post_id", postId, "group_id", groupId, "event_date_id", eventDateId, "page", page, "total_count", totalCount, "param_7", showAll, "param_8", deviceId, "param_9", appVersion);
    }

    /**
     * Passes no pairs, so the loop in compose runs zero times. The result is exactly the base URL
     * followed by /api/splash/experiments.
     */
    public static String buildExperimentsUrl() {
        return compose("/api/splash/experiments");
    }

    /**
     * fieldType is an int and always sent. fieldValue is dropped when null.
     */
    public static String buildFieldUrl(Object sessionId, String fieldValue, int fieldType, Object deviceId, Object appVersion) {
        return compose("/api/profile/field", "session_id", sessionId, "field_value", fieldValue, "field_type", fieldType, "param_4", deviceId, "param_5", appVersion);
    }

    /**
     * categoryId is an int here, unlike the String category ids elsewhere, so it can never be
     * omitted.
     */
    public static String buildFilterFormUrl(Object sessionId, int categoryId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/filter_form", "session_id", sessionId, "category_id", categoryId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * The five-argument search overload. apiUrl is sent as an encoded value, so a value a/b:c
     * becomes a%2Fb%3Ac in the query.
     */
    public static String buildFilterUrl(Object apiUrl, String uuid, int entityType, Object screenWidth, Object screenHeight) {
        return compose("/api/search/filter", "api_url", apiUrl, "uuid", uuid, "entity_type", entityType, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * The seven-argument overload, on the events path. It takes a token and an isMyEvent boolean
     * that always appears as true or false.
     */
    public static String buildFilterUrl(Object token, String option, Object filter, boolean isMyEvent, Object selectedCoworkers, Object screenWidth, Object screenHeight) {
        return compose("/api/events/filter", "token", token, "option", option, "filter", filter, "is_my_event", isMyEvent, "selected_coworkers", selectedCoworkers, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * filter and slice are ints and always sent. cacheMode is a String and is dropped when null.
     */
    public static String buildFilteredUrl(Object sessionId, String query, int filter, int slice, String cacheMode, Object screenWidth, Object screenHeight) {
        return compose("/api/coworkers/filtered", "session_id", sessionId, "query", query, "filter", filter, "slice", slice, "cache_mode", cacheMode, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String buildFirstPageUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/first_page", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * action is an int, so 0 is sent as action=0 rather than omitted.
     */
    public static String buildFollowUrl(Object sessionId, String id, int action, Object screenWidth, Object screenHeight) {
        return compose("/api/coworkers/follow", "session_id", sessionId, "id", id, "action", action, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends no session: client_id and email identify the account, and deviceId and language follow
     * as param_3 and param_4.
     */
    public static String buildForgotPasswordUrl(String clientId, String email, Object deviceId, Object language) {
        return compose("/api/login/forgot_password", "client_id", clientId, "email", email, "param_3", deviceId, "param_4", language);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String buildGroupsUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/settings/groups", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * The session argument goes under param_1, not session_id, so this query has no session_id
     * key. userKey is sent as param_3.
     */
    public static String buildGuestPostUrl(Object sessionId, String postId, Object userKey, int groupId, Object deviceId, Object appVersion) {
        return compose("/api/wall/guest_post", "param_1", sessionId, "post_id", postId, "param_3", userKey, "group_id", groupId, "param_5", deviceId, "param_6", appVersion);
    }

    /**
     * serverUrl leads the query under server_url, encoded like any value. param3 is an int and
     * always present.
     */
    public static String buildHashtagsUrl(Object serverUrl, String group, int param3, Object screenWidth, Object screenHeight) {
        return compose("/api/customviews/hashtags", "server_url", serverUrl, "group", group, "param_3", param3, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends only tenant and two generic values, with no session.
     */
    public static String buildImageUrl(String tenant, Object appVersion, Object platform) {
        return compose("/api/login/image", "tenant", tenant, "param_2", appVersion, "param_3", platform);
    }

    /**
     * Same shape as buildImageUrl but keyed by logo on the image_url_by_id path.
     */
    public static String buildImageUrlById(String logo, Object appVersion, Object platform) {
        return compose("/api/login/image_url_by_id", "logo", logo, "param_2", appVersion, "param_3", platform);
    }

    /**
     * Sends the session, invitation_id, and deviceId and appVersion as param_3 and param_4.
     */
    public static String buildInvitationDetailUrl(Object sessionId, String invitationId, Object deviceId, Object appVersion) {
        return compose("/api/wall/invitation_detail", "session_id", sessionId, "invitation_id", invitationId, "param_3", deviceId, "param_4", appVersion);
    }

    /**
     * page and limit are ints and always sent. For example, page 2, limit 20 and a null search
     * give ...&page=2&limit=20&param_7=... with search absent.
     */
    public static String buildInvitationsUrl(Object sessionId, int eventId, int eventDateId, int page, int limit, String search, Object screenWidth, Object screenHeight) {
        return compose("/api/events/invitations", "session_id", sessionId, "event_id", eventId, "event_date_id", eventDateId, "page", page, "limit", limit, "search", search, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * coworkerId is the only String here besides the token. eventId, page and typeFilter are
     * always present.
     */
    public static String buildInviteUrl(Object token, String coworkerId, int eventId, int page, int typeFilter, Object screenWidth, Object screenHeight) {
        return compose("/api/events/invite", "token", token, "coworker_id", coworkerId, "event_id", eventId, "page", page, "type_filter", typeFilter, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String buildLegalHistoriesUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/settings/legal_histories", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * Two ints and one boolean are always sent. guid and observationId drop out when null.
     */
    public static String buildLevelNotesUrl(Object sessionId, String guid, String observationId, int deptLevelId, int levelId, boolean approved, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/level_notes", "session_id", sessionId, "guid", guid, "observation_id", observationId, "dept_level_id", deptLevelId, "level_id", levelId, "approved", approved, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * levelId is an int here, whereas buildActionUrl and the reports buildDocumentUrl take it as a
     * String.
     */
    public static String buildLevelUrl(Object sessionId, String ticketId, int levelId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/level", "session_id", sessionId, "ticket_id", ticketId, "level_id", levelId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * link is the first pair, so it takes the '?' and is fully percent-encoded. Its slashes and
     * colons become %2F and %3A.
     */
    public static String buildLinkUrl(String link, Object token, Object screenWidth, Object screenHeight) {
        return compose("/api/webcontent/link", "link", link, "token", token, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends the session, area_id, and language and platform as param_3 and param_4.
     */
    public static String buildLocationEventsUrl(Object sessionId, String areaId, Object language, Object platform) {
        return compose("/api/events/location_events", "session_id", sessionId, "area_id", areaId, "param_3", language, "param_4", platform);
    }

    /**
     * param1 leads the query under param_1. encodedPassword goes under param_3, and compose
     * percent-encodes it again on top of whatever encoding the caller applied.
     */
    public static String buildLoginParams(Object param1, String username, Object encodedPassword, Object screenWidth, Object screenHeight) {
        return compose("/api/login/login_params", "param_1", param1, "username", username, "param_3", encodedPassword, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * The array is joined with commas before compose encodes it, so {"a","b"} is sent as
     * notifications=a%2Cb. An empty array joins to an empty string, which is not null, so it is
     * still sent as notifications=.
     */
    public static String buildMarkGroupReadUrl(Object sessionId, String[] notifications, boolean isSingleRead, Object screenWidth, Object screenHeight) {
        return compose("/api/notifications/mark_group_read", "session_id", sessionId, "notifications", TextUtils.join(",", notifications), "is_single_read", isSingleRead, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * The single-item counterpart of buildMarkGroupReadUrl: notification is sent as-is with no
     * joining.
     */
    public static String buildMarkReadUrl(Object sessionId, String notification, boolean isSingleRead, Object screenWidth, Object screenHeight) {
        return compose("/api/notifications/mark_read", "session_id", sessionId, "notification", notification, "is_single_read", isSingleRead, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * moodType is an int and always sent. type and day are Objects and are dropped when null.
     */
    public static String buildMoodUrl(Object token, int moodType, Object type, Object day, Object screenWidth, Object screenHeight) {
        return compose("/api/customviews/mood", "token", token, "mood_type", moodType, "type", type, "day", day, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Sends thirteen pairs. comment and targetCommentId go under param_5 and param_7. A null among
     * the optional Objects such as images, video or mentions just removes that pair.
     */
    public static String buildNewCommentUrl(Object sessionId, Object param2, Object id, Object reactionId, Object comment, Object mentions, Object targetCommentId, Object event, Object idEventDate, Object images, Object video, Object deviceId, Object appVersion) {
        return compose("/api/wall/new_comment", "session_id", sessionId, "param_2", param2, "id", id, "reaction_id", reactionId, "param_5", comment, "mentions", mentions, "param_7", targetCommentId, "event", event, "id_event_date", idEventDate, "images", images, "video", video, "param_12", deviceId, "param_13", appVersion);
    }

    /**
     * enabled is a boolean and is always sent. deviceId and appVersionCode follow as param_3 and
     * param_4.
     */
    public static String buildNotificationSettingsUrl(Object sessionId, boolean enabled, Object deviceId, Object appVersionCode) {
        return compose("/api/settings/notification_settings", "session_id", sessionId, "enabled", enabled, "param_3", deviceId, "param_4", appVersionCode);
    }

    /**
     * isEnabled is a boolean but isMuted is an int, so they print differently, for example
     * is_enabled=true versus is_muted=1.
     */
    public static String buildNotificationUrl(Object sessionId, String organization, Object type, boolean isEnabled, int isMuted, String expirationDate, Object deviceId, Object appVersion) {
        return compose("/api/settings_notifications/notification", "session_id", sessionId, "organization", organization, "type", type, "is_enabled", isEnabled, "is_muted", isMuted, "expiration_date", expirationDate, "param_7", deviceId, "param_8", appVersion);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String buildNotificationsUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/notifications/notifications", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * showAll is a boolean and always appears. queryText and queryTag are Strings and disappear
     * when null.
     */
    public static String buildPostDetailUrl(Object sessionId, String postId, Object userKey, int groupId, int eventDateId, boolean showAll, String queryText, String queryTag, Object deviceId, Object appVersion) {
        return compose("/api/wall/post_detail", "session_id", sessionId, "post_id", postId, "param_3", userKey, "group_id", groupId, "event_date_id", eventDateId, "show_all", showAll, "query_text", queryText, "query_tag", queryTag, "param_9", deviceId, "param_10", appVersion);
    }

    /**
     * statusFilter is dropped when null, leaving only the session and screen pairs.
     */
    public static String buildProcessListUrl(Object sessionId, String statusFilter, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/process_list", "session_id", sessionId, "status_filter", statusFilter, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends the session, id, and the screen values under param_3 and param_4.
     */
    public static String buildProcessUrl(Object sessionId, Object id, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/process", "session_id", sessionId, "id", id, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends seventeen pairs, the longest list here. storyId comes last, after the two screen
     * values, because compose keeps argument order. isPublic is an int and always sent.
     */
    public static String buildPublishStoryUrl(Object sessionId, String message, String id, String areaId, int type, String statusId, String description, Object imagesPath, String moviePath, Object documentItem, String groupId, int isPublic, Object mentions, Object poll, Object screenWidth, Object screenHeight, String storyId) {
        return compose("/api/wall/publish_story", "session_id", sessionId, "message", message, "id", id, "area_id", areaId, "type", type, "status_id", statusId, "description", description, "images_path", imagesPath, "movie_path", moviePath, "document_item", documentItem, "group_id", groupId, "is_public", isPublic, "mentions", mentions, "poll", poll, "param_15", screenWidth, "param_16", screenHeight, "story_id", storyId);
    }

    /**
     * Shares /api/wall/reaction with reactionUrl but sends redirect_url and message instead of
     * content_id and value.
     */
    public static String buildReactionUrl(Object sessionId, String redirectUrl, String message, Object deviceId, Object appVersion) {
        return compose("/api/wall/reaction", "session_id", sessionId, "redirect_url", redirectUrl, "message", message, "param_4", deviceId, "param_5", appVersion);
    }

    /**
     * filter is dropped when null, leaving only the session and screen pairs.
     */
    public static String buildReadNotificationsUrl(Object sessionId, String filter, Object screenWidth, Object screenHeight) {
        return compose("/api/notifications/read_notifications", "session_id", sessionId, "filter", filter, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * page and pageSize are ints and always sent. sessionId is typed String here rather than
     * Object.
     */
    public static String buildRecordsUrl(String sessionId, String category, int page, int pageSize, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/records", "session_id", sessionId, "category", category, "page", page, "page_size", pageSize, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Sends only email and two generic values, with no session.
     */
    public static String buildRecoveryUrl(String email, Object appVersion, Object platform) {
        return compose("/api/login/recovery", "email", email, "param_2", appVersion, "param_3", platform);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String buildRefreshUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/refresh", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * Shares /api/login/register with buildRegisterUrl. This form sends client_id and email, while
     * the other sends id_client, token and names.
     */
    public static String buildRegister(String clientId, String email, Object screenWidth, Object screenHeight) {
        return compose("/api/login/register", "client_id", clientId, "email", email, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * domain leads the query. oldToken and currentToken are separate keys, so a null oldToken
     * simply omits old_token.
     */
    public static String buildRegisterDeviceUrl(Object domain, String oldToken, String currentToken, Object param4, Object screenWidth, Object screenHeight) {
        return compose("/api/fcm/register_device", "domain", domain, "old_token", oldToken, "current_token", currentToken, "param_4", param4, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Same path as buildRegister but with the key id_client rather than client_id. passwordHash
     * goes under param_5.
     */
    public static String buildRegisterUrl(String idClient, String token, String name, String lastname, Object passwordHash, Object screenWidth, Object screenHeight) {
        return compose("/api/login/register", "id_client", idClient, "token", token, "name", name, "lastname", lastname, "param_5", passwordHash, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * Sends no session key at all; filesToRemove leads the query. deliveryType goes under param_3.
     */
    public static String buildRemoveFilesRequest(Object filesToRemove, String basePath, Object deliveryType, Object param4, Object param5) {
        return compose("/api/customviews/remove_files_request", "files_to_remove", filesToRemove, "base_path", basePath, "param_3", deliveryType, "param_4", param4, "param_5", param5);
    }

    /**
     * Sends the session, comment_id, and deviceId and appVersion as param_3 and param_4.
     */
    public static String buildReportCommentUrl(Object sessionId, String commentId, Object deviceId, Object appVersion) {
        return compose("/api/wall/report_comment", "session_id", sessionId, "comment_id", commentId, "param_3", deviceId, "param_4", appVersion);
    }

    /**
     * The five-argument buildSearchUrl, on the events path. eventId is an int and always present.
     */
    public static String buildSearchUrl(Object token, int eventId, String searchTerm, Object screenWidth, Object screenHeight) {
        return compose("/api/events/search", "token", token, "event_id", eventId, "search_term", searchTerm, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * The seven-argument overload, on the search path. userToken goes under param_4 and entityType
     * is always sent.
     */
    public static String buildSearchUrl(Object apiUrl, String uuid, String newQuery, Object userToken, int entityType, Object screenWidth, Object screenHeight) {
        return compose("/api/search/search", "api_url", apiUrl, "uuid", uuid, "new_query", newQuery, "param_4", userToken, "entity_type", entityType, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * offset is an int, so offset=0 is sent on a first page. coworkers is sent by its string form.
     */
    public static String buildSelectionUrl(Object token, int eventId, int offset, Object coworkers, Object screenWidth, Object screenHeight) {
        return compose("/api/events/selection", "token", token, "event_id", eventId, "offset", offset, "coworkers", coworkers, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Sends container_id and container_name with the session, and the screen values as param_4 and
     * param_5.
     */
    public static String buildSendDocumentUrl(Object sessionId, String containerId, String containerName, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/send_document", "session_id", sessionId, "container_id", containerId, "container_name", containerName, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends the session, user_id, meeting_room_id, and the device pairs as param_4 and param_5.
     */
    public static String buildSendInvitationUrl(Object sessionId, String userId, String meetingRoomId, Object deviceId, Object appVersion) {
        return compose("/api/meeting_room/send_invitation", "session_id", sessionId, "user_id", userId, "meeting_room_id", meetingRoomId, "param_4", deviceId, "param_5", appVersion);
    }

    /**
     * surveyId and userKey are each dropped when null, leaving the session and screen pairs.
     */
    public static String buildSendUrl(Object sessionId, String surveyId, String userKey, Object screenWidth, Object screenHeight) {
        return compose("/api/survey/send", "session_id", sessionId, "survey_id", surveyId, "user_key", userKey, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Shares the settings_notifications prefix with buildNotificationUrl and buildTimeRangeUrl. It
     * sends param2 and the device pairs.
     */
    public static String buildSettingsUrl(Object sessionId, Object param2, Object deviceId, Object appVersion) {
        return compose("/api/settings_notifications/settings", "session_id", sessionId, "param_2", param2, "param_3", deviceId, "param_4", appVersion);
    }

    /**
     * Sends only type and pk as named keys, with no session.
     */
    public static String buildShareUrl(String type, String pk, Object screenWidth, Object screenHeight) {
        return compose("/api/customviews/share", "type", type, "pk", pk, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * ticketStatus, reloadLevel and isClosed are primitives and always sent. additionalStatus is
     * omitted when null.
     */
    public static String buildStatusUrl(Object sessionId, String ticketId, String additionalStatus, int ticketStatus, int reloadLevel, boolean isClosed, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/status", "session_id", sessionId, "ticket_id", ticketId, "additional_status", additionalStatus, "ticket_status", ticketStatus, "reload_level", reloadLevel, "is_closed", isClosed, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * categoryId, confirmation and state are Objects sent by their string form. query_text and
     * query_tag drop out when null.
     */
    public static String buildStoryInfoUrl(Object sessionId, String postId, Object categoryId, Object confirmation, Object state, String queryText, String queryTag, Object deviceId, Object appVersion) {
        return compose("/api/wall/story_info", "session_id", sessionId, "post_id", postId, "category_id", categoryId, "confirmation", confirmation, "state", state, "query_text", queryText, "query_tag", queryTag, "param_8", deviceId, "param_9", appVersion);
    }

    /**
     * direction is an int and always sent. timeFlag goes under param_6, and the screen values take
     * param_8 and param_9.
     */
    public static String buildSubmitUrl(Object sessionId, String guid, int direction, Object selectedIncidence, Object selectedTime, Object timeFlag, String locationText, Object screenWidth, Object screenHeight) {
        return compose("/api/incidence/submit", "session_id", sessionId, "guid", guid, "direction", direction, "selected_incidence", selectedIncidence, "selected_time", selectedTime, "param_6", timeFlag, "location_text", locationText, "param_8", screenWidth, "param_9", screenHeight);
    }

    /**
     * elapsedTime is a long printed in decimal, so 1500 is sent as elapsed_time=1500. answers is
     * sent by its string form.
     */
    public static String buildSurveyAnswersUrl(String sessionId, String userId, String surveyId, Object answers, long elapsedTime, String parentId, String referenceId, Object screenWidth, Object screenHeight) {
        return compose("/api/survey/survey_answers", "session_id", sessionId, "user_id", userId, "survey_id", surveyId, "answers", answers, "elapsed_time", elapsedTime, "parent_id", parentId, "reference_id", referenceId, "param_8", screenWidth, "param_9", screenHeight);
    }

    /**
     * groupId and groupName are separate Strings, each dropped when null.
     */
    public static String buildSurveyUrl(Object sessionId, String surveyId, String userKey, String groupId, String groupName, Object screenWidth, Object screenHeight) {
        return compose("/api/survey/survey", "session_id", sessionId, "survey_id", surveyId, "user_key", userKey, "group_id", groupId, "group_name", groupName, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * tenant is an int and always present. password is sent by name as an encoded value, unlike
     * buildLoginParams, which uses param_3.
     */
    public static String buildTenantLoginParams(Object param1, String email, String password, int tenant, Object screenWidth, Object screenHeight) {
        return compose("/api/login/tenant_login_params", "param_1", param1, "email", email, "password", password, "tenant", tenant, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * total and status are ints and always sent. listTicket is sent by its string form.
     */
    public static String buildTicketPageUrl(Object sessionId, Object listTicket, int total, String name, int status, String totalText, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/ticket_page", "session_id", sessionId, "list_ticket", listTicket, "total", total, "name", name, "status", status, "total_text", totalText, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * Sends the session, ticket_id, and the screen values as param_3 and param_4.
     */
    public static String buildTicketUrl(Object sessionId, String ticketId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/ticket", "session_id", sessionId, "ticket_id", ticketId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * from and to are Strings and are encoded, so a value like 08:30 is sent as 08%3A30.
     */
    public static String buildTimeRangeUrl(Object sessionId, String from, String to, Object deviceId, Object appVersion) {
        return compose("/api/settings_notifications/time_range", "session_id", sessionId, "from", from, "to", to, "param_4", deviceId, "param_5", appVersion);
    }

    /**
     * isVisible is a boolean and is always sent as true or false.
     */
    public static String buildUpdateGroupUrl(Object sessionId, Object id, boolean isVisible, Object screenWidth, Object screenHeight) {
        return compose("/api/settings/update_group", "session_id", sessionId, "id", id, "is_visible", isVisible, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * observationsId is an int and always sent. note is encoded free text.
     */
    public static String buildUpdateNotesUrl(Object sessionId, int observationsId, String note, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/update_notes", "session_id", sessionId, "observations_id", observationsId, "note", note, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends nine pairs. param3, param4 and param6 carry no named key. baseUrl and avatarUrl are
     * sent as ordinary encoded values.
     */
    public static String buildUpdateUrl(Object sessionId, String countryId, Object param3, Object param4, String baseUrl, Object param6, String avatarUrl, Object deviceId, Object appVersion) {
        return compose("/api/profile/update", "session_id", sessionId, "country_id", countryId, "param_3", param3, "param_4", param4, "base_url", baseUrl, "param_6", param6, "avatar_url", avatarUrl, "param_8", deviceId, "param_9", appVersion);
    }

    /**
     * Key layout matches buildDeleteDocumentUrl but on the upload path, with the screen values
     * named as such.
     */
    public static String buildUploadDocumentUrl(Object sessionId, String containerId, String fileId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/upload_document", "session_id", sessionId, "container_id", containerId, "file_id", fileId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * The three-argument buildUrl, on the profile path. The three buildUrl overloads differ by
     * argument count and each targets a different path.
     */
    public static String buildUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/build_url", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * The four-argument overload, on the reports path. param2 is an int and always sent.
     */
    public static String buildUrl(Object sessionId, int param2, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/build_url", "session_id", sessionId, "param_2", param2, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * The five-argument overload, on the wall path. It sends category_id and category_external_id.
     */
    public static String buildUrl(Object sessionId, String categoryId, String categoryExternalId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/build_url", "session_id", sessionId, "category_id", categoryId, "category_external_id", categoryExternalId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * apiUrl leads the query under api_url. userToken is sent as param_2.
     */
    public static String buildUserDataUrl(Object apiUrl, Object userToken, Object screenWidth, Object screenHeight) {
        return compose("/api/auth/user_data", "api_url", apiUrl, "param_2", userToken, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * id comes before token, and there is no session key.
     */
    public static String buildUserUrl(Object id, Object token, Object screenWidth, Object screenHeight) {
        return compose("/api/webcontent/user", "id", id, "token", token, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Uses id_client like buildRegisterUrl, with the token and the code by name.
     */
    public static String buildVerificationUrl(String idClient, String token, String code, Object screenWidth, Object screenHeight) {
        return compose("/api/login/verification", "id_client", idClient, "token", token, "code", code, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * The client id is sent under param_1, not client_id, followed by mail and code.
     */
    public static String buildVerifyCodeUrl(Object clientId, String mail, String code, Object screenWidth, Object screenHeight) {
        return compose("/api/login/verify_code", "param_1", clientId, "mail", mail, "code", code, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends the session, id, and deviceId and language as param_3 and param_4.
     */
    public static String buildViewUrl(Object sessionId, Object id, Object deviceId, Object language) {
        return compose("/api/wall/view", "session_id", sessionId, "id", id, "param_3", deviceId, "param_4", language);
    }

    /**
     * value is an Object sent by its string form. userKey goes under param_4.
     */
    public static String buildVoteUrl(Object sessionId, Object id, Object value, Object userKey, Object deviceId, Object appVersion) {
        return compose("/api/wall/vote", "session_id", sessionId, "id", id, "value", value, "param_4", userKey, "param_5", deviceId, "param_6", appVersion);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String buildWallDataUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/wall_data", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * baseUrl and url are both sent as encoded values, so url's own '?' and '&' become %3F and
     * %26.
     */
    public static String buildWebUrl(Object baseUrl, String url, Object screenWidth, Object screenHeight) {
        return compose("/api/external_content/web", "base_url", baseUrl, "url", url, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * guid comes before session_id, which is listed second.
     */
    public static String buildWorkingHoursUrl(String guid, Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/incidence/working_hours", "guid", guid, "session_id", sessionId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * The path ends in get_calendar. year is an int and is always sent.
     */
    public static String calendarUrl(Object sessionId, int year, String workflowId, Object screenWidth, Object screenHeight) {
        return compose("/api/labor/get_calendar", "session_id", sessionId, "year", year, "workflow_id", workflowId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends no session, only user_id and the screen values.
     */
    public static String chatServerConfigUrl(String userId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/chat_server_config", "user_id", userId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * sessionId is typed String here. Besides it, only the screen values are sent.
     */
    public static String companyAreasUrl(String sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/company_areas", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * The session goes under session_key, listed after user_id.
     */
    public static String companyDataUrl(String userId, String sessionKey, Object appVersion, Object language) {
        return compose("/api/coworkers/company_data", "user_id", userId, "session_key", sessionKey, "param_3", appVersion, "param_4", language);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String companyUrl(String sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/company", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * Sends seven pairs. Any of the date, period or user Strings can be null and are then left
     * out.
     */
    public static String comparativeUrl(String sessionId, String startDate, String endDate, String periodId, String userId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/comparative", "session_id", sessionId, "start_date", startDate, "end_date", endDate, "period_id", periodId, "user_id", userId, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * The first of two createGroupUrl overloads on the same path, nine arguments long. It sends
     * is_visible, name, description, image_url and members.
     */
    public static String createGroupUrl(Object sessionId, boolean isVisible, int param3, String name, String description, String imageUrl, Object members, Object screenWidth, Object screenHeight) {
        return compose("/api/personal_groups/create_group", "session_id", sessionId, "is_visible", isVisible, "param_3", param3, "name", name, "description", description, "image_url", imageUrl, "members", members, "param_8", screenWidth, "param_9", screenHeight);
    }

    /**
     * The eleven-argument overload sends a different key set (cover_url, avatar_url, three option
     * ints) to the same path, so the server sees only which keys are present.
     */
    public static String createGroupUrl(Object sessionId, String description, String areaId, String coverUrl, String avatarUrl, int approvalOption, int notificationsOption, int autoJoinOption, String name, Object language, Object appVersion) {
        return compose("/api/personal_groups/create_group", "session_id", sessionId, "description", description, "area_id", areaId, "cover_url", coverUrl, "avatar_url", avatarUrl, "approval_option", approvalOption, "notifications_option", notificationsOption, "auto_join_option", autoJoinOption, "name", name, "param_10", language, "param_11", appVersion);
    }

    /**
     * Same shape as groupsUrl and notificationUrl: a boolean, an int, three generic Objects, then
     * a named list key, here ids_list.
     */
    public static String deleteAreasUrl(Object sessionId, boolean param2, int param3, Object param4, Object param5, Object param6, Object idsList, Object screenWidth, Object screenHeight) {
        return compose("/api/area/delete_areas", "session_id", sessionId, "param_2", param2, "param_3", param3, "param_4", param4, "param_5", param5, "param_6", param6, "ids_list", idsList, "param_8", screenWidth, "param_9", screenHeight);
    }

    /**
     * userInfoId is an int and always sent. domain leads the query.
     */
    public static String deleteUserInfoUrl(Object domain, int userInfoId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/delete_user_info", "domain", domain, "user_info_id", userInfoId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends the session, id, param3, and the screen values as param_4 and param_5.
     */
    public static String editRoomUrl(Object sessionId, Object id, Object param3, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/edit_room", "session_id", sessionId, "id", id, "param_3", param3, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Returns a URL, not encoded text: encode("hi there") gives base +
     * /api/data/encode?param_1=hi%20there.
     */
    public static String encode(Object message) {
        return compose("/api/data/encode", "param_1", message);
    }

    /**
     * Three ints are always sent, so a result of 0 appears as result=0.
     */
    public static String eventConfirmationUrl(Object sessionId, int idEvent, int idEventDate, int result, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/event_confirmation", "session_id", sessionId, "id_event", idEvent, "id_event_date", idEventDate, "result", result, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * areaId, eventId, page and eventDate are all ints and always present. param6 is an Object and
     * is dropped when null.
     */
    public static String eventInvitationsUrl(Object sessionId, int areaId, int eventId, int page, int eventDate, Object param6, Object screenWidth, Object screenHeight) {
        return compose("/api/event/event_invitations", "session_id", sessionId, "area_id", areaId, "event_id", eventId, "page", page, "event_date", eventDate, "param_6", param6, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * reportId is a long and sectionId an int, both always sent. wsKey replaces a session key.
     */
    public static String genericAnswersUrl(String wsKey, String id, long reportId, int sectionId, Object answers, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/generic_answers", "ws_key", wsKey, "id", id, "report_id", reportId, "section_id", sectionId, "answers", answers, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * page is an int and always sent. filter is omitted when null.
     */
    public static String getAreasUrl(Object sessionId, String filter, int page, Object screenWidth, Object screenHeight) {
        return compose("/api/personal_groups/areas", "session_id", sessionId, "filter", filter, "page", page, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * heightImage and widthImage are Strings with named keys, unlike most builders, which use
     * generic param keys for screen values.
     */
    public static String getAwardsUrl(String sessionId, String userId, String heightImage, String widthImage) {
        return compose("/api/awards/get_awards", "session_id", sessionId, "user_id", userId, "height_image", heightImage, "width_image", widthImage);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String getBlockedUsersUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/settings/blocked_users", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * The key for timeZone is spelled timezone in lower case, as in the other profile evaluation
     * builders.
     */
    public static String getCommentUrl(String sessionId, int evaluationId, String comment, String locale, String timeZone) {
        return compose("/api/profile/comment", "session_id", sessionId, "evaluation_id", evaluationId, "comment", comment, "locale", locale, "timezone", timeZone);
    }

    /**
     * approved is a boolean and always appears between comment and locale.
     */
    public static String getDecisionUrl(String sessionId, int evaluationId, String comment, boolean approved, String locale, String timeZone) {
        return compose("/api/profile/decision", "session_id", sessionId, "evaluation_id", evaluationId, "comment", comment, "approved", approved, "locale", locale, "timezone", timeZone);
    }

    /**
     * group_id comes first, before session_id.
     */
    public static String getGroupUrl(String groupId, Object sessionId, Object language, Object appVersion) {
        return compose("/api/personal_groups/group", "group_id", groupId, "session_id", sessionId, "param_3", language, "param_4", appVersion);
    }

    /**
     * The session goes under session_token rather than session_id.
     */
    public static String getGrouperWikisUrl(String sessionToken, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/grouper_wikis", "session_token", sessionToken, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * Three ints are always sent. typeStart and dateStart are Strings and are dropped when null.
     */
    public static String getIntervalsUrl(Object sessionId, int orgId, int appId, int wfId, String typeStart, String dateStart, Object screenWidth, Object screenHeight) {
        return compose("/api/working_hours/intervals", "session_id", sessionId, "org_id", orgId, "app_id", appId, "wf_id", wfId, "type_start", typeStart, "date_start", dateStart, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * Sends the session, area_id, id, and the screen values as param_4 and param_5.
     */
    public static String getJoinAreaUrl(Object sessionId, String areaId, Object id, Object screenWidth, Object screenHeight) {
        return compose("/api/personal_groups/join_area", "session_id", sessionId, "area_id", areaId, "id", id, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * moodId and type are Objects, each dropped when null.
     */
    public static String getMoodUrl(Object sessionId, Object moodId, Object type, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/mood", "session_id", sessionId, "mood_id", moodId, "type", type, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * width and height are ints sent under those plain names, and from_bottom always appears as
     * true or false.
     */
    public static String getMultimediaUrl(Object sessionId, String chatId, int page, int pageSize, boolean fromBottom, int width, int height) {
        return compose("/api/multimedia/multimedia", "session_id", sessionId, "chat_id", chatId, "page", page, "page_size", pageSize, "from_bottom", fromBottom, "width", width, "height", height);
    }

    /**
     * Sends the session, param2, and the screen values as param_3 and param_4.
     */
    public static String getNotificationSettingsUrl(Object sessionId, Object param2, Object screenWidth, Object screenHeight) {
        return compose("/api/working_hours/notification_settings", "session_id", sessionId, "param_2", param2, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends three ints plus locale and timezone. Null locale or time zone Strings are left out.
     */
    public static String getPeriodDetailUrl(String sessionId, int evaluationId, int audienceId, int audienceType, String locale, String timeZone) {
        return compose("/api/profile/period_detail", "session_id", sessionId, "evaluation_id", evaluationId, "audience_id", audienceId, "audience_type", audienceType, "locale", locale, "timezone", timeZone);
    }

    /**
     * The session goes under session_token, followed by record_id.
     */
    public static String getRecordDetailUrl(String sessionToken, String recordId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/record_detail", "session_token", sessionToken, "record_id", recordId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends the session, evaluation_id, locale and timezone, with nothing else.
     */
    public static String getRefreshDetailUrl(String sessionId, int evaluationId, String locale, String timeZone) {
        return compose("/api/profile/refresh_detail", "session_id", sessionId, "evaluation_id", evaluationId, "locale", locale, "timezone", timeZone);
    }

    /**
     * Same layout as getCommentUrl but with a review key and path.
     */
    public static String getReviewUrl(String sessionId, int evaluationId, String review, String locale, String timeZone) {
        return compose("/api/profile/review", "session_id", sessionId, "evaluation_id", evaluationId, "review", review, "locale", locale, "timezone", timeZone);
    }

    /**
     * The six-argument getStoriesUrl, on the survey path. screenW and screenH are ints sent under
     * screen_w and screen_h.
     */
    public static String getStoriesUrl(Object sessionId, int currentPage, int storiesPerPage, String keyUser, int screenW, int screenH) {
        return compose("/api/survey/stories", "session_id", sessionId, "current_page", currentPage, "stories_per_page", storiesPerPage, "key_user", keyUser, "screen_w", screenW, "screen_h", screenH);
    }

    /**
     * The seven-argument overload, on the events path. month, year and onlyFuture are primitives
     * and always present.
     */
    public static String getStoriesUrl(Object sessionId, String areaId, int month, int year, boolean onlyFuture, Object screenWidth, Object screenHeight) {
        return compose("/api/events/stories", "session_id", sessionId, "area_id", areaId, "month", month, "year", year, "only_future", onlyFuture, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * Sends the session, param2, and the screen values as param_3 and param_4.
     */
    public static String getTypeTicketsUrl(Object sessionId, int param2, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/type_tickets", "session_id", sessionId, "param_2", param2, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * note_id is an int, so a value of 0 is still sent.
     */
    public static String getUpdateNoteUrl(String sessionId, int evaluationId, String note, int noteId, String locale, String timeZone) {
        return compose("/api/profile/update_note", "session_id", sessionId, "evaluation_id", evaluationId, "note", note, "note_id", noteId, "locale", locale, "timezone", timeZone);
    }

    /**
     * popupEnabled and notificationTime are always sent. cardHour is dropped when null.
     */
    public static String getUpdateNotificationSettingUrl(Object sessionId, Object param2, Object type, boolean popupEnabled, int notificationTime, String cardHour, Object screenWidth, Object screenHeight) {
        return compose("/api/working_hours/update_notification_setting", "session_id", sessionId, "param_2", param2, "type", type, "popup_enabled", popupEnabled, "notification_time", notificationTime, "card_hour", cardHour, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * screenW and screenH are ints and always sent. value is an Object sent by its string form.
     */
    public static String getVoteUrl(Object sessionId, String storyId, Object value, String identifier, int screenW, int screenH) {
        return compose("/api/survey/vote", "session_id", sessionId, "story_id", storyId, "value", value, "identifier", identifier, "screen_w", screenW, "screen_h", screenH);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String getWorkingHourCardsUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/working_hours/working_hour_cards", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * param1 comes first, then session_id as the second pair.
     */
    public static String getWorkingHoursUrl(Object param1, Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/working_hours/working_hours", "param_1", param1, "session_id", sessionId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Same shape as deleteAreasUrl, with the list under groups.
     */
    public static String groupsUrl(Object sessionId, boolean param2, int param3, Object param4, Object param5, Object param6, Object groups, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/groups", "session_id", sessionId, "param_2", param2, "param_3", param3, "param_4", param4, "param_5", param5, "param_6", param6, "groups", groups, "param_8", screenWidth, "param_9", screenHeight);
    }

    /**
     * Sends the session, id, and the screen values as param_3 and param_4.
     */
    public static String joinAreaUrl(Object sessionId, Object id, Object screenWidth, Object screenHeight) {
        return compose("/api/area/join_area", "session_id", sessionId, "id", id, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends the session, id, param3, and the screen values as param_4 and param_5.
     */
    public static String joinRoomUrl(Object sessionId, Object id, Object param3, Object screenWidth, Object screenHeight) {
        return compose("/api/meeting_room/join", "session_id", sessionId, "id", id, "param_3", param3, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * All three ids are Strings, each dropped when null.
     */
    public static String leaveGroupUrl(String sessionId, String groupId, String userId, Object language, Object appVersion) {
        return compose("/api/personal_groups/leave_group", "session_id", sessionId, "group_id", groupId, "user_id", userId, "param_4", language, "param_5", appVersion);
    }

    /**
     * isAccepted is a boolean and always appears before id.
     */
    public static String legalAcceptUrl(String sessionId, boolean isAccepted, String id, Object language, Object appVersion) {
        return compose("/api/legal/legal_accept", "session_id", sessionId, "is_accepted", isAccepted, "id", id, "param_4", language, "param_5", appVersion);
    }

    /**
     * position is an int and always sent.
     */
    public static String legalUrl(String sessionId, int position, Object language, Object appVersion) {
        return compose("/api/legal/legal", "session_id", sessionId, "position", position, "param_3", language, "param_4", appVersion);
    }

    /**
     * pendingMessageIds is sent by its string form under pending_message_ids.
     */
    public static String markReadUrl(Object sessionId, Object pendingMessageIds, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/mark_read", "session_id", sessionId, "pending_message_ids", pendingMessageIds, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends the session, area_id, and the screen values as param_3 and param_4.
     */
    public static String meetingRoomUrl(Object sessionId, String areaId, Object screenWidth, Object screenHeight) {
        return compose("/api/area/meeting_room", "session_id", sessionId, "area_id", areaId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * msg is sent whole as one encoded value.
     */
    public static String messageUrl(Object sessionId, Object msg, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/message", "session_id", sessionId, "msg", msg, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * param3 and limit are ints and always sent.
     */
    public static String messagesUrl(Object sessionId, String groupId, int param3, int limit, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/messages", "session_id", sessionId, "group_id", groupId, "param_3", param3, "limit", limit, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * post_id comes before session_id.
     */
    public static String newsUrl(String postId, Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/news", "post_id", postId, "session_id", sessionId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Same shape as deleteAreasUrl, with the list under p_ids.
     */
    public static String notificationUrl(Object sessionId, boolean param2, int param3, Object param4, Object param5, Object param6, Object pIds, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/notification", "session_id", sessionId, "param_2", param2, "param_3", param3, "param_4", param4, "param_5", param5, "param_6", param6, "p_ids", pIds, "param_8", screenWidth, "param_9", screenHeight);
    }

    /**
     * unreadIds is sent by its string form.
     */
    public static String notifyUrl(Object sessionId, String groupId, Object unreadIds, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/notify", "session_id", sessionId, "group_id", groupId, "unread_ids", unreadIds, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends the session, start_date, end_date, and the screen values as param_4 and param_5.
     */
    public static String periodComparativeUrl(String sessionId, String startDate, String endDate, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/period_comparative", "session_id", sessionId, "start_date", startDate, "end_date", endDate, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Device width and height are Strings sent under device_w and device_h.
     */
    public static String processAction(String sessionId, String processId, String labelNumber, String deviceW, String deviceH) {
        return compose("/api/wall/process_action", "session_id", sessionId, "process_id", processId, "label_number", labelNumber, "device_w", deviceW, "device_h", deviceH);
    }

    /**
     * Targets /api/process rather than /api/wall, which processAction uses.
     */
    public static String processDetail(String sessionId, String processId, String deviceW, String deviceH) {
        return compose("/api/process/process_detail", "session_id", sessionId, "process_id", processId, "device_w", deviceW, "device_h", deviceH);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String profileFramesUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/cropper/profile_frames", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * anonymousId is sent as param_2. offset is an int and always present.
     */
    public static String publicStoriesUrl(Object sessionId, Object anonymousId, Object id, int offset, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/public_stories", "session_id", sessionId, "param_2", anonymousId, "id", id, "offset", offset, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * param3 is an int and always sent.
     */
    public static String publicWallUrl(Object sessionId, Object param2, int param3, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/public_wall", "session_id", sessionId, "param_2", param2, "param_3", param3, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Shares its path with buildReactionUrl but sends content_id and value.
     */
    public static String reactionUrl(Object sessionId, String contentId, String value, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/reaction", "session_id", sessionId, "content_id", contentId, "value", value, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * messageIid is sent under message_iid as spelled.
     */
    public static String readStatusUrl(Object sessionId, String messageIid, Object param3, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/read_status", "session_id", sessionId, "message_iid", messageIid, "param_3", param3, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * clientId goes under param_2. page and group are ints and always present.
     */
    public static String remoteWallUrl(Object id, Object clientId, String categoryId, int page, int group, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/remote_wall", "id", id, "param_2", clientId, "category_id", categoryId, "page", page, "group", group, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * Mirrors addAreaMemberUrl's keys on the removal path.
     */
    public static String removeAreaMemberUrl(String sessionKey, String areaId, String userId, Object appVersion, Object language) {
        return compose("/api/coworkers/remove_area_member", "session_key", sessionKey, "area_id", areaId, "user_id", userId, "param_4", appVersion, "param_5", language);
    }

    /**
     * Sends coworker_id and room_id by name.
     */
    public static String removeCoworkerUrl(Object sessionId, String coworkerId, String roomId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/remove_coworker", "session_id", sessionId, "coworker_id", coworkerId, "room_id", roomId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * data leads the query before session_id.
     */
    public static String removeFilesUrl(Object data, Object sessionId, Object param3, Object screenWidth, Object screenHeight) {
        return compose("/api/personal_groups/remove_files", "data", data, "session_id", sessionId, "param_3", param3, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * action is a String here, unlike the int action in buildFollowUrl and buildActionUrl.
     */
    public static String reportUrl(Object sessionId, String postId, String action, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/report", "session_id", sessionId, "post_id", postId, "action", action, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends the session, id, and the screen values as param_3 and param_4.
     */
    public static String roomDetailUrl(Object sessionId, String id, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/room_detail", "session_id", sessionId, "id", id, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends the session, room_id, icon, and the screen values as param_4 and param_5.
     */
    public static String roomIconUrl(Object sessionId, String roomId, String icon, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/room_icon", "session_id", sessionId, "room_id", roomId, "icon", icon, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * param3 and page are ints and always sent.
     */
    public static String roomMessagesUrl(String sessionId, String roomId, int param3, int page, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/room_messages", "session_id", sessionId, "room_id", roomId, "param_3", param3, "page", page, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Sends the session, room_id, and the screen values as param_3 and param_4.
     */
    public static String roomRemovalUrl(Object sessionId, String roomId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/room_removal", "session_id", sessionId, "room_id", roomId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * wsKey replaces a session key.
     */
    public static String saveTicketUrl(String wsKey, String id, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/save_ticket", "ws_key", wsKey, "id", id, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Three ints and groupSearch are always sent. type is dropped when null.
     */
    public static String searchUserInfoUrl(Object domain, int userInfo, int optionId, int parentId, String type, boolean groupSearch, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/search_user_info", "domain", domain, "user_info", userInfo, "option_id", optionId, "parent_id", parentId, "type", type, "group_search", groupSearch, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * Differs from sendMessageUrl only in its path.
     */
    public static String sendChatMessageUrl(Object sessionId, Object message, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/send_chat_message", "session_id", sessionId, "message", message, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * The message is sent whole under message.
     */
    public static String sendMessageUrl(Object sessionId, Object message, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/send_message", "session_id", sessionId, "message", message, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * code is an int and always present.
     */
    public static String storiesUrl(Object sessionId, String userToken, String postId, int code, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/stories", "session_id", sessionId, "user_token", userToken, "post_id", postId, "code", code, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Sends the session, param2, and the screen values as param_3 and param_4.
     */
    public static String ticketCategoriesUrl(Object sessionId, int param2, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/ticket_categories", "session_id", sessionId, "param_2", param2, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends only ws_key and flag plus the two screen values.
     */
    public static String ticketCommentUrl(String wsKey, String flag, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/ticket_comment", "ws_key", wsKey, "flag", flag, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * page and meta are ints and always sent. list is sent by its string form.
     */
    public static String ticketsPageUrl(String wsKey, Object list, int page, String filter, int meta, Object param6, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/tickets_page", "ws_key", wsKey, "list", list, "page", page, "filter", filter, "meta", meta, "param_6", param6, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * Sends the session, param2, and the screen values as param_3 and param_4.
     */
    public static String ticketsUrl(Object sessionId, Object param2, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/tickets", "session_id", sessionId, "param_2", param2, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Returns a URL, not JSON: data is stringified and encoded under the data key.
     */
    public static String toJson(Object data) {
        return compose("/api/wall/to_json", "data", data);
    }

    /**
     * userInfoId goes under param_2, and value by name.
     */
    public static String updateUserInfoUrl(Object domain, Object userInfoId, String value, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/update_user_info", "domain", domain, "param_2", userInfoId, "value", value, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * current_user_id comes before session_id.
     */
    public static String userInfoUrl(String currentUserId, Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/user_info", "current_user_id", currentUserId, "session_id", sessionId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * Sends domain and the screen values only.
     */
    public static String userInfosUrl(Object domain, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/user_infos", "domain", domain, "param_2", screenWidth, "param_3", screenHeight);
    }

    /**
     * Sends the session, user_id, and the screen values as param_3 and param_4.
     */
    public static String userReportUrl(Object sessionId, String userId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/user_report", "session_id", sessionId, "user_id", userId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * The anonymous id is sent under annonymous_id as spelled.
     */
    public static String voteUrl(String sessionId, String privatePostId, Object value, String annonymousId, Object screenWidth, Object screenHeight) {
        return compose("/api/profile/vote", "session_id", sessionId, "private_post_id", privatePostId, "value", value, "annonymous_id", annonymousId, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * offset and group are ints and always sent. anonymousId goes under param_2.
     */
    public static String wallUrl(Object sessionId, Object anonymousId, Object id, int offset, String categoryId, int group, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/wall", "session_id", sessionId, "param_2", anonymousId, "id", id, "offset", offset, "category_id", categoryId, "group", group, "param_7", screenWidth, "param_8", screenHeight);
    }

    /**
     * bearerToken is sent as a query value under bearer_token.
     */
    public static String whatsupUrl(Object sessionId, String bearerToken, Object screenWidth, Object screenHeight) {
        return compose("/api/whatsup/whatsup", "session_id", sessionId, "bearer_token", bearerToken, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * categoryType is an int and always sent. ticketId is dropped when null.
     */
    public static String ticketFormUrl(Object sessionId, String categoryId, int categoryType, String ticketId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/ticket_form", "session_id", sessionId, "category_id", categoryId, "category_type", categoryType, "ticket_id", ticketId, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Adds action_id as an always-present int to ticketFormUrl's keys.
     */
    public static String newTicketUrl(Object sessionId, String categoryId, int categoryType, String ticketId, int actionId, Object screenWidth, Object screenHeight) {
        return compose("/api/reports/new_ticket", "session_id", sessionId, "category_id", categoryId, "category_type", categoryType, "ticket_id", ticketId, "action_id", actionId, "param_6", screenWidth, "param_7", screenHeight);
    }

    /**
     * productId and value are ints and always sent.
     */
    public static String performConversionUrl(Object sessionId, int productId, int value, Object screenWidth, Object screenHeight) {
        return compose("/api/awards/perform_conversion", "session_id", sessionId, "product_id", productId, "value", value, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends the session, story_id, and the screen values as param_3 and param_4.
     */
    public static String reactionsUrl(Object sessionId, String storyId, Object screenWidth, Object screenHeight) {
        return compose("/api/wall/reactions", "session_id", sessionId, "story_id", storyId, "param_3", screenWidth, "param_4", screenHeight);
    }

    /**
     * evaluationType is an int. periodTitle and startDate are Strings and are dropped when null.
     */
    public static String periodEvaluationsUrl(Object sessionId, int evaluationType, String periodTitle, String startDate, Object screenWidth, Object screenHeight) {
        return compose("/api/evaluations/period", "session_id", sessionId, "evaluation_type", evaluationType, "period_title", periodTitle, "start_date", startDate, "param_5", screenWidth, "param_6", screenHeight);
    }

    /**
     * Both ids are ints and always sent.
     */
    public static String updateBlockQuestionsUrl(Object sessionId, int evaluationId, int blockId, Object screenWidth, Object screenHeight) {
        return compose("/api/evaluations/update_block_questions", "session_id", sessionId, "evaluation_id", evaluationId, "block_id", blockId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Same keys as updateBlockQuestionsUrl but on the responses path.
     */
    public static String updateBlockResponsesUrl(Object sessionId, int evaluationId, int blockId, Object screenWidth, Object screenHeight) {
        return compose("/api/evaluations/update_block_responses", "session_id", sessionId, "evaluation_id", evaluationId, "block_id", blockId, "param_4", screenWidth, "param_5", screenHeight);
    }

    /**
     * Sends only the session and the screen values under param_2 and param_3.
     */
    public static String saveScheduleUrl(Object sessionId, Object screenWidth, Object screenHeight) {
        return compose("/api/working_hours/save_schedule", "session_id", sessionId, "param_2", screenWidth, "param_3", screenHeight);
    }
}
