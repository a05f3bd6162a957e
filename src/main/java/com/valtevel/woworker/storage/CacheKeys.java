/*
 * Every method is static and depends only on its arguments, so equal arguments always give the
 * same key. A value written through one builder is found again only through that builder, or one
 * returning the same key, called with the same arguments. Most builders hand their own name and
 * arguments to join. The session, account-list and share builders instead return a fixed or
 * borrowed key. Overloads with one name share its prefix and differ only in their parts.
 */
package com.valtevel.woworker.storage;

/**
 * Builds the keys under which {@link LocalStorage} keeps its values. A key is the builder's name
 * followed by its arguments, joined with ':', so values of different users, companies or items
 * never share a key. The current session id and the stored account list each have one key, reached
 * under several names.
 */
public final class CacheKeys {

    /**
     * Goes before every part and never after the last: join("alertKey", "42") gives "alertKey:42".
     */
    private static final String SEPARATOR = ":";
    /** Id of the session in use (the current account). */
    private static final String CURRENT_SESSION = "currentSession";
    /** Ids of every stored account, separated by the callers' own separator. */
    private static final String ACCOUNT_IDS = "accountIds";

    /**
     * Private, so no instance is ever made and every builder is reached statically.
     */
    private CacheKeys() {
    }

    /**
     * Joins a name and its parts; a null part is kept as "null" so the key stays well formed.
     */
    private static String join(String name, Object... parts) {
        // Starting from the name alone means a call with no parts returns the bare name, as
        // coworkersKey() gives "coworkersKey".
        StringBuilder key = new StringBuilder(name);
        for (Object part : parts) {
            // append(Object) writes String.valueOf(part): an int or Integer 7 becomes "7", and any
            // other object becomes its toString().
            key.append(SEPARATOR).append(part);
        }
        return key.toString();
    }

    /**
     * The build builders and the buildKey builders have different prefixes: build("a", "b") gives
     * "build:a:b", while buildKey("a", "b") gives "buildKey:a:b".
     */
    public static String build(String a, String b) {
        return join("build", a, b);
    }

    /**
     * With four parts this key differs from the two-part build key that has the same leading
     * arguments: "build:a:b:c:d" against "build:a:b".
     */
    public static String build(String a, String b, String c, String d) {
        return join("build", a, b, c, d);
    }

    /**
     * accountIds, accounts and accountsKey all return the one unprefixed "accountIds" key;
     * BaseSessionManager reads the stored accounts through accountsKey.
     */
    public static String accountIds() {
        return ACCOUNT_IDS;
    }

    public static String accounts() {
        return ACCOUNT_IDS;
    }

    public static String accountsKey() {
        return ACCOUNT_IDS;
    }

    public static String actionsKey(String a, String b) {
        return join("actionsKey", a, b);
    }

    public static String alertKey(String a) {
        return join("alertKey", a);
    }

    public static String anonymousIdKey(String a) {
        return join("anonymousIdKey", a);
    }

    public static String areaCategoriesKey(String a) {
        return join("areaCategoriesKey", a);
    }

    public static String areaSettingKey(Object a, Object b) {
        return join("areaSettingKey", a, b);
    }

    public static String areasKey(String a) {
        return join("areasKey", a);
    }

    public static String articleKey(String a) {
        return join("articleKey", a);
    }

    /**
     * The part is an Object, so any id type is accepted and written through its toString().
     */
    public static String awards(Object a) {
        return join("awards", a);
    }

    public static String blockedUsersKey(String a) {
        return join("blockedUsersKey", a);
    }

    public static String buildKey(String a) {
        return join("buildKey", a);
    }

    public static String buildKey(String a, String b) {
        return join("buildKey", a, b);
    }

    public static String buildKey(String a, String b, String c) {
        return join("buildKey", a, b, c);
    }

    /**
     * The int part is written in decimal: buildTicketsKey(3, "u") gives "buildTicketsKey:3:u".
     */
    public static String buildTicketsKey(int a, String b) {
        return join("buildTicketsKey", a, b);
    }

    public static String calendarKey(String a, String b, String c) {
        return join("calendarKey", a, b, c);
    }

    public static String calendarYearsKey(String a) {
        return join("calendarYearsKey", a);
    }

