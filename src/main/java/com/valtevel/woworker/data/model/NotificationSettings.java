/*
 * Serializable response model for per-area notification settings. It offers a lookup by area id
 * over the settings list.
 */
package com.valtevel.woworker.data.model;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.repository.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class NotificationSettings extends ApiResponse implements Serializable {

    @SerializedName("settings")
    private ArrayList<NotificationSetting> settings = new ArrayList<>();

    /**
     * Returns the first setting whose area id equals the argument, or null when none match.
     * Through Objects.equals, a null areaId matches a setting whose area id is null. After a match
     * the loop keeps running but skips every remaining element.
     */
    public NotificationSetting findSettingByAreaId(String areaId) {

        NotificationSetting setting = null;

        for (int i = 0; i < getSettings().size(); i++) {
            if (setting == null) {
                NotificationSetting s = getSettings().get(i);
                if (Objects.equals(s.getAreaId(), areaId)) {
                    setting = s;
                }
            }
        }

        return setting;
    }


    public ArrayList<NotificationSetting> getSettings() {
        // A null list, whether from the response or from setSettings(null), is replaced by an
        // empty one, so the lookup returns null instead of failing.
        if (settings == null) {
            settings = new ArrayList<>();
        }
        return settings;
    }

    public void setSettings(ArrayList<NotificationSetting> settings) {
        this.settings = settings;
    }
}
