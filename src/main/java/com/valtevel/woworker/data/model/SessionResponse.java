/*
 * Represents the logged-in session: identity, company, config and guest state from the session
 * reply, plus one cached instance shared by the static methods. loadSession fills the cache from
 * LocalStorage once, and later calls return it until clearInstance or reloadSession. saveSession
 * replaces the cache. Both load and save apply guest restrictions when the stored session key is
 * the guest key. The availability checks combine config switches with the guest flag and the
 * restriction status. isAreaChanged compares a newer session with this one and reports whether
 * colour, area, decoration or tabs differ.
 */
package com.valtevel.woworker.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Language;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.repository.ApiResponse;
import com.valtevel.woworker.storage.CacheKeys;
import com.valtevel.woworker.storage.LocalStorage;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.fragmentfactory.IdListFactory;
import com.valtevel.woworker.utils.TextFormatUtils;
import com.valtevel.woworker.utils.UrlBuilder;
import com.valtevel.woworker.utils.network.logging.remote.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionResponse extends ApiResponse implements Serializable {
    /**
     * Set by loadSession and saveSession, read by getCachedSession, and reset to null by
     * clearInstance.
     */
    private static SessionResponse instance;
    @SerializedName("id")
    private String id = obfuscation.strings.decoder.StringDecoder.decode(-502604727773212L);
    @SerializedName("name")
    private String name;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("image")
    private String image;
    @SerializedName("password_expiration")
    private String passwordExpiration;
    @SerializedName("company")
    private Company company;
    @SerializedName("config")
    private Config config;
    /**
     * An int flag. isGuest reads it through TextFormatUtils.isEnabled, and getAccountType returns
     * it raw. It is separate from the guest session key checked by isGuestSession.
     */
    @SerializedName("guest")
    private int guest = 0;
    /**
     * Returned by getSessionId, getToken, getWsKey, getDomain, getApiUrl, getServerUrl and
     * getBaseUrl alike.
     */
    @SerializedName("session_id")
    private String sessionId;
    /**
     * Read through getRestrictionStatus and setRestrictionStatus. Guest restrictions set it to 1,
     * and chat and the personal sections require 0.
     */
    @SerializedName("status2")
    private int status;
    /**
     * 0 lists an area's categories in order, any other value from the last one.
     */
    @SerializedName("category_order")
    private int categoryOrder = 0;

    /**
     * Company and Config start as new objects. A session built without a reply, or from a reply
     * that lacks those keys, can still be dereferenced through getCompany and getConfig. The
     * restriction status starts at 0, which means unrestricted.
     */
    public SessionResponse() {
        obfuscation.strings.decoder.StringDecoder.decode(-502609022740508L);
        sessionId = obfuscation.strings.decoder.StringDecoder.decode(-502613317707804L);
        name = obfuscation.strings.decoder.StringDecoder.decode(-502617612675100L);
        lastname = obfuscation.strings.decoder.StringDecoder.decode(-502621907642396L);
        image = obfuscation.strings.decoder.StringDecoder.decode(-502626202609692L);
        obfuscation.strings.decoder.StringDecoder.decode(-502630497576988L);
        passwordExpiration = obfuscation.strings.decoder.StringDecoder.decode(-502634792544284L);
        company = new Company();
        config = new Config();
        status = 0;
    }

    /**
     * Reports a change when exactly one list is empty, when the lists differ in length or when a
     * tab at a shared index differs by equals, so [A,B] against [A,B,C] counts as changed.
     */
    private boolean hasTabsChanged(ArrayList<TabMain> newListTabs) {
        boolean recharge = false;

        if (getConfig().getListTabs().size() > 0) {
            if (newListTabs.size() > 0) {
                recharge = newListTabs.size() != getConfig().getListTabs().size();
                // Runs only when both lists have the same length, and stops at the first index
                // whose tabs are not equal.
                for (int i = 0; i < newListTabs.size() && !recharge; i++) {
                    if (i < getConfig().getListTabs().size()) {
                        recharge |= !getConfig().getListTabs().get(i).equals(newListTabs.get(i));
                    }
                }
            } else {
                recharge = true;
            }
        } else if (newListTabs.size() > 0) {
            recharge = true;
        }

        return recharge;
    }

    /**
     * Recurses depth first into sub-areas, replacing each area's categories with a newly filtered
     * list. The areas are changed in place, and getAreas must return a non-null list at every
     * level.
     */
    private void filterAreaCategories(ArrayList<CompanyArea> areas) {
        for (CompanyArea area : areas) {
            area.setCategories(filterCategoriesByType(area.getCategories()));
            if (area.getAreas().size() > 0) {
                filterAreaCategories(area.getAreas());
            }
        }
    }

    /**
     * Storage is read only when the cache is empty, on the first call or after clearInstance.
     * Later calls return the cached object even if storage has changed since. The result is null
     * when storage holds no session for the key. ct only names the calling screen in the error
     * report and may be null.
     */
    public static SessionResponse loadSession(LocalStorage storage, Context ct) {
        if (instance == null) {
            String sessionId = storage.getString(CacheKeys.getSessionKey());
            instance = storage.getSession(sessionId);
            // Runs right after loading, but does nothing when no session was found, because it
            // needs a non-null instance.
            applyGuestRestrictions(sessionId);

            ServerExperiments serverExperiments = new ServerExperiments();
            try {

                // Reports only for users that ServerExperiments flags by their session key. A
                // report also needs a missing session, and either a caller that is not the splash
                // or login screen, or a stored session key. For example, a missing session on a
                // home screen is reported, while a missing session on the login screen with no key
                // is not.
                if (serverExperiments.getErrorUser(storage.getString(CacheKeys.getSessionKey()))) {
                    if (instance == null && (!(ct instanceof SplashActivity) && !(ct instanceof LoginActivity) || !TextUtils.isEmpty(sessionId))) {
                        String name = obfuscation.strings.decoder.StringDecoder.decode(-502639087511580L);
                        if (ct != null) {
                            name = ct.getClass().getName();
                        }
                        // The message combines the session key and the caller's class name and is
                        // passed through UrlBuilder.encode before logging.
                        ErrorLogger.log(UrlBuilder.encode(obfuscation.strings.decoder.StringDecoder.decode(-502660562348060L) + sessionId + obfuscation.strings.decoder.StringDecoder.decode(-502810886203420L) + name));
                    }
                }
            } catch (Exception error) {
                // A failure during the check or the logging is logged in turn, with its first
                // stack frame, again only for flagged users. If getErrorUser throws here, the
                // exception leaves loadSession.
                if (serverExperiments.getErrorUser(storage.getString(CacheKeys.getSessionKey()))) {
                    String traceError = obfuscation.strings.decoder.StringDecoder.decode(-502905375483932L);
                    if (error.getStackTrace().length > 0) {
                        traceError = error.getStackTrace()[0].toString();
                    }

                    ErrorLogger.log(UrlBuilder.encode(obfuscation.strings.decoder.StringDecoder.decode(-502909670451228L) + error.toString() + obfuscation.strings.decoder.StringDecoder.decode(-503059994306588L) + traceError));
                }
            }

        }
        return instance;

    }

    /**
     * Caches the given session without writing anything to storage. Guest restrictions depend on
     * the key already stored, so a guest session is restricted only if its key was saved before
     * this call.
     */
    public static SessionResponse saveSession(LocalStorage storage, SessionResponse session) {
        instance = session;
        String id = storage.getString(CacheKeys.getSessionKey());
        applyGuestRestrictions(id);
        return instance;
    }

    /**
     * Acts only on the cached instance; a null instance or a non-guest key leaves it unchanged. It
     * makes the same changes as resetToGuest. Status 1 alone makes isChatAvailable,
     * isPersonalWallAvailable and isPersonalGroupAvailable return false.
     */
    public static void applyGuestRestrictions(String sessionId) {
        if (instance != null && isGuestSession(sessionId)) {
            instance.setId(obfuscation.strings.decoder.StringDecoder.decode(-503090059077660L));
            instance.setRestrictionStatus(1);
            instance.config.setAlertsEnabled(0);
            instance.config.setProfileEnabled(1);
            instance.config.setInteractiveEnabled(0);
            instance.config.setSkillsEnabled(0);
            instance.config.setAssignSkillsEnabled(0);
            instance.config.setChatEnabled(0);
            instance.config.setPersonalGroupEnabled(0);
            instance.config.setPersonalWallEnabled(0);
        }
    }

    /**
     * A null or empty key is never treated as the guest key.
     */
    private static boolean isGuestSession(String sessionId) {
        return !TextUtils.isEmpty(sessionId) && sessionId.equals(obfuscation.strings.decoder.StringDecoder.decode(-503068584241180L));
    }

    /**
     * The session cached by loadSession or saveSession; null before either ran.
     */
    public static SessionResponse getCachedSession() {
        return instance;
    }

    /**
     * Afterwards getCachedSession returns null until loadSession or saveSession runs again.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Same as loadSession.
     */
    public static SessionResponse load(LocalStorage storage, Context ct) {
        return loadSession(storage, ct);
    }

    /**
     * Same as loadSession.
     */
    public static SessionResponse fromStorage(LocalStorage storage, Context ct) {
        return loadSession(storage, ct);
    }

    /**
     * Drops the cache first, so the session and its guest restrictions are read again from
     * storage.
     */
    public static SessionResponse reloadSession(LocalStorage storage, Context ct) {
        clearInstance();
        return loadSession(storage, ct);
    }

    /**
     * Keeps categories whose type is among IdListFactory's ids, in their original order. A null
     * input gives an empty list, so filtered areas never hold null categories.
     */
    private ArrayList<Category> filterCategoriesByType(ArrayList<Category> categories) {
        ArrayList<Category> filtered = new ArrayList<>();
        ArrayList<Integer> ids = new IdListFactory().getIds();
        if (categories != null) {
            for (Category category : categories) {
                if (ids.contains(category.getType())) {
                    filtered.add(category);
                }
            }
        }
        return filtered;
    }

    /**
     * A company with more than one area makes this true even for a guest or a restricted account,
     * because only the first two checks look at those states.
     */
    public boolean hasPersonalSection() {
        return isPersonalWallAvailable() || isPersonalGroupAvailable() || getCompany().getAreas().size() > 1;
    }

    public boolean hasExternalContent() {
        return getCompany().getExternalContent() != null && getCompany().getExternalContent().size() > 0;
    }

    /**
     * Unlike the personal sections, this check ignores the guest flag; only the config switch and
     * restriction status 0 count.
     */
    public boolean isChatAvailable() {
        return getConfig().isChatEnabled() && getRestrictionStatus() == 0;
    }

    public boolean isChatTabVisible() {
        boolean chatTabVisible = true;
        ArrayList<TabMain> tabs = getConfig().getListTabs();

        for (TabMain tab : tabs) {
            // Any type-1 tab with menu visibility off hides the chat tab. With no type-1 tab at
            // all, the result depends only on isChatAvailable.
            if (tab.getType() == 1 && !tab.hasMenuVisibility()) {
                chatTabVisible = false;
            }
        }

        return isChatAvailable() && chatTabVisible;
    }

    /**
     * All five conditions must hold. applyGuestRestrictions makes this fail both through the
     * interactive switch and through the status.
     */
    public boolean isPersonalWallAvailable() {
        return getConfig().isProfileEnabled() && getConfig().isInteractiveEnabled() && getConfig().isPersonalWallEnabled() && !isGuest() && getRestrictionStatus() == 0;
    }

    public boolean isPersonalGroupAvailable() {
        return getConfig().isPersonalGroupEnabled() && !isGuest() && getRestrictionStatus() == 0;
    }

    public boolean isPersonalGroupTabVisible() {
        boolean groupTabVisible = true;
        ArrayList<TabMain> tabs = getConfig().getListTabs();

        for (TabMain tab : tabs) {
            // The same rule as the chat tab, applied to type-0 tabs.
            if (tab.getType() == 0 && !tab.hasMenuVisibility()) {
                groupTabVisible = false;
            }
        }

        return isPersonalGroupAvailable() && groupTabVisible;
    }

    /**
     * Compares this session with a newer one and returns at the first difference found. The checks
     * run in order: company colour, the area with oldAreaID, the config decoration, then the tab
     * list.
     */
    public boolean isAreaChanged(SessionResponse session, String oldAreaID) {
        CompanyArea oldArea = this.company.getAreaById(oldAreaID);
        CompanyArea newArea = session.getCompany().getAreaById(oldAreaID);

        if (!this.company.getColor().equals(session.getCompany().getColor())) {
            return true;
        }

        // An empty oldAreaID is replaced by a fixed fallback string before parsing, and a
        // non-numeric id makes parseInt throw. The areas are compared only when the id is not
        // negative.
        int areaID = Integer.parseInt(TextUtils.isEmpty(oldAreaID) ? obfuscation.strings.decoder.StringDecoder.decode(-503115828881436L) : oldAreaID);

        if (areaID >= 0 && CompanyArea.isDistinct(oldArea, newArea)) {
            return true;
        }

        if (this.config.changesDecoration(session.getConfig().getDecoration())) {
            return true;
        }

        if (hasTabsChanged(session.getConfig().getListTabs())) {
            return true;
        }

        return false;
    }

    /**
     * Filters every area's categories recursively, down to the types in IdListFactory's ids. The
     * stored categories are overwritten, so categories dropped here do not come back without a new
     * session.
     */
    public void refreshAreaCategories() {
        filterAreaCategories(getCompany().getAreas());
    }

    public Company getCompany() {
        return this.company;
    }

    /**
     * Joins the name and last name with a fixed separator only when the last name is non-empty.
     * Otherwise it returns the name alone, which may be null.
     */
    public String getFullName() {
        String name = getName();
        if (!TextUtils.isEmpty(getLastname())) {
            name = name + obfuscation.strings.decoder.StringDecoder.decode(-503081469143068L) + getLastname();
        }
        return name;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Config getConfig() {
        return this.config;
    }

    public String getImage() {
        return this.image;
    }

    public int getRestrictionStatus() {
        return this.status;
    }

    public String getLastname() {
        return this.lastname;
    }

    public String getPasswordExpiration() {
        return this.passwordExpiration;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * Makes the same changes as applyGuestRestrictions, but on this object rather than the cached
     * one, and without checking any session key.
     */
    public void resetToGuest() {
        setId(obfuscation.strings.decoder.StringDecoder.decode(-503102943979548L));
        setRestrictionStatus(1);
        this.config.setAlertsEnabled(0);
        this.config.setProfileEnabled(1);
        this.config.setInteractiveEnabled(0);
        this.config.setSkillsEnabled(0);
        this.config.setAssignSkillsEnabled(0);
        this.config.setChatEnabled(0);
        this.config.setPersonalGroupEnabled(0);
        this.config.setPersonalWallEnabled(0);
    }

    /**
     * Reads the reply's guest flag. isGuestId compares the id with the guest key instead, so the
     * two checks can give different answers for the same session.
     */
    public boolean isGuest() {
        return TextFormatUtils.isEnabled(this.guest);
    }

    public boolean isGuestId() {
        return isGuestSession(this.id);
    }

    /**
     * Copies categories only onto a top-level area with the same id. Sub-areas are not searched,
     * and an area with no match changes nothing.
     */
    public void updateArea(CompanyArea area) {
        if (this.company.getAreas() != null) {
            for (int x = 0; x < this.company.getAreas().size(); x++) {
                if (this.company.getAreas().get(x).getId().equals(area.getId()))
                    this.company.getAreas().get(x).setCategories(area.getCategories());
            }
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRestrictionStatus(int status) {
        this.status = status;
    }

    // ----- the names the screens use for the session's values

    /**
     * The session key every request is sent with.
     */
    public String getToken() {
        return this.sessionId;
    }

    public String getWsKey() {
        return this.sessionId;
    }

    public String getDomain() {
        return this.sessionId;
    }

    public String getApiUrl() {
        return this.sessionId;
    }

    public String getServerUrl() {
        return this.sessionId;
    }

    public String getBaseUrl() {
        return this.sessionId;
    }

    /**
     * The company's code: its id.
     */
    public String getCode() {
        return getCompany().getId();
    }

    /**
     * The account's configuration: enabled sections, tabs and the main screen's menu type.
     */
    public Config getConfiguration() {
        return this.config;
    }

    public Config getSettings() {
        return this.config;
    }

    public Config getPermissions() {
        return this.config;
    }

    /**
     * The company, where categories are looked up by id or type.
     */
    public Company getCategories() {
        return getCompany();
    }

    /**
     * 1 for a guest account, 0 for a full one (the payload's guest flag).
     */
    public int getAccountType() {
        return this.guest;
    }

    public int getCategoryOrder() {
        return this.categoryOrder;
    }

    /**
     * The session's user.
     */
    public Coworker getUser() {
        // Builds a new Coworker on each call from the id, name and last name only. Changes made to
        // it do not reach this session.
        Coworker user = new Coworker();
        user.setId(getId());
        user.setName(getName());
        user.setLastName(getLastname());
        return user;
    }

    /**
     * The company's languages.
     */
    public LanguageList getLanguages() {
        // Copies the company's languages into a new list on each call; a null list gives an empty
        // one.
        LanguageList languages = new LanguageList();
        if (getCompany().getLanguages() != null) {
            languages.addAll(getCompany().getLanguages());
        }
        return languages;
    }

    /**
     * The company has a home page (its home header).
     */
    public boolean isHomeEnabled() {
        return !TextUtils.isEmpty(getCompany().getHeaderHome());
    }

    /**
     * A guest, or an account under guest restrictions, sees no one's contact data.
     */
    public boolean isLimitedAccess() {
        return isGuest() || getRestrictionStatus() != 0;
    }

    /**
     * Same as updateArea.
     */
    public void setArea(CompanyArea area) {
        updateArea(area);
    }

    /**
     * The languages of a session.
     */
    public static class LanguageList extends ArrayList<Language> {

        /**
         * True when a language has the given key.
         */
        public boolean existInLanguages(String key) {
            // Languages with a null key are skipped, so a null key argument never matches.
            for (Language language : this) {
                if (language.getKey() != null && language.getKey().equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }
}
