/*
 * Ten feature flags in five pairs, where each flag has a Dev twin, plus a reference to another
 * AppConfig. The flags have no setters and no SerializedName keys, so they keep false unless
 * something fills them reflectively by field name.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class AppConfig implements Serializable {

    /**
     * Each flag and its Dev twin are separate values. Neither getter falls back to the other.
     */
    private boolean cacheChat;

    private boolean cacheChatDev;

    private boolean cleanCache;

    private boolean cleanCacheDev;

    private boolean errorUser;

    private boolean errorUserDev;

    private boolean vote;

    private boolean voteDev;

    private boolean whitelist;

    private boolean whitelistDev;

    /**
     * Holds another AppConfig by reference, as setDefaultConfig assigns it without copying. It is
     * Serializable too, so it is written out along with this object.
     */
    private AppConfig defaultConfig;

    public AppConfig() {
    }

    public boolean getCacheChat() {
        return cacheChat;
    }

    public boolean getCacheChatDev() {
        return cacheChatDev;
    }

    public boolean getCleanCache() {
        return cleanCache;
    }

    public boolean getCleanCacheDev() {
        return cleanCacheDev;
    }

    public boolean getErrorUser() {
        return errorUser;
    }

    public boolean getErrorUserDev() {
        return errorUserDev;
    }

    public boolean getVote() {
        return vote;
    }

    public boolean getVoteDev() {
        return voteDev;
    }

    public boolean getWhitelist() {
        return whitelist;
    }

    public boolean getWhitelistDev() {
        return whitelistDev;
    }

    public void setDefaultConfig(AppConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }
}
