package com.valtevel.woworker.utils;

/**
 * URLs of the calls made outside the screens (background sync tasks, card service), built like
 * {@link UrlBuilder}'s: base URL, path, arguments as query parameters.
 */
public class ApiUrls {

    /**
     * One page of a chat's messages: from the offset, at most limit of them.
     */
    public static String chatMessagesUrl(String userKey, String chatId, int offset, int limit, String token, String sessionKey) {
        return UrlBuilder.compose("/api/chat/advanced_chat_history", "user_key", userKey, "chat_id", chatId,
                "offset", offset, "limit", limit, "token", token, "session_key", sessionKey);
    }

    public static String companyAreasUrl(String userKey, String token, String sessionKey) {
        return UrlBuilder.compose("/api/area/company_areas", "user_key", userKey, "token", token, "session_key", sessionKey);
    }

    public static String profileCards(String cardId, String token, Object language, Object appVersion) {
        return UrlBuilder.compose("/api/profile/cards", "card_id", cardId, "token", token, "language", language,
                "app_version", appVersion);
    }
}