    /**
     * An Integer gives the same key as its digits as a String: cardProfileKey(12) and
     * cardProfileKey("12") both give "cardProfileKey:12".
     */
    public static String cardProfileKey(Object a) {
        return join("cardProfileKey", a);
    }

    public static String chatAreasKey(String a) {
        return join("chatAreasKey", a);
    }

    public static String companyAreasKey(String a) {
        return join("companyAreasKey", a);
    }

    public static String companyDataKey(String a) {
        return join("companyDataKey", a);
    }

    public static String companyUserKey(Object a, Object b) {
        return join("companyUserKey", a, b);
    }

    /**
     * Five parts, the most of any builder here: comparativeKey("a", "b", "c", "d", "e") gives
     * "comparativeKey:a:b:c:d:e".
     */
    public static String comparativeKey(String a, String b, String c, String d, String e) {
        return join("comparativeKey", a, b, c, d, e);
    }

    public static String conversionsKey(String a) {
        return join("conversionsKey", a);
    }

    public static String coworkerKey(String a, String b) {
        return join("coworkerKey", a, b);
    }

    /**
     * With no parts the key is the bare "coworkersKey", which differs from the two-part overload's
     * "coworkersKey:a:b".
     */
    public static String coworkersKey() {
        return join("coworkersKey");
    }

    public static String coworkersKey(String a, String b) {
        return join("coworkersKey", a, b);
    }

    public static String credentialsHash(String a) {
        return join("credentialsHash", a);
    }

    /**
     * Returns the same fixed "currentSession" key as currentSessionId, getSessionKey, sessionKey
     * and userIdKey, with no user in it, so a value written through any of the five is read by all
     * of them.
     */
    public static String currentAccount() {
        return CURRENT_SESSION;
    }

    /**
     * No arguments, so the key is the constant "currentLanguage" whoever calls it.
     */
    public static String currentLanguage() {
        return join("currentLanguage");
    }

    public static String currentSessionId() {
        return CURRENT_SESSION;
    }

    public static String dayCounterKey(String a, String b, String c) {
        return join("dayCounterKey", a, b, c);
    }

    public static String documentStatusKey(String a) {
        return join("documentStatusKey", a);
    }

    public static String documentsKey(String a, String b) {
        return join("documentsKey", a, b);
    }

    public static String draftKey(String a, String b, String c) {
        return join("draftKey", a, b, c);
    }

    public static String elapsedTimeKey(String a, String b) {
        return join("elapsedTimeKey", a, b);
    }

    public static String evaluationsCacheKey(String a) {
        return join("evaluationsCacheKey", a);
    }

    public static String eventTypesKey(String a, String b) {
        return join("eventTypesKey", a, b);
    }

    public static String filteredKey(String a, String b) {
        return join("filteredKey", a, b);
    }

    public static String forUser(String a) {
        return join("forUser", a);
    }

    public static String geolocationKey(String a) {
        return join("geolocationKey", a);
    }

    public static String getAreaKey(Object a, Object b) {
        return join("getAreaKey", a, b);
    }

    public static String getAreasKey(String a) {
        return join("getAreasKey", a);
    }

    public static String getCompanyAreasKey(String a) {
        return join("getCompanyAreasKey", a);
    }

    public static String getExcludeKey(String a) {
        return join("getExcludeKey", a);
    }

    public static String getGrouperWikisKey(String a) {
        return join("getGrouperWikisKey", a);
    }

    public static String getMeetingAreasKey(String a) {
        return join("getMeetingAreasKey", a);
    }

    public static String getNotificationsKey(String a) {
        return join("getNotificationsKey", a);
    }

    public static String getPostKey(String a) {
        return join("getPostKey", a);
    }

    public static String getPreferenceKey(String a) {
        return join("getPreferenceKey", a);
    }

    public static String getRecordDetailKey(String a, String b) {
        return join("getRecordDetailKey", a, b);
    }

    public static String getSessionKey() {
        return CURRENT_SESSION;
    }

    public static String getStoriesKey(String a, String b) {
        return join("getStoriesKey", a, b);
    }

    public static String getUserKey(String a) {
        return join("getUserKey", a);
    }

    public static String getUserValueKey(String a) {
        return join("getUserValueKey", a);
    }

    public static String groupKey(String a) {
        return join("groupKey", a);
    }

