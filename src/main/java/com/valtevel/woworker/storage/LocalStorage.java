package com.valtevel.woworker.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.data.model.HomeResponse;
import com.valtevel.woworker.data.model.NotificationList;
import com.valtevel.woworker.data.model.PostDetailResponse;
import com.valtevel.woworker.data.model.SessionResponse;
import com.valtevel.woworker.utils.ResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.regex.Pattern;

import text.secure.decoder.StringDecoder;

/**
 * The app's key/value cache: one instance per process, kept in a private SharedPreferences file.
 * Values are strings stored under keys built by {@link CacheKeys}; the typed getters read the
 * value of their key and parse it. A missing value reads as null (or an empty list/object where
 * the callers iterate the result).
 */
public class LocalStorage {

    private static final String FILE_NAME = "local_storage";
    /** Separator of the stored account id list: the one the login model joins ids with. */
    private static final String ACCOUNT_SEPARATOR = StringDecoder.decode(-436805828798492L);

    private static LocalStorage instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private LocalStorage(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LocalStorage getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStorage(context);
        }
        return instance;
    }

    /**
     * The instance for callers without a context; null until the application has created it.
     */
    public static synchronized LocalStorage getInstance() {
        return instance;
    }

    /**
     * Creates the instance for the application being created, in place of any earlier one.
     */
    public static synchronized void init(Context context) {
        instance = new LocalStorage(context);
    }

    public static void initialize(Context context) {
        getInstance(context);
    }

    /**
     * Static read for callers without an instance; null until the storage has been created.
     */
    public static String getString(String key) {
        return instance == null ? null : instance.get(key);
    }

    // ----- plain key/value access; the names are the callers' different words for the same thing

    public String get(String key) {
        if (key == null) {
            return null;
        }
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public void remove(String key) {
        if (key != null) {
            preferences.edit().remove(key).apply();
        }
    }

    public boolean hasKey(String key) {
        return key != null && preferences.contains(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putValue(String key, String value) {
        put(key, value);
    }

    public void save(String key, String value) {
        put(key, value);
    }

    public void write(String key, String value) {
        put(key, value);
    }

    public void saveCache(String key, String value) {
        put(key, value);
    }

    public void writeCache(String key, String value) {
        put(key, value);
    }

    public String getValue(String key) {
        return get(key);
    }

    public String load(String key) {
        return get(key);
    }

    public String loadValue(String key) {
        return get(key);
    }

    public String read(String key) {
        return get(key);
    }

    public String readCache(String key) {
        return get(key);
    }

    public String getCache(String key) {
        return get(key);
    }

    public String getCachedData(String key) {
        return get(key);
    }

    public void removeValue(String key) {
        remove(key);
    }

    /**
     * Removes everything stored, every account included.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    public void clearAll() {
        clear();
    }

    // ----- per-user values

    public String getProfile(String userId) {
        return get(CacheKeys.profileKey(userId));
    }

    public String getProfileJson(String userId) {
        return get(CacheKeys.profileKey(userId));
    }

    public String getProfileData(String userId) {
        return get(CacheKeys.profileKey(userId));
    }

    public String getCompanyJson(String userId) {
        return get(CacheKeys.companyDataKey(userId));
    }

    public String readCompanyData(String userId) {
        return get(CacheKeys.companyDataKey(userId));
    }

    public String readCompanyCache(String userId) {
        return get(CacheKeys.companyDataKey(userId));
    }

    public String getAnonymousId(String userId) {
        return get(CacheKeys.anonymousIdKey(userId));
    }

    public String getUserKey(String userId) {
        return get(CacheKeys.getUserKey(userId));
    }

    public String readUserKey(String userId) {
        return get(CacheKeys.getUserKey(userId));
    }

    public String getBearerToken(String userId) {
        return get(CacheKeys.userToken(userId));
    }

    public String getTokenForUser(String userId) {
        return get(CacheKeys.userToken(userId));
    }

    public String getUserValue(String userId) {
        return get(CacheKeys.getUserValueKey(userId));
    }

    public String getStoredUserId(String userId) {
        return get(CacheKeys.storedUserValueKey(userId));
    }

    public String getLegalResponse(String userId) {
        return get(CacheKeys.legalHistoriesKey(userId));
    }

    public String getTabFilter(String userId) {
        return get(CacheKeys.tabKey(userId));
    }

    /**
     * The post detail cached under the post's url, or null.
     */
    public PostDetailResponse getPostDetail(String postUrl) {
        return fromJson(get(CacheKeys.keyForUrl(postUrl)), PostDetailResponse.class);
    }

    public String getWall(Object areaId, Object categoryId, Object userId) {
        return get(CacheKeys.wallKey(areaId, categoryId, userId));
    }

    public String getRemoteWall(Object areaId, Object categoryId, Object userId) {
        return get(CacheKeys.remoteWallKey(areaId, categoryId, userId));
    }

    /**
     * The stories of a cached wall response; empty when none is cached.
     */
    public ArrayList<Story> getStoryList(String key) {
        HomeResponse home = fromJson(get(key), HomeResponse.class);
        if (home == null || home.getWall() == null) {
            return new ArrayList<>();
        }
        return home.getWall();
    }

    /**
     * A category's help shows until a value is stored under its key (the help dialog's
     * "don't show again").
     */
    public boolean shouldShowCategoryHelp(Object categoryId) {
        return !hasKey(CacheKeys.build("categoryHelp", String.valueOf(categoryId)));
    }

    public String getStatusesJson(String companyId, String userId) {
        return get(CacheKeys.areaSettingKey(companyId, userId));
    }

    public String getCached(String categoryId, String userId, String externalId) {
        return get(CacheKeys.build(CacheKeys.getStoriesKey(categoryId, userId), externalId));
    }

    /**
     * Tips stay on until the user turns them off (a stored "false").
     */
    public boolean areTipsEnabled() {
        return !"false".equals(get(CacheKeys.settingKey()));
    }

    public NotificationList getNotificationList(String userId) {
        return fromJson(get(CacheKeys.getNotificationsKey(userId)), NotificationList.class);
    }

    // ----- sessions and accounts

    /**
     * The stored session of the given id (its login reply, kept under CacheKeys.build("session",
     * id)), or null when there is none or it cannot be read.
     */
    public SessionResponse getSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return fromJson(get(CacheKeys.build("session", sessionId)), SessionResponse.class);
    }

    /**
     * Keeps a session (the login reply) under its id, where getSession reads it.
     */
    public void saveSession(SessionResponse session) {
        if (session != null && !TextUtils.isEmpty(session.getId())) {
            put(CacheKeys.build("session", session.getId()), gson.toJson(session));
        }
    }

    /**
     * The stored sessions of a list of account ids; ids without a readable session are skipped.
     */
    public ArrayList<SessionResponse> parseAccounts(String accountIds) {
        ArrayList<SessionResponse> accounts = new ArrayList<>();
        if (!TextUtils.isEmpty(accountIds)) {
            for (String id : accountIds.split(Pattern.quote(ACCOUNT_SEPARATOR))) {
                SessionResponse session = getSession(id.trim());
                if (session != null) {
                    accounts.add(session);
                }
            }
        }
        return accounts;
    }

    /**
     * Drops the values kept for one account: its session, login data and tokens.
     */
    public void removeAccountData(String id) {
        remove(CacheKeys.build("session", id));
        remove(CacheKeys.loginData(id));
        remove(CacheKeys.loginType(id));
        remove(CacheKeys.credentialsHash(id));
        remove(CacheKeys.rememberFlag(id));
        remove(CacheKeys.getUserKey(id));
        remove(CacheKeys.userToken(id));
        remove(CacheKeys.profileKey(id));
        remove(CacheKeys.companyDataKey(id));
    }

    /**
     * The coworkers of a cached response; empty when nothing is cached or it cannot be read.
     */
    public ArrayList<Coworker> parseCoworkers(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            return ResponseParser.parseCoworkers(json);
        } catch (HappyException e) {
            return new ArrayList<>();
        }
    }

    // ----- queued chat messages and postponed surveys

    public ChatMessageQueue getMessageQueue() {
        ChatMessageQueue queue = ResponseParser.parseChatMessageQueue(
                get(CacheKeys.messagesKey("queue", "pending")));
        return queue == null ? new ChatMessageQueue() : queue;
    }

    public void saveMessageQueue(ChatMessageQueue queue) {
        put(CacheKeys.messagesKey("queue", "pending"), queue == null ? null : gson.toJson(queue));
    }

    public ChatMessageQueue getChatMessageQueue() {
        return getMessageQueue();
    }

    public void saveChatMessageQueue(ChatMessageQueue queue) {
        saveMessageQueue(queue);
    }

    /**
     * The postponed surveys; an empty list when none is stored.
     */
    public PostponeSurvey getPostponeSurvey() {
        PostponeSurvey survey = new PostponeSurvey();
        String json = get(CacheKeys.surveyKey("postponed", "all"));
        if (!TextUtils.isEmpty(json)) {
            ArrayList<PostponeSurveyInfo> list = ResponseParser.parsePostponeSurveyInfos(json);
            if (list != null) {
                for (PostponeSurveyInfo info : list) {
                    survey.addItem(info);
                }
            }
        }
        return survey;
    }

    public PostponeSurvey getPostponedSurveys() {
        return getPostponeSurvey();
    }

    public void savePostponeSurveyInfo(ArrayList<PostponeSurveyInfo> list) {
        put(CacheKeys.surveyKey("postponed", "all"), list == null ? null : gson.toJson(list));
    }

    public void savePostponedSurveys(ArrayList<PostponeSurveyInfo> list) {
        savePostponeSurveyInfo(list);
    }

    private <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
