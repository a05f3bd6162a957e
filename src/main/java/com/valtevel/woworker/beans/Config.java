/*
 * Holds the app-wide settings read from JSON by Gson: a decoration, the list of tabs, mode and
 * quarantine values with their messages, and a set of feature switches. Some switches arrive as
 * ints and are exposed as booleans by comparing with 1. Others arrive as JSON booleans and are
 * returned as stored. Callers ask isActiveTab whether a tab type is present, and changesDecoration
 * whether another decoration's background differs from the current one.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Config implements Serializable {

    @SerializedName("decoration")
    private Decoration decoration;

    /**
     * Starts empty, so isActiveTab can loop without a null check when list_tabs is absent from the
     * JSON.
     */
    @SerializedName("list_tabs")
    private ArrayList<TabMain> listTabs = new ArrayList<>();

    /**
     * menu_type, mode, password_level and quarantined are passed on as raw ints; this class gives
     * their values no meaning.
     */
    @SerializedName("menu_type")
    private int menuType;

    @SerializedName("mode")
    private int mode;

    @SerializedName("mode_msg")
    private String modeMsg;

    @SerializedName("password_level")
    private int passwordLevel;

    @SerializedName("quarantine_msg")
    private String quarantineMsg;

    @SerializedName("quarantined")
    private int quarantined;

    /**
     * Int switches like this one are read through is... getters that compare the stored value with
     * 1.
     */
    @SerializedName("alerts_enabled")
    private int alertsEnabled;

    @SerializedName("assign_skills_enabled")
    private int assignSkillsEnabled;

    @SerializedName("chat_enabled")
    private int chatEnabled;

    /**
     * Boolean switches like this one map straight from JSON true or false and have no setter here.
     */
    @SerializedName("create_personal_group_enabled")
    private boolean createPersonalGroupEnabled;

    @SerializedName("create_private_personal_group_enabled")
    private boolean createPrivatePersonalGroupEnabled;

    @SerializedName("interactive_enabled")
    private int interactiveEnabled;

    @SerializedName("personal_group_enabled")
    private int personalGroupEnabled;

    @SerializedName("personal_wall_enabled")
    private int personalWallEnabled;

    @SerializedName("profile_active_tab_in_menu")
    private boolean profileActiveTabInMenu;

    @SerializedName("profile_enabled")
    private int profileEnabled;

    @SerializedName("skills_enabled")
    private int skillsEnabled;

    @SerializedName("working_hours_enabled")
    private boolean workingHoursEnabled;

    public Config() {
    }

    public Decoration getDecoration() {
        return decoration;
    }

    public ArrayList<TabMain> getListTabs() {
        return listTabs;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        return modeMsg;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public String getQuarantineMsg() {
        return quarantineMsg;
    }

    public int getQuarantined() {
        return quarantined;
    }

    /**
     * Only the exact value 1 counts as on: alerts_enabled 1 gives true, while 0, 2 or -1 all give
     * false. The other int switches below follow the same rule.
     */
    public boolean isAlertsEnabled() {
        return alertsEnabled == 1;
    }

    public boolean isAssignSkillsEnabled() {
        return assignSkillsEnabled == 1;
    }

    public boolean isChatEnabled() {
        return chatEnabled == 1;
    }

    public boolean isCreatePersonalGroupEnabled() {
        return createPersonalGroupEnabled;
    }

    public boolean isCreatePrivatePersonalGroupEnabled() {
        return createPrivatePersonalGroupEnabled;
    }

    public boolean isInteractiveEnabled() {
        return interactiveEnabled == 1;
    }

    public boolean isPersonalGroupEnabled() {
        return personalGroupEnabled == 1;
    }

    public boolean isPersonalWallEnabled() {
        return personalWallEnabled == 1;
    }

    public boolean isProfileActiveTabInMenu() {
        return profileActiveTabInMenu;
    }

    public boolean isProfileEnabled() {
        return profileEnabled == 1;
    }

    public boolean isSkillsEnabled() {
        return skillsEnabled == 1;
    }

    public boolean isWorkingHoursEnabled() {
        return workingHoursEnabled;
    }

    /**
     * The int setters store the raw value; passing 1 makes the matching is... getter return true,
     * and anything else makes it return false.
     */
    public void setAlertsEnabled(int alertsEnabled) {
        this.alertsEnabled = alertsEnabled;
    }

    public void setAssignSkillsEnabled(int assignSkillsEnabled) {
        this.assignSkillsEnabled = assignSkillsEnabled;
    }

    public void setChatEnabled(int chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setPersonalWallEnabled(int personalWallEnabled) {
        this.personalWallEnabled = personalWallEnabled;
    }

    public void setProfileEnabled(int profileEnabled) {
        this.profileEnabled = profileEnabled;
    }

    public void setPersonalGroupEnabled(int personalGroupEnabled) {
        this.personalGroupEnabled = personalGroupEnabled;
    }

    public void setSkillsEnabled(int skillsEnabled) {
        this.skillsEnabled = skillsEnabled;
    }

    /** True when the other decoration differs from this one's background. */
    public boolean changesDecoration(Decoration other) {
        // Handles nulls before touching getBackgroundApp. The reference comparison gives false
        // when both are null and true when only one is, so a decoration appearing or vanishing
        // counts as a change.
        if (decoration == null || other == null) {
            return decoration != other;
        }
        // TextUtils.equals treats two null backgrounds as equal, so two decorations that both lack
        // background_app count as unchanged, while a null background against a set one counts as
        // changed.
        return !TextUtils.equals(decoration.getBackgroundApp(), other.getBackgroundApp());
    }

    /** True when the tab of the given type is in the tab list. */
    public boolean isActiveTab(int type) {
        // Linear scan that stops at the first tab with a matching type, so duplicate types do no
        // harm; an empty list gives false.
        for (TabMain tab : listTabs) {
            if (tab.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only background_app is read from the decoration, and changesDecoration compares nothing
     * else.
     */
    public static class Decoration implements Serializable {

        @SerializedName("background_app")
        private String backgroundApp;

        public Decoration() {
        }

        public String getBackgroundApp() {
            return backgroundApp;
        }
    }
}