    public static String groupsKey(String a) {
        return join("groupsKey", a);
    }

    public static String guestSessionKey(String a) {
        return join("guestSessionKey", a);
    }

    public static String keyFor(String a) {
        return join("keyFor", a);
    }

    public static String keyForUrl(String a) {
        return join("keyForUrl", a);
    }

    public static String languageConfig(String a) {
        return join("languageConfig", a);
    }

    public static String legalHistoriesKey(String a) {
        return join("legalHistoriesKey", a);
    }

    public static String levelKey(String a, String b, int c) {
        return join("levelKey", a, b, c);
    }

    public static String locationEventsKey(String a, String b) {
        return join("locationEventsKey", a, b);
    }

    public static String loginConfig(String a) {
        return join("loginConfig", a);
    }

    public static String loginConfigKey(String a) {
        return join("loginConfigKey", a);
    }

    /**
     * BaseSessionManager reads an account's login configuration here under the account id, as
     * loginData("15") gives "loginData:15"; loginConfig and loginConfigKey build keys under other
     * names.
     */
    public static String loginData(String a) {
        return join("loginData", a);
    }

    public static String loginType(String a) {
        return join("loginType", a);
    }

    public static String mediaItemKey(String a) {
        return join("mediaItemKey", a);
    }

    public static String meetingRoomKey(String a, String b) {
        return join("meetingRoomKey", a, b);
    }

    public static String meetingRoomUser(String a, String b) {
        return join("meetingRoomUser", a, b);
    }

    public static String messagesKey(String a, String b) {
        return join("messagesKey", a, b);
    }

    public static String notesKey(String a) {
        return join("notesKey", a);
    }

    public static String oldPushTokenKey(String a) {
        return join("oldPushTokenKey", a);
    }

    public static String organizationDisconnectedKey(String a) {
        return join("organizationDisconnectedKey", a);
    }

    public static String pendingLoginKey(String a) {
        return join("pendingLoginKey", a);
    }

    public static String periodComparativeKey(String a, String b, String c) {
        return join("periodComparativeKey", a, b, c);
    }

    public static String periodKey(String a) {
        return join("periodKey", a);
    }

    public static String permissionDeniedKey(String a) {
        return join("permissionDeniedKey", a);
    }

    public static String personalGroupsKey(String a) {
        return join("personalGroupsKey", a);
    }

    public static String postGroupKey(String a, String b, String c) {
        return join("postGroupKey", a, b, c);
    }

    public static String postKey(String a, String b) {
        return join("postKey", a, b);
    }

    public static String processDetail(String a, String b) {
        return join("processDetail", a, b);
    }

    public static String productsKey(String a) {
        return join("productsKey", a);
    }

    public static String profileKey(String a) {
        return join("profileKey", a);
    }

    /**
     * The same prefix as the one-part overload but with two parts: profileKey("u") gives
     * "profileKey:u", and profileKey("u", "c") gives "profileKey:u:c".
     */
    public static String profileKey(String a, String b) {
        return join("profileKey", a, b);
    }

    public static String pushTokenKey(String a) {
        return join("pushTokenKey", a);
    }

    public static String questionsKey(String a, String b) {
        return join("questionsKey", a, b);
    }

    public static String rememberFlag(String a) {
        return join("rememberFlag", a);
    }

    public static String roomDetailKey(String a, String b) {
        return join("roomDetailKey", a, b);
    }

    public static String roomKey(String a, String b) {
        return join("roomKey", a, b);
    }

    public static String searchKey(String a) {
        return join("searchKey", a);
    }

    public static String selectedIndexKey(String a) {
        return join("selectedIndexKey", a);
    }

    /**
     * selectedLanguageKey, storedLanguageKey and currentLanguage are three no-argument keys that
     * differ by name alone, so each holds its own value.
     */
    public static String selectedLanguageKey() {
        return join("selectedLanguageKey");
    }

    /**
     * Built by join as "sessionFlag", so it is not the "currentSession" key that sessionKey
     * returns.
     */
    public static String sessionFlag() {
        return join("sessionFlag");
    }

    public static String sessionKey() {
        return CURRENT_SESSION;
    }

    public static String settingKey() {
        return join("settingKey");
    }

    /** A share preview's reply is kept where the article readers look for it. */
    public static String shareKey(String a) {
        // shareKey("9") and articleKey("9") both give "articleKey:9", so a write through either
        // replaces the value read by the other.
        return articleKey(a);
    }

    public static String showAllKey() {
        return join("showAllKey");
    }

    public static String startTimeKey(String a, String b) {
        return join("startTimeKey", a, b);
    }

    public static String storedDataKey(String a) {
        return join("storedDataKey", a);
    }

    public static String storedLanguageKey() {
        return join("storedLanguageKey");
    }

    public static String storedUserValueKey(String a) {
        return join("storedUserValueKey", a);
    }

    /**
     * storiesKey takes one part and getStoriesKey two, and their names differ, so their keys never
     * coincide even for an equal first part.
     */
    public static String storiesKey(String a) {
        return join("storiesKey", a);
    }

    public static String storyReadKey(String a, String b) {
        return join("storyReadKey", a, b);
    }

    public static String storySeenKey(String a, String b) {
        return join("storySeenKey", a, b);
    }

    public static String surveyKey(String a, String b) {
        return join("surveyKey", a, b);
    }

    public static String surveyViewedKey(String a, String b) {
        return join("surveyViewedKey", a, b);
    }

    public static String tabKey(String a) {
        return join("tabKey", a);
    }

    public static String tabTypeKey() {
        return join("tabTypeKey");
    }

    public static String textKey(String a) {
        return join("textKey", a);
    }

    public static String ticketCategoriesKey(int a, String b) {
        return join("ticketCategoriesKey", a, b);
    }

    public static String ticketKey(String a, String b) {
        return join("ticketKey", a, b);
    }

    public static String ticketsKey(String a, String b) {
        return join("ticketsKey", a, b);
    }

    /**
     * Shares the "ticketsKey" prefix with the String overload, and an int is written as its
     * digits, so ticketsKey(3, "u") and ticketsKey("3", "u") both give "ticketsKey:3:u".
     */
    public static String ticketsKey(int a, String b) {
        return join("ticketsKey", a, b);
    }

    public static String typeTicketsKey(int a, String b) {
        return join("typeTicketsKey", a, b);
    }

    public static String userHashKey(String a) {
        return join("userHashKey", a);
    }

    /** The signed-in user's id: login stores it as the current session's id. */
    public static String userIdKey() {
        return CURRENT_SESSION;
    }

    public static String userInfoKey(String a) {
        return join("userInfoKey", a);
    }

    public static String userKey(String a) {
        return join("userKey", a);
    }

    public static String userToken(String a) {
        return join("userToken", a);
    }

    public static String valueKey(String a) {
        return join("valueKey", a);
    }

    public static String vimeoThumbnail(String a) {
        return join("vimeoThumbnail", a);
    }

    public static String whatsupRequestTimeKey(String a) {
        return join("whatsupRequestTimeKey", a);
    }

    public static String workingHoursConfigKey(String a) {
        return join("workingHoursConfigKey", a);
    }

    public static String workingHoursKey(String a) {
        return join("workingHoursKey", a);
    }

    /**
     * Object parts take any type, each written with String.valueOf: levelNotesKey(4, "a", "b")
     * gives "levelNotesKey:4:a:b".
     */
    public static String levelNotesKey(Object a, Object b, Object c) {
        return join("levelNotesKey", a, b, c);
    }

    public static String processSeenKey(Object a, Object b) {
        return join("processSeenKey", a, b);
    }

    public static String remoteWallKey(Object a, Object b, Object c) {
        return join("remoteWallKey", a, b, c);
    }

    public static String roomJoinKey(Object a, Object b) {
        return join("roomJoinKey", a, b);
    }

    /**
     * surveySentKey takes Objects where surveyKey and surveyViewedKey take Strings; a boxed number
     * becomes its digits, so surveySentKey(5, "u") gives "surveySentKey:5:u".
     */
    public static String surveySentKey(Object a, Object b) {
        return join("surveySentKey", a, b);
    }

    /**
     * wallKey and remoteWallKey differ only in their name, so the same three parts give
     * "wallKey:x:y:z" and "remoteWallKey:x:y:z", two separate keys.
     */
    public static String wallKey(Object a, Object b, Object c) {
        return join("wallKey", a, b, c);
    }
}
